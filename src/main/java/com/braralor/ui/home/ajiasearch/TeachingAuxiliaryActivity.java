/*
 * Shows teaching-aid book categories in a three-column grid, fetched once from the server while
 * the screen is set up, and opens BookTypeActivity for a tapped category. The search entry opens
 * SearchBookActivity in store-search mode. The bookshelf entry opens MyBookRackActivity for a
 * logged-in user and shows a login prompt otherwise.
 */
package com.braralor.ui.home.ajiasearch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.Interface.GetCallBack;
import com.braralor.R;
import com.braralor.adapter.TeachAuxiliaryAdapter;
import com.braralor.dialog.DialogTool;
import com.braralor.http.ParamsUtil;
import com.braralor.http.URL;
import com.braralor.model.ErrorInfo;
import com.braralor.model.jsonbean.TeachingAuxiliaryBean;
import com.braralor.mvp.XActivity;
import com.braralor.parser.ResponseParser;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.IntentUtil;

import java.util.ArrayList;
import java.util.List;

public class TeachingAuxiliaryActivity extends XActivity {
    TextView backTv;
    RecyclerView recyclerView;
    TextView toolbarTitle;
    TextView searchTv;
    TextView myBookrack;
    private TeachAuxiliaryAdapter mTeachAuxiliaryAdapter;
    private List<TeachingAuxiliaryBean.ReferenceTypeListBean> mTeachingAuxiliaryData = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_teaching_auxiliary;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mTeachAuxiliaryAdapter = new TeachAuxiliaryAdapter(mTeachingAuxiliaryData);
        // The empty view shows while the list is empty, which includes the state after a failed
        // request, since fail does nothing.
        mTeachAuxiliaryAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.fir_empty_view, null));
        recyclerView.setAdapter(mTeachAuxiliaryAdapter);
        postRequest(URL.getInstance().parentServer, ParamsUtil.QueryMiddleReferenceBookType()
                , new ResponseParser<>(TeachingAuxiliaryBean.class), new GetCallBack() {
                    @Override
                    public void succeed(Object o) {
                        TeachingAuxiliaryBean teachingAuxiliaryBean = (TeachingAuxiliaryBean) o;
                        // Replaces the adapter's data with the server's list instead of filling
                        // mTeachingAuxiliaryData.
                        mTeachAuxiliaryAdapter.setNewData(teachingAuxiliaryBean.getReferenceTypeList());
                    }

                    @Override
                    public void fail(ErrorInfo ex) {

                    }
                }, true);

    }

    @Override
    public void initListener() {
        mTeachAuxiliaryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped category from the adapter's current data, which after a
                // successful load is the server list.
                TeachingAuxiliaryBean.ReferenceTypeListBean item = mTeachAuxiliaryAdapter.getItem(position);
                Bundle bundle = new Bundle();
                Intent intent = new Intent();
                // The category's id, name and grades travel under the generic keys parameter,
                // parameter1 and parameter2.
                bundle.putString("parameter", item.getId());
                bundle.putString("parameter1", item.getName());
                // The cast expects getGrades to return an ArrayList at runtime; any other List
                // type throws ClassCastException here.
                bundle.putStringArrayList("parameter2", (ArrayList<String>) item.getGrades());
                // True when the name contains 暑假 (summer vacation) or 寒假 (winter vacation); a
                // category named "暑假作业" sets it, for example.
                bundle.putBoolean("isSummerEnter", (item.getName().contains("暑假") || item.getName().contains("寒假")));
                intent.putExtras(bundle);
                IntentUtil.startActivity(mContext, BookTypeActivity.class, intent);
            }
        });
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_tv:
                finish();
                break;

            case R.id.search_tv:
                // false selects store search in SearchBookActivity, which reads this same
                // "parameter" key.
                IntentUtil.startActivity(mContext, SearchBookActivity.class, new Intent().putExtra("parameter", false));
                break;
            case R.id.my_bookrack:
                //查看书架
                if (!CheckUtils.isLogin()) {
                    DialogTool.getSingleton().showGoLoginDialog(mContext, getSupportFragmentManager());
                } else {
                    IntentUtil.startActivity(mContext, MyBookRackActivity.class);
                }
                break;
        }
    }

}
