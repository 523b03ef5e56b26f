/*
 * Shows one channel's paged list, fetched by the ListScholarTip call, in a RecyclerView, and opens
 * a detail screen when an item is tapped. onCreateView reads the channel id and stage from the
 * arguments, binds the view, builds the adapter in initData and then calls netWork for the first
 * page. Each response reaches analyse through RequestHandler, and refreshState decides whether
 * that page replaces or extends the adapter's data. Reaching the end of the list calls
 * onLoadMoreRequested, which moves pageIndex forward and calls netWork again.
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

public class SupportStudentFragment1
        extends Fragment
        implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Filled by the ViewBinder during ButterKnife.bind and set back to null in onDestroyView.
     */
    RecyclerView recyclerView;
    private View mBaseView;
    private Context context;
    /**
     * Read from the arguments in onCreateView; channel_id and channel_stage each go into the
     * request as a one-element list.
     */
    private String channel_id;
    private String channel_name;
    private String channel_stage;
    /**
     * Created with the fragment, so it exists before onCreateView sends the first request; it
     * holds the fragment only weakly.
     */
    private RequestHandler mHandler = new RequestHandler(this);
    /**
     * Starts empty and is handed to the adapter in initData; analyse later points it at each
     * parsed page.
     */
    private List<SupportStudentFragmentModel.DataBean.ListBean> supportList = new ArrayList<>();
    private SupportStudentFragmentAdapter fragmentsAdapter;
    /**
     * Zero-based. It rises by one only in onLoadMoreRequested, so the first load-more asks for
     * page 1. A failed load-more steps it back so a retry asks for the same page.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    /**
     * Either "refresh" (replace the data) or "loading" (append); onLoadMoreRequested sets
     * "loading" and nothing in this class sets it back.
     */
    private String refreshState = "refresh";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        Bundle argument = getArguments();
        channel_id = argument.getString("channel_id");
        channel_name = argument.getString("channel_name");
        channel_stage = argument.getString("channel_stage");
        // The order matters: bind must set recyclerView before initData uses it, and initData must
        // create the adapter before netWork's response reaches analyse.
        mBaseView = inflater.inflate(R.layout.fragment_main, container, false);
        ButterKnife.bind(this, mBaseView);
        initData();
        netWork();
        return mBaseView;
    }

    private void netWork() {
        NetWorkModels netWorkModels = new NetWorkModels();
        netWorkModels.setId("ListScholarTip");
        netWorkModels.setFunctionName("ListScholarTip");
        //参数设置
        Parameters1 parameters = new Parameters1();
        List<String> mainId = new ArrayList<>();
        mainId.add(channel_id);
        parameters.setMainId(mainId);
        List<String> stages = new ArrayList<>();
        stages.add(channel_stage);
        parameters.setStudyStage(stages);
        // Example: on the first call pageIndex is 0 and pageSize is 10, so the request carries the
        // lists [0] and [10].
        List<Integer> pageIndexList = new ArrayList<>();
        pageIndexList.add(pageIndex);
        parameters.setPageIndex(pageIndexList);
        List<Integer> pageSizeList = new ArrayList<>();
        pageSizeList.add(pageSize);
        parameters.setPageSize(pageSizeList);
        netWorkModels.setParameters(parameters);

        JSONObject jsonObject = null;
        try {
            // Gson turns the model into JSON text and JSONObject parses that text again, because
            // the request helper takes a JSONObject.
            jsonObject = new JSONObject(new Gson().toJson(netWorkModels));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 10009 is the request code that analyse switches on; any other number here would make
        // analyse ignore the response.
        UtilSendStringRequest.sendRequest(getActivity(), 1,
                "https://api.example/app-middle-server-v4/api/ParentServer/single", jsonObject, mHandler, 10009, true);
    }

    /**
     * A model with code 0 counts as success; a null model or any other code counts as failure, and
     * only a load-more reacts to failure, by stepping pageIndex back and showing the retry state.
     */
    private void analyse(String response, int requestCode) {
        switch (requestCode) {
            case 10009:
                SupportStudentFragmentModel model = (SupportStudentFragmentModel) GsonsUtil.fromJson(response, SupportStudentFragmentModel.class);
                if (model != null && model.getCode() == 0) {
                    // From here supportList holds only the page just parsed.
                    supportList = model.getData().getList();
                    if (supportList.size() > 0) {
                        if ("refresh".equals(refreshState)) {
                            fragmentsAdapter.setNewData(supportList);
                        } else {
                            fragmentsAdapter.addData(supportList);
                            fragmentsAdapter.loadMoreComplete();
                        }

                    } else {
                        // An empty page during load-more is treated as the end of the list; the
                        // false argument keeps the end view visible.
                        if ("loading".equals(refreshState)) {
                            fragmentsAdapter.loadMoreEnd(false);
                        }
                    }
                    fragmentsAdapter.notifyDataSetChanged();
                } else if ("loading".equals(refreshState)) {
                    pageIndex--;
                    fragmentsAdapter.loadMoreFail();
                }
                break;
        }
    }

    private void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with the still-empty supportList; the empty view set below is shown
        // while it has no items.
        fragmentsAdapter = new SupportStudentFragmentAdapter(R.layout.layout_support_fragment_item, supportList);
        fragmentsAdapter.setOnLoadMoreListener(this);
        fragmentsAdapter.openLoadAnimation(1);
        fragmentsAdapter.setLoadMoreView(new CustomLoadMoreView());  //设置自定义“加载更多”
        recyclerView.setAdapter(fragmentsAdapter);
        fragmentsAdapter.loadMoreFail();
        View view1 = getActivity().getLayoutInflater().inflate(R.layout.empty_view, null);
        fragmentsAdapter.setEmptyView(view1);

        fragmentsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item comes from the adapter at the tapped position, and its id is passed as
                // the infoId extra to the detail activity.
                SupportStudentFragmentModel.DataBean.ListBean item = (SupportStudentFragmentModel.DataBean.ListBean) adapter.getItem(position);
                IntentUtil.startActivity(context, CompositionActivity.class, new Intent().putExtra("infoId", item.getId()));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Drops pending responses so analyse does not touch the adapter or recyclerView after the
        // view is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Static, holding only a weak reference, so queued messages do not keep the fragment alive.
     */
    private static class RequestHandler extends Handler {
        private WeakReference<SupportStudentFragment1> atyInstance;

        public RequestHandler(SupportStudentFragment1 fragment) {
            atyInstance = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SupportStudentFragment1 fragment;
            // Messages for a collected or detached fragment are dropped without effect.
            if (atyInstance == null || (fragment = atyInstance.get()) == null) {
                return;
            }
            if (fragment.isDetached()) {
                return;
            }
            int type = msg.arg1;
            // Only what 0 carries a response: its obj is read as text and arg1 as the request code
            // handed to analyse, and empty text is ignored.
            switch (msg.what) {
                case 0:
                    String responseInfo = msg.obj.toString();
                    if (!CheckUtils.isEmpty(responseInfo)) {
                        fragment.analyse(responseInfo, type);
                    }
                    break;
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Set before the post so the response to this request is appended instead of replacing the
        // list.
        refreshState = "loading";
        // pageIndex rises inside the posted runnable, on a later pass of the view's message queue,
        // not inside the adapter callback.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                pageIndex++;
                netWork();
            }
        });
    }
}
