/*
 * Shows a paged list for one channel_id and channel_stage. onCreateView resets the paging state,
 * binds recyclerView, builds the adapter in initData and requests page 0. Each request carries the
 * id, stage, page index and page size, and the response reaches analyse through the static
 * RequestHandler. onLoadMoreRequested switches to loading mode and asks for the next page, and
 * failLoadMore steps pageIndex back when that request fails. Queued responses are dropped in
 * onDestroyView.
 */
package com.braralor.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.braralor.R;
import com.braralor.adapter.KeChengAdapter;
import com.braralor.model.KechengModel;
import com.braralor.model.NetWorkModel;
import com.braralor.model.Parameters;
import com.braralor.utils.GsonsUtil;
import com.braralor.utils.UtilSendStringRequest;
import com.braralor.widget.CustomLoadMoreView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义科目1Tab页
 */
public class Kemu1Fragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {
    private Context context;
    private View mBaseView;
    private String channel_id;
    private String channel_name;
    private String channel_stage;
    RecyclerView recyclerView;
    /**
     * Replaced by each response's list: refresh mode passes it to setNewData, while loading mode
     * appends it with addData.
     */
    private List<KechengModel.DataBean.ListBean> kcList = new ArrayList<>();
    private KeChengAdapter keChengAdapter;
    private RequestHandler mHandler = new RequestHandler(this);
    /**
     * The page number last requested: 0 for the first load, raised before each load-more and
     * lowered again by failLoadMore.
     */
    private int pageIndex = 0;
    private int pageSize=10;
    private String refreshState = "refresh";//数据加载状态，用于区分刷新和加载更多


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        Bundle bundle = getArguments();
        channel_id = bundle.getString("channel_id");
        channel_name = bundle.getString("channel_name");
        channel_stage = bundle.getString("channel_stage");
        // Reset here because the fragment instance can outlive its view; a recreated view starts
        // again at page 0 in refresh mode.
        pageIndex = 0;
        refreshState = "refresh";
        // A fresh list is needed before initData so the new adapter does not start with rows from
        // an earlier view.
        kcList = new ArrayList<>();
        mBaseView = inflater.inflate(R.layout.fragment_main, container, false);
        ButterKnife.bind(this, mBaseView);
        // initData must run before netWork so keChengAdapter exists when the response is analysed.
        initData();
        netWork();
        return mBaseView;

    }

    private void netWork(){
        NetWorkModel netWorkModels=new NetWorkModel();
        netWorkModels.setId("ListRecommendCourse");
        netWorkModels.setFunctionName("ListRecommendCourse");

        Parameters parameters=new Parameters();

        List<String> strings=new ArrayList<>();
        strings.add(channel_id);
        parameters.setSubjectId(strings);

        List<Integer> integers=new ArrayList<>();
         // parseInt throws NumberFormatException unless channel_stage is a decimal integer string,
         // so "3" becomes 3 while a null stage throws.
         integers.add(Integer.parseInt(channel_stage));
        parameters.setStudyStage(integers);

        List<Integer> integers1=new ArrayList<>();
        // pageIndex is read at send time, which is why onLoadMoreRequested raises it before
        // calling netWork.
        integers1.add(pageIndex);
        parameters.setPageIndex(integers1);

        List<Integer> integers2=new ArrayList<>();
        integers2.add(pageSize);
        parameters.setPageSize(integers2);
        netWorkModels.setParameters(parameters);

        JSONObject jsonObject = null;
        try {
            // On JSONException jsonObject stays null, and null is what gets passed to sendRequest.
            jsonObject = new JSONObject(new Gson().toJson(netWorkModels));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 10005 is the request code that analyse compares with msg.arg1.
        UtilSendStringRequest.sendRequest(getActivity(), 1,
                "https://api.example/app-middle-server-v4/api/ParentServer/single", jsonObject,
                mHandler, 10005, true);


    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Drops any response still queued on this handler, so a reply that arrives after the view
        // is destroyed is not applied.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * A non-empty page replaces the rows in "refresh" mode and is appended in "loading" mode. An
     * empty page shows the no-data view on refresh and ends load-more when loading. A null parse
     * result or a non-zero code fails a pending load-more.
     */
    private void analyse(String json, int randomCode) {
        if (randomCode == 10005) {
            KechengModel kechengModel = (KechengModel) GsonsUtil.fromJson(json, KechengModel.class);
            if (kechengModel != null) {
                if (kechengModel.getCode() == 0) {
                    // kcList now holds only this page's rows; in loading mode the adapter's data
                    // keeps every row shown so far.
                    kcList = kechengModel.getData().getList();
                    if (kcList.size() > 0) {
                        if ("refresh".equals(refreshState)) {
                            keChengAdapter.setNewData(kcList);
                        } else {
                            keChengAdapter.addData(kcList);
                            keChengAdapter.loadMoreComplete();
                        }
                    } else {
                        if ("refresh".equals(refreshState)) {
                            View nodataview = LayoutInflater.from(getActivity()).inflate(R.layout.nodata_layout, null);
                            keChengAdapter.setEmptyView(nodataview);
                        }
                        if ("loading".equals(refreshState)) {
                            keChengAdapter.loadMoreEnd(false);
                        }
                    }

                    keChengAdapter.notifyDataSetChanged();

                } else {
                    failLoadMore();
                }
            } else {
                failLoadMore();
            }
        }

    }

    private void failLoadMore() {
        // Only a load-more undoes its page step. For example, from pageIndex 0 a load-more raises
        // it to 1, a failure lowers it back to 0, and the next load-more asks for page 1 again. A
        // failed refresh changes nothing.
        if ("loading".equals(refreshState)) {
            pageIndex--;
            keChengAdapter.loadMoreFail();
        }
    }

    /**
     * arg1 carries the request code and obj the response body; only what == 0 is parsed, any other
     * what fails a pending load-more. The response is skipped once the fragment is collected or
     * no longer added.
     */
    private static class RequestHandler extends Handler {
        /**
         * A weak reference, so a pending request does not keep the fragment from being collected.
         */
        private WeakReference<Kemu1Fragment> atyInstance;

        public RequestHandler(Kemu1Fragment tabFragment) {
            atyInstance = new WeakReference<Kemu1Fragment>(tabFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Kemu1Fragment fragment = atyInstance.get();
            if (fragment != null && fragment.isAdded()) {
                int randomCode = msg.arg1;
                if (msg.what == 0) {
                    fragment.analyse(msg.obj.toString(), randomCode);
                } else {
                    fragment.failLoadMore();
                }
            }
        }
    }


    private void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        keChengAdapter = new KeChengAdapter(R.layout.layout_kecheng, kcList);
        keChengAdapter.setOnLoadMoreListener(this);
        keChengAdapter.openLoadAnimation(1);
        keChengAdapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(keChengAdapter);
        // Called before any data arrives, so the list starts with load-more already ended.
        keChengAdapter.loadMoreEnd(false);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

    }

    @Override
    public void onLoadMoreRequested() {
        // Loading mode stays on for every later response in this view, since only onCreateView
        // sets refreshState back to "refresh".
        refreshState = "loading";
        // The increment and request are posted to the RecyclerView, so they run on a later pass of
        // its queue rather than inside the adapter's callback.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                pageIndex = pageIndex + 1;
                netWork();
            }
        });

    }
}
