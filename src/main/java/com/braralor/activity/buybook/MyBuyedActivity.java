/*
 * Shows the user's list of pre-ordered items. onCreate binds the views, builds an adapter that
 * starts empty with an empty view, and then requests the list from the server tagged 1100. The
 * reply comes back as a Message to RequestHandler, which routes arg1 1100 with what 0 to
 * fillBuyData. fillBuyData parses the JSON with fastjson and replaces the adapter's data. The
 * handler keeps only a weak reference to the activity, and onDestroy drops pending messages so no
 * reply is handled after the screen is gone.
 */
package com.braralor.activity.buybook;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.braralor.R;
import com.braralor.adapter.MyBuyAdvAdapter;
import com.braralor.base.BaseActivity;
import com.braralor.model.MyBuyedAdvanceBean;
import com.braralor.model.NetWorkModel;
import com.braralor.model.Parameters;
import com.braralor.utils.DisplayUtil;
import com.braralor.utils.StringUtil;
import com.braralor.utils.UtilSendRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预购对象列表
 */
public class MyBuyedActivity extends BaseActivity {

    @Bind(R.id.recyclerView_adv)
    RecyclerView recyclerViewAdv;
    @Bind(R.id.imbtn_back)
    ImageView imbtnBack;
    @Bind(R.id.textView12)
    TextView textView12;

    private MyBuyAdvAdapter mMyBuyAdvAdapter;

    /**
     * Created with the activity, so it runs on the thread that constructs it, the main thread, and
     * the replies it handles may touch views directly.
     */
    private RequestHandler requestHandler = new RequestHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_buyed);
        // The binding must follow setContentView so the ids can be found, and initView must run
        // before getBuyList because a reply calls fillBuyData, which uses mMyBuyAdvAdapter.
        ButterKnife.bind(this);
        initView();
        getBuyList();
    }

    /**
     * 获取预购列表
     */
    private void getBuyList() {
        NetWorkModel netWorkModel = new NetWorkModel();
        // The function name and the id carry the same value; the Parameters object is left empty
        // because this call takes no arguments.
        netWorkModel.setFunctionName("ListParentOrderProduct");
        netWorkModel.setId("ListParentOrderProduct");
        Parameters data = new Parameters();
        netWorkModel.setParameters(data);

        Gson gson = new Gson();
        JSONObject jsonObject = null;

        try {
            // Gson turns the model into a JSON string, which is re-read into an org.json
            // JSONObject because UtilSendRequest takes that type.
            jsonObject = new JSONObject(gson.toJson(netWorkModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The value 1100 is the tag RequestHandler reads back from msg.arg1 to route this reply to
        // fillBuyData.
        UtilSendRequest.sendRequest(this, 1,
                "https://app.example/app-middle-server-v4/api/ParentServer/single",
                jsonObject,
                requestHandler,
                1100);
    }


    private void initView() {
        // The adapter starts with an empty list, so the empty view set below shows until a reply
        // arrives.
        mMyBuyAdvAdapter = new MyBuyAdvAdapter(new ArrayList<>());
        recyclerViewAdv.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewAdv.setAdapter(mMyBuyAdvAdapter);

        //设置itemdecoration
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds DisplayUtil.dip2px(6) of space below each item, including the last one.
                outRect.bottom = DisplayUtil.dip2px(MyBuyedActivity.this, 6);
            }
        };
        recyclerViewAdv.addItemDecoration(itemDecoration);

        // The empty view is inflated with no parent and then given to the adapter to show while
        // the list has no rows.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        mMyBuyAdvAdapter.setEmptyView(emptyView);
    }

    @OnClick(R.id.imbtn_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 解析预购列表
     */
    private void fillBuyData(String jsonStr) {
        // A null or empty reply returns early and leaves the current list unchanged.
        if (StringUtil.isEmpty(jsonStr)) {
            return;
        }

        MyBuyedAdvanceBean myBuyedAdvanceBean = JSON.parseObject(jsonStr, MyBuyedAdvanceBean.class);
        if (myBuyedAdvanceBean == null) return;

        // setNewData replaces the rows shown with the parsed orders.
        mMyBuyAdvAdapter.setNewData(myBuyedAdvanceBean.getOrders());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message, so a reply that arrives late is
        // never handled.
        requestHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The class is static and holds only a weak reference, so a queued message does not keep the
     * destroyed activity alive.
     */
    private static class RequestHandler extends Handler {
        private WeakReference<MyBuyedActivity> atyInstance;

        public RequestHandler(MyBuyedActivity atyInstance) {
            this.atyInstance = new WeakReference<>(atyInstance);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyBuyedActivity activity = atyInstance.get();
            // Replies are dropped once the activity has been collected or is finishing.
            if (activity == null || activity.isFinishing()) return;
            // arg1 identifies the request and what identifies the outcome. Only what 0 for request
            // 1100 reaches fillBuyData, and every other combination is ignored.
            switch (msg.arg1) {
                //预购列表
                case 1100:
                    switch (msg.what) {
                        case 0:
                            String jsonStr = msg.obj.toString();
                            activity.fillBuyData(jsonStr);
                            break;
                    }
                    break;
            }
        }
    }
}
