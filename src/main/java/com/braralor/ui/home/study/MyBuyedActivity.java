/*
 * Lists the orders the logged-in parent has bought. initData builds an empty adapter, attaches a
 * layout manager, a 6dp item gap and an empty view, then calls getBuyList, which posts a
 * ListParentOrderProduct request and puts the returned orders into the adapter. The back button,
 * bound by the view binder, calls onViewClicked, which closes the screen.
 */
package com.braralor.ui.home.study;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.braralor.Interface.GetCallBack;
import com.braralor.R;
import com.braralor.adapter.MyBuyAdvAdapter;
import com.braralor.http.URL;
import com.braralor.model.ErrorInfo;
import com.braralor.model.MyBuyedAdvanceBean;
import com.braralor.model.NetWorkModel;
import com.braralor.model.Parameters;
import com.braralor.mvp.XActivity;
import com.braralor.parser.ResponseParser;
import com.braralor.utils.DisplayUtil;

import java.util.ArrayList;

public class MyBuyedActivity extends XActivity{

    TextView textView12;
    ImageView imbtnBack;
    RecyclerView recyclerViewAdv;
    private MyBuyAdvAdapter mMyBuyAdvAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_buyed;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Starts with an empty list so the screen has an adapter before the request returns.
        mMyBuyAdvAdapter = new MyBuyAdvAdapter(new ArrayList<>());
        recyclerViewAdv.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewAdv.setAdapter(mMyBuyAdvAdapter);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Leaves a 6dp gap below each order row, converted to pixels for the screen
                // density.
                outRect.bottom = DisplayUtil.dip2px(MyBuyedActivity.this, 6.0f);
            }
        };
        recyclerViewAdv.addItemDecoration(itemDecoration);
        View view = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        // The empty view is shown by the adapter whenever the order list has no items.
        mMyBuyAdvAdapter.setEmptyView(view);


        getBuyList();

    }

    @Override
    public void initListener() {

    }

    private void getBuyList(){
        // The request body is the JSON form of this model: function name and id are both
        // "ListParentOrderProduct", and the parameters object is empty.
        NetWorkModel netWorkModel = new NetWorkModel();
                netWorkModel.setFunctionName("ListParentOrderProduct");
                netWorkModel.setId("ListParentOrderProduct");
                netWorkModel.setParameters(new Parameters());
        postRequest(URL.getInstance().parentServer, new Gson().toJson(netWorkModel), new ResponseParser<>(MyBuyedAdvanceBean.class), new GetCallBack() {
            @Override
            public void succeed(Object result) {
                MyBuyedAdvanceBean myBuyedAdvanceBean = (MyBuyedAdvanceBean) result;

                // Replaces the adapter's contents with the returned orders.
                mMyBuyAdvAdapter.setNewData(myBuyedAdvanceBean.getOrders());
            }

            @Override
            public void fail(ErrorInfo error) {

            }
        }, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public Object newP() {
        // No presenter; the request is made directly from the activity.
        return null;
    }


    /**
     * Called by the view binder's back-button listener.
     */
    public void onViewClicked() {
        finish();
    }
}
