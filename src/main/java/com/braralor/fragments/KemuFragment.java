/*
 * Shows a list of items, fetched page by page from the ListRecommendCourse function, for the
 * channel given in the fragment's arguments. onCreateView binds the view, initData builds the
 * adapter and netWork sends the first request. RequestHandler receives the replies as messages and
 * passes them to analyse, or to onLoadFailed when what is not 0. pageIndex and refreshState are
 * shared by all of these paths.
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

public class KemuFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {
    private View mBaseView;
    private Context context;
    RecyclerView recyclerView;
    private KeChengAdapter keChengAdapter;
    private List<KechengModel.DataBean.ListBean> kcList =new ArrayList<>();
    /**
     * Created without a Looper argument, so it dispatches on the looper of the thread that
     * constructs the fragment; one instance outlives each recreated view.
     */
    private RequestHandler mHandler = new RequestHandler(this);
    /**
     * Page number sent with each request, starting at 0; onLoadMoreRequested adds 1 and a failed
     * load-more subtracts it again.
     */
    private int pageIndex=0;
    private int pageSize=10;
    private String channel_id;
    private String channel_name;
    private String channel_stage;
    /**
     * "refresh" while the first page is pending, "loading" after onLoadMoreRequested; analyse and
     * onLoadFailed choose their branch by it.
     */
    private String refreshState="refresh";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context=getActivity();
        Bundle arguments = getArguments();
         channel_id = arguments.getString("channel_id");
        channel_name = arguments.getString("channel_name");
        channel_stage=arguments.getString("channel_stage");
        mBaseView = inflater.inflate(R.layout.fragment_main,container,false);
        ButterKnife.bind(this,mBaseView);
        // Resets paging each time the view is created, so a recreated view starts over at page 0
        // in refresh mode with an empty list.
        pageIndex=0;
        refreshState="refresh";
        kcList=new ArrayList<>();
        // initData must come before netWork, since the reply path writes into keChengAdapter,
        // which initData creates.
        initData();
        netWork();
        return mBaseView;
    }
    private void netWork(){
        //课程接口
        NetWorkModel netWorkModel=new NetWorkModel();
        netWorkModel.setId("ListRecommendCourse");
        netWorkModel.setFunctionName("ListRecommendCourse");
        Parameters parameters=new Parameters();
        List<String> sujects=new ArrayList<>();
        sujects.add(channel_id);
        parameters.setSubjectId(sujects);
        List<Integer> stages=new ArrayList<>();
        // channel_stage has to be an integer string; otherwise Integer.parseInt throws
        // NumberFormatException here.
        stages.add(Integer.parseInt(channel_stage));
        parameters.setStudyStage(stages);
        List<Integer> pageindexs=new ArrayList<>();
        pageindexs.add(pageIndex);
        parameters.setPageIndex(pageindexs);
        List<Integer> pageSizes=new ArrayList<>();
        pageSizes.add(pageSize);
        parameters.setPageSize(pageSizes);
        netWorkModel.setParameters(parameters);
        // Gson writes the model to a string, which is parsed again into the JSONObject that
        // sendRequest takes; a JSONException only prints its trace.
        String s = new Gson().toJson(netWorkModel);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // analyse handles a reply only when msg.arg1 equals 10005, the key passed here.
        UtilSendStringRequest.sendRequest(getActivity(), 1, "https://api.service.example/app-middle-server-v4/api/ParentServer/single", jsonObject, mHandler, 10005, true);
    }
    private void analyse(String result, int requestKey)
    {
        switch (requestKey){
            case   10005:
                KechengModel kechengModel=GsonsUtil.fromJson(result,KechengModel.class);
                // A null model or a nonzero code is treated as a failure and goes to onLoadFailed.
                if (kechengModel!=null&&kechengModel.getCode()==0){
                    kcList=kechengModel.getData().getList();
                if (kcList.size()>0){
                    // refreshState is set back to "refresh" only when the view is created, so once
                    // load-more has fired, every later page is appended.
                    if ("refresh".equals(refreshState)){
                        //下拉刷新
                        keChengAdapter.setNewData(kcList);
                    }else {
                        //上拉加载
                        keChengAdapter.addData(kcList);
                        // Completes load-more after each appended page, so later pages can still
                        // be requested.
                        keChengAdapter.loadMoreComplete();
                    }
                }else {
                    //没有数据项
                    if ("refresh".equals(refreshState)) {
                        // An empty first page shows nodata_layout as the adapter's empty view; an
                        // empty later page calls loadMoreEnd to mark the end of the list.
                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.nodata_layout, null);
                        keChengAdapter.setEmptyView(view);
                    }
                    if ("loading".equals(refreshState)) {
                        keChengAdapter.loadMoreEnd(false);
                    }

                }
                keChengAdapter.notifyDataSetChanged();
                }else {
                    onLoadFailed();
                }
                break;
        }

    }
    /**
     * Undoes only a load-more: pageIndex steps back by one so the retry offered through
     * loadMoreFail asks for the same page, e.g. page 2 fails, pageIndex becomes 1, and the next
     * load-more sends 2 again.
     */
    private void onLoadFailed() {
        if ("loading".equals(refreshState)) {
            pageIndex-=1;
            keChengAdapter.loadMoreFail();
        }
    }
    private void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        keChengAdapter = new KeChengAdapter(R.layout.layout_kecheng,kcList);
        keChengAdapter.setOnLoadMoreListener(this);
        keChengAdapter.openLoadAnimation(1);
        keChengAdapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(keChengAdapter);
        keChengAdapter.loadMoreEnd(false);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Removes replies still queued, so none reaches analyse once the view is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onLoadMoreRequested() {
            // The state switches at once, while the page step and the request wait for a later
            // pass of the view's message queue instead of running inside the adapter's callback.
            refreshState="loading";
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                pageIndex+=1;
               netWork();
            }
        });

    }
    /**
     * Static, and holding the fragment only through a WeakReference, so a queued message does not
     * keep it alive; messages for a collected or no-longer-added fragment are skipped.
     */
    private static class RequestHandler extends Handler {
        private WeakReference<KemuFragment> atyInstance = null;

        public RequestHandler(KemuFragment fragment) {
            atyInstance = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            KemuFragment fragment = atyInstance.get();
            if (fragment == null || !fragment.isAdded()) {
                return;
            }
            int requestKey = msg.arg1;
            switch (msg.what) {
                // what == 0 carries the reply in msg.obj; any other value fails a pending load-more.
                case 0:
                    fragment.analyse(msg.obj.toString(), requestKey);
                    break;
                default:
                    fragment.onLoadFailed();
                    break;
            }
        }
    }
}
