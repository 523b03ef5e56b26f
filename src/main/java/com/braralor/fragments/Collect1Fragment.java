/*
 * Lists the user's collected articles for one study stage and opens an article when a row is
 * tapped. onCreateView first reads the stage from the arguments and binds the RecyclerView. It
 * then creates the Handler, sets up the adapter and sends the request; that order matters because
 * netWork needs both mHandler and channel_stage. The reply comes back through mHandler to analyse,
 * which swaps in the result list or shows a no-data view.
 */
package com.braralor.fragments;

import android.annotation.SuppressLint;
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
import com.braralor.activity.classroom.SpecialInfoActivity;
import com.braralor.adapter.CompositionAdapter;
import com.braralor.model.Composition;
import com.braralor.model.NetWorkModels;
import com.braralor.model.Parameters1;
import com.braralor.utils.GsonsUtil;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.UtilSendStringRequest;
import com.braralor.widget.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Collect1Fragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {

    RecyclerView recyclerView;


    private List<Composition.DataBean.ResultBean> compositionList = new ArrayList<>();
    private Handler mHandler;
    private CompositionAdapter compositionAdapter;
    private int pageIndex = 0;
    private int pageSize = 10;
    private String refreshState = "refresh";
    private View mBaseView;
    private Context context;

    private String channel_id;
    private String channel_name;
    private String channel_stage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        Bundle bundle = getArguments();
        // getArguments must be non-null here; the creating code always supplies channel_id,
        // channel_name and channel_stage.
        channel_id = bundle.getString("channel_id");
        channel_name = bundle.getString("channel_name");
        channel_stage = bundle.getString("channel_stage");
        mBaseView = inflater.inflate(R.layout.fragment_main, container, false);
        ButterKnife.bind(this, mBaseView);
        initHandler();
        initView();
        netWork();
        return mBaseView;
    }


    /**
     * The request body is the model turned into JSON by Gson and then parsed into a JSONObject.
     * studyStage is a one-element list holding this fragment's channel_stage. If parsing throws,
     * jsons stays null and the request is still sent.
     */
    private void netWork() {
        NetWorkModels netWorkModels = new NetWorkModels();
        netWorkModels.setId("ListUserScholarTipArticleCollect");
        netWorkModels.setFunctionName("ListUserScholarTipArticleCollect");
        Parameters1 parameters = new Parameters1();
        List<String> studyStages = new ArrayList<>();
        studyStages.add(channel_stage);
        parameters.setStudyStage(studyStages);
        netWorkModels.setParameters(parameters);
        JSONObject jsons = null;
        try {
            Gson gson = new Gson();
            String json = gson.toJson(netWorkModels);
            jsons = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The tag 10015 is the value analyse checks for; replies come back through mHandler.
        UtilSendStringRequest.sendRequest(getActivity(), 1, "https://app.example/app-middle-server-v4/api/ParentServer/single",
                jsons, mHandler, 10015, true);
    }


    @SuppressLint("HandlerLeak")
    private void initHandler() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // arg1 carries the request tag and obj the response text; only what == 0 is
                // handled, and any other message is dropped.
                int tagHandler = msg.arg1;
                if (msg.what == 0) {
                    String json = msg.obj.toString();
                    analyse(json, tagHandler);
                }
            }
        };
    }

    private void analyse(String json, int net) {
        // A reply can arrive after the fragment has left its activity; returning early avoids
        // inflating views with a null getActivity().
        if (!isAdded() || isDetached()) {
            return;
        }
        if (net == 10015) {
            // Nothing is shown unless the parse succeeds, code is 0 and data is present; otherwise
            // the list stays as it was.
            Composition composition = (Composition) GsonsUtil.fromJson(json, Composition.class);
            if (composition != null) {
                if (composition.getCode() == 0) {
                    if (composition.getData() != null) {
                        // The result replaces the list reference. The adapter was built with the
                        // old list, so it sees the new one only through setNewData.
                        compositionList = composition.getData().getResult();
                        if (compositionList != null) {
                            if (compositionList.size() > 0) {
                                compositionAdapter.setNewData(compositionList);
                                // loadMoreEnd is called in every branch, so the whole result
                                // counts as one page and no further loading is offered.
                                compositionAdapter.loadMoreEnd(false);
                            } else {
                                // Both a null list and an empty list end here: the no-data layout
                                // becomes the adapter's empty view.
                                View view = LayoutInflater.from(getActivity()).inflate(R.layout.nodata_layout, null);
                                compositionAdapter.setEmptyView(view);
                                compositionAdapter.loadMoreEnd(false);
                            }
                        } else {
                            View view = LayoutInflater.from(getActivity()).inflate(R.layout.nodata_layout, null);
                            compositionAdapter.setEmptyView(view);
                            compositionAdapter.loadMoreEnd(false);
                        }

                        compositionAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        compositionAdapter = new CompositionAdapter(R.layout.layout_composition_item, compositionList);
        compositionAdapter.setOnLoadMoreListener(this);
        compositionAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        compositionAdapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(compositionAdapter);
        // Puts the adapter into its load-more-failed state before any data arrives; analyse later
        // sets the end state.
        compositionAdapter.loadMoreFail();
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the id from the adapter's current data rather than compositionList, so the
                // tap matches the row shown and its id travels as the "infoId" extra.
                IntentUtil.startActivity(getActivity(), SpecialInfoActivity.class, new Intent().putExtra("infoId",compositionAdapter.getData().get(position).getId()));
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending replies so analyse is not called after the views are unbound. null removes
        // every callback and message on this handler.
        mHandler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
    }

}
