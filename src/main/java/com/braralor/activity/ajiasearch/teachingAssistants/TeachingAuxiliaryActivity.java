/*
 * Shows reference-book categories in a three-column grid. onCreate binds the views, and init
 * builds the adapter over an empty list and sends request 1042. The reply returns through
 * RequestHandler, which hands a successful body to fillData for parsing and display. Tapping a
 * category opens BookTypeActivity, and the toolbar buttons go back, open search, or open the
 * bookrack after a login check. The handler holds the activity weakly and onDestroy clears its
 * queue, so a late reply is dropped.
 */
package com.braralor.activity.ajiasearch.teachingAssistants;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.R;
import com.braralor.adapter.TeachAuxiliaryAdapter;
import com.braralor.base.BaseActivity;
import com.braralor.dialog.DialogTool;
import com.braralor.http.ParamsUtil;
import com.braralor.model.jsonbean.TeachingAuxiliaryBean;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.UtilSendRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TeachingAuxiliaryActivity extends BaseActivity {

    @Bind(R.id.back_tv)
    TextView backTv;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.search_tv)
    TextView searchTv;
    @Bind(R.id.my_bookrack)
    TextView myBookrack;

    //解决Handler内存泄漏
    private RequestHandler requestHandler = new RequestHandler(this);

    private TeachAuxiliaryAdapter mTeachAuxiliaryAdapter;

    /**
     * Starts empty and is handed to the adapter; fillData later replaces the adapter's data rather
     * than adding to this list.
     */
    private List<TeachingAuxiliaryBean.ReferenceTypeListBean> mTeachingAuxiliaryData;

    {
        mTeachingAuxiliaryData = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teaching_auxiliary);
        ButterKnife.bind(this);
        // init must run before initListener, because initListener uses the adapter that init
        // creates.
        init();
        initListener();
    }

    @Override
    public void init() {
        super.init();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mTeachAuxiliaryAdapter = new TeachAuxiliaryAdapter(mTeachingAuxiliaryData);
        // The empty view shows while the list has no items, both before the reply arrives and when
        // the reply holds no categories.
        mTeachAuxiliaryAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.fir_empty_view, null));
        // The adapter is attached before the request below is sent, so fillData always has an
        // adapter to fill.
        recyclerView.setAdapter(mTeachAuxiliaryAdapter);

        //请求数据
        UtilSendRequest.sendRequest(TeachingAuxiliaryActivity.this, 1, "https://api.example/app-middle-server-v4/api/ParentServer/single", ParamsUtil.QueryMiddleReferenceBookType(), requestHandler, 1042);
    }

    @Override
    public void initListener() {
        super.initListener();
        mTeachAuxiliaryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which is the list most recently set
                // by fillData.
                TeachingAuxiliaryBean.ReferenceTypeListBean itemBean= (TeachingAuxiliaryBean.ReferenceTypeListBean) mTeachAuxiliaryAdapter.getItem(position);
                Bundle bundleParam=new Bundle();
                Intent intent=new Intent();
                bundleParam.putString("parameter",itemBean.getId());
                bundleParam.putString("parameter1",itemBean.getName());
                bundleParam.putStringArrayList("parameter2", itemBean.getGrades());
                // The flag is true when the category name contains the summer or winter vacation
                // term; for example, a summer-vacation category yields true.
                boolean isTitle = itemBean.getName().contains("暑假") || itemBean.getName().contains("寒假");
                bundleParam.putBoolean("isSummerEnter", isTitle);
                intent.putExtras(bundleParam);
                IntentUtil.startActivity(BookTypeActivity.class, intent);
            }
        });
    }


    @OnClick({R.id.back_tv, R.id.search_tv, R.id.my_bookrack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_tv:
                finish();
                break;
            case R.id.search_tv:
                // Search opens with parameter set to false.
                IntentUtil.startActivity(SearchBookActivity.class, new Intent().putExtra("parameter",false));
                break;
            case R.id.my_bookrack:
                // A guest gets a login dialog instead of the bookrack.
                if (!CheckUtils.isLogin(this)) {
                    DialogTool.getSingleton().showGoLoginDialog(getSupportFragmentManager());
                } else {
                    IntentUtil.startActivity(MyBookRackActivity.class);
                }
                break;
        }
    }

    /**
     * 填充数据
     *
     * @param responseData
     */
    private void fillData(String responseData) {
        // The body is parsed as JSON with fastjson; a null result or list here would fail on the
        // next line.
        TeachingAuxiliaryBean teachingAuxiliaryBean = JSON.parseObject(responseData, TeachingAuxiliaryBean.class);
        mTeachAuxiliaryAdapter.setNewData(teachingAuxiliaryBean.getReferenceTypeList());
    }

    private static class RequestHandler extends Handler {

        //持有弱引用，避免Handler阻止TeachingAuxiliaryActivity被回收
        private WeakReference<TeachingAuxiliaryActivity> atyInstance;

        public RequestHandler(TeachingAuxiliaryActivity activity) {
            atyInstance = new WeakReference<TeachingAuxiliaryActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TeachingAuxiliaryActivity teachAuxiliaryActivity = atyInstance == null ? null : atyInstance.get();
            // Messages for a collected or finishing activity are ignored, so views are not touched
            // after it closes.
            if (teachAuxiliaryActivity != null && !teachAuxiliaryActivity.isFinishing()) {
                switch (msg.arg1) {
                    case 1042:
                        // arg1 carries the request code 1042 given in init, and what equal to 0
                        // marks a successful reply; any other value is ignored.
                        if (msg.what == 0) {
                            teachAuxiliaryActivity.fillData(msg.obj.toString());
                            }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every pending callback and message, so no reply queued after this point reaches
        // fillData.
        requestHandler.removeCallbacksAndMessages(null);
    }
}
