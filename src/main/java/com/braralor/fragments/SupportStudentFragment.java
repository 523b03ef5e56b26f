/*
 * Shows a list of items, loaded page by page from the ListScholarTip function for the channel
 * given in the arguments, and opens CompositionActivity with the id of the tapped item.
 * onCreateView binds the view, initData sets up the adapter and its empty view, and netWork sends
 * the first request under key 10009. RequestHandler passes replies with what 0 to analyse.
 * pageIndex and refreshState are shared between load-more and the reply path.
 */
package com.braralor.fragments;

import android.content.Context;
import android.content.Intent;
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
import com.braralor.activity.classroom.CompositionActivity;
import com.braralor.adapter.SupportStudentFragmentAdapter;
import com.braralor.model.NetWorkModels;
import com.braralor.model.Parameters1;
import com.braralor.model.SupportStudentFragmentModel;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.GsonsUtil;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.UtilSendStringRequest;
import com.braralor.widget.CustomLoadMoreView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SupportStudentFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {

    private View mBaseView;
    private Context context;
    RecyclerView recyclerView;
    private SupportStudentFragmentAdapter fragmentsAdapter;
    private List<SupportStudentFragmentModel.DataBean.ListBean> supportList=new ArrayList<>();
    /**
     * Created without a Looper argument, so it dispatches on the looper of the thread that
     * constructs the fragment.
     */
    private RequestHandler mHandler = new RequestHandler(this);
    /**
     * Page number sent with each request, 0 first; onLoadMoreRequested adds 1 and a failed
     * load-more subtracts it again.
     */
    private int pageIndex=0;
    private int pageSize=10;
    /**
     * "refresh" until onLoadMoreRequested sets it to "loading"; analyse picks between replacing
     * and appending data by it.
     */
    private String refreshState="refresh";
    private String channel_id;
    private String channel_name;
    private String channel_stage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context=getActivity();
        Bundle arguments = getArguments();
        channel_id = arguments.getString("channel_id");
        channel_name = arguments.getString("channel_name");
        channel_stage=arguments.getString("channel_stage");
        mBaseView = inflater.inflate(R.layout.fragment_main,container,false);
        ButterKnife.bind(this,mBaseView);
        // initData must run first, because analyse writes into fragmentsAdapter, which initData
        // creates.
        initData();
        netWork();
        return mBaseView;
    }

    private void netWork(){
        NetWorkModels netWorkModels=new NetWorkModels();
        netWorkModels.setId("ListScholarTip");
        netWorkModels.setFunctionName("ListScholarTip");
        // The channel id is sent as the main id and the stage is sent as a string, not parsed;
        // each value goes out as a one-element list.
        Parameters1 parameters=new Parameters1();
        List<String> subjectsId=new ArrayList<>();
        subjectsId.add(channel_id);
        parameters.setMainId(subjectsId);
        List<String> stage=new ArrayList<>();
        stage.add(channel_stage);
        parameters.setStudyStage(stage);
        List<Integer> pageindex=new ArrayList<>();
        pageindex.add(pageIndex);
        parameters.setPageIndex(pageindex);
        List<Integer> pagesize=new ArrayList<>();
        pagesize.add(pageSize);
        parameters.setPageSize(pagesize);
        netWorkModels.setParameters(parameters);
        String json =new Gson().toJson(netWorkModels);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // analyse acts only when msg.arg1 equals 10009, the key passed here.
        UtilSendStringRequest.sendRequest(getActivity(), 1, "https://api.service.example/app-middle-server-v4/api/ParentServer/single", jsonObject, mHandler, 10009, true);

    }

    private void analyse(String json,int requestKey){
   switch (requestKey){
       case 10009:
           SupportStudentFragmentModel supportStudentFragmentModel=GsonsUtil.fromJson(json, SupportStudentFragmentModel.class);
           // A null model or a nonzero code is treated as a failure, which only a pending
           // load-more reacts to.
           if (supportStudentFragmentModel!=null&&supportStudentFragmentModel.getCode()==0){
               // supportList now holds only this page; earlier pages stay in the adapter's data
               // after setNewData and addData.
               supportList=supportStudentFragmentModel.getData().getList();
               if (!CheckUtils.isEmpty(supportList)) {
                   // A page with items replaces the adapter's data in refresh mode and is appended
                   // after load-more has fired.
                   if ("refresh".equals(refreshState)){
                       //下拉刷新
                       fragmentsAdapter.setNewData(supportList);
                   }else {
                       //上拉加载
                       fragmentsAdapter.addData(supportList);
                       // Completes load-more after each appended page, so later pages can still
                       // be requested.
                       fragmentsAdapter.loadMoreComplete();
                   }
               }else {
                   //没有数据项
                   if ("loading".equals(refreshState)) {
                       // An empty first page changes nothing here, so the empty_view set in
                       // initData is shown; an empty later page marks the end of the list.
                       fragmentsAdapter.loadMoreEnd(false);
                   }

               }

               fragmentsAdapter.notifyDataSetChanged();
           } else if ("loading".equals(refreshState)) {
               // Steps back so the retry offered through loadMoreFail asks for the same page
               // again, e.g. page 2 fails, pageIndex becomes 1, and the next load-more sends 2.
               pageIndex--;
               fragmentsAdapter.loadMoreFail();
           }
           break;
   }


    }

    private void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        fragmentsAdapter = new SupportStudentFragmentAdapter(R.layout.layout_support_fragment_item,supportList);
        fragmentsAdapter.setOnLoadMoreListener(this);
        fragmentsAdapter.openLoadAnimation(1);
        fragmentsAdapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(fragmentsAdapter);
        fragmentsAdapter.loadMoreFail();
        // The empty view is set once, before any reply, and stays in place for a first page with
        // no items.
        View view = getActivity().getLayoutInflater().inflate(R.layout.empty_view, null);
        fragmentsAdapter.setEmptyView(view);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                          // Looks up the tapped row in the adapter's current data by position and
                          // passes its id as the infoId extra.
                          IntentUtil.startActivity(getActivity(), CompositionActivity.class, new Intent().putExtra("infoId",fragmentsAdapter.getData().get(position).getId()));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Drops queued replies so none reaches analyse once the view is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onLoadMoreRequested() {
        refreshState="loading";
        // The page step and the request run on a later pass of the view's message queue, not
        // inside the adapter's callback.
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
     * keep it alive.
     */
    private static class RequestHandler extends Handler {
        private WeakReference<SupportStudentFragment> atyInstance = null;

        public RequestHandler(SupportStudentFragment fragment) {
            atyInstance = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SupportStudentFragment fragment = atyInstance.get();
            if (fragment == null || fragment.isDetached()) {
                return;
            }
            int requestKey = msg.arg1;
            // Only what 0 is acted on, and only when CheckUtils.isEmpty rejects the reply text;
            // any other message is dropped without touching the adapter or pageIndex.
            switch (msg.what) {
                case 0:
                    String result1 = msg.obj.toString();
                    if (!CheckUtils.isEmpty(result1)) {
                        fragment.analyse(result1, requestKey);
                    }
                    break;
            }
        }
    }
}
