/*
 * Displays one channel's rows, taken page by page from the ListRecommendCourse remote function, in
 * a RecyclerView with load-more paging. onCreateView reads the channel arguments, inflates the
 * layout, resets paging, binds the view, prepares the adapter in initData and issues the first
 * request with netWork. Replies come through RequestHandler, which calls analyse only while the
 * fragment is added. analyse swaps in new rows under refreshState "refresh" and appends under
 * "loading". onLoadMoreRequested bumps pageIndex before a request and failLoadMore takes it back
 * so the same page is tried again.
 */
package com.braralor.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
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
 * The adapter calls onLoadMoreRequested via this interface when it needs the next page.
 */
public class Kemu4Fragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Set by the ViewBinder in onCreateView and cleared in onDestroyView, so it is only usable
     * while the view is alive.
     */
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    private View mBaseView;
    private Context context;
    /**
     * Replaced by each reply's list in analyse, so after a load-more it contains just that page;
     * the adapter keeps all shown rows.
     */
    private List<KechengModel.DataBean.ListBean> kcList;
    private KeChengAdapter keChengAdapter;
    /**
     * "refresh" means the next reply replaces the rows and "loading" means it appends; only the
     * constructor and onCreateView restore "refresh".
     */
    private String refreshState;


    /**
     * Built once per instance and kept when the view is rebuilt; onDestroyView just clears its
     * queue.
     */
    private RequestHandler mHandler;
    /**
     * Zero for the first page and sent on each request; pageSize is how many rows each page asks
     * for.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    private String channel_id;
    private String channel_name;
    private String channel_stage;

    public Kemu4Fragment() {
        refreshState = "refresh";
        kcList = new ArrayList<>();
        mHandler = new RequestHandler(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        // Needs an arguments Bundle, because getArguments() returns null otherwise and this
        // throws; channel_stage must be an integer for netWork.
        Bundle args = getArguments();
        channel_id = args.getString("channel_id");
        channel_name = args.getString("channel_name");
        channel_stage = args.getString("channel_stage");
        // Inflating before the reset is harmless, because nothing reads the paging state until
        // initData.
        mBaseView = inflater.inflate(R.layout.fragment_main, container, false);
        // Reset again so that a recreated view restarts at page 0 in replace mode.
        pageIndex = 0;
        refreshState = "refresh";
        kcList = new ArrayList<>();
        // Must come before initData, which uses recyclerView.
        ButterKnife.bind(this, mBaseView);
        initData();
        netWork();
        return mBaseView;
    }

    /**
     * Builds the request for the current pageIndex, putting every value in a one-element list;
     * pageIndex 4 is sent as [4] with a size of [10].
     */
    private void netWork() {
        //课程列表
        NetWorkModel netWorkModel = new NetWorkModel();
        netWorkModel.setId("ListRecommendCourse");
        netWorkModel.setFunctionName("ListRecommendCourse");
        Parameters parameters = new Parameters();
        List<String> subjectIds = new ArrayList<>();
        subjectIds.add(channel_id);
        parameters.setSubjectId(subjectIds);
        List<Integer> studyStage = new ArrayList<>();
        // Throws NumberFormatException if channel_stage is null or not numeric.
        studyStage.add(Integer.parseInt(channel_stage));
        parameters.setStudyStage(studyStage);
        List<Integer> pageIndexs = new ArrayList<>();
        pageIndexs.add(pageIndex);
        parameters.setPageIndex(pageIndexs);
        List<Integer> pageSizes = new ArrayList<>();
        pageSizes.add(pageSize);
        parameters.setPageSize(pageSizes);
        netWorkModel.setParameters(parameters);
        // If conversion fails, the trace is printed and the request goes out with a null body.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(new Gson().toJson(netWorkModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Tag 10005 returns with the reply and is the only one analyse acts on.
        UtilSendStringRequest.sendRequest(getActivity(), 1, "https://app.service.example/app-middle-server-v4/api/ParentServer/single", jsonObject, mHandler, 10005, true);
    }

    /**
     * Handles a reply by refreshState and row count. Example: a load-more reply with 10 rows is
     * appended and ends that load-more as complete, an empty one ends load-more, and an empty
     * first reply shows nodata_layout as the empty view.
     */
    private void analyse(String message, int msgwhat) {
        if (msgwhat == 10005) {
            KechengModel model = (KechengModel) GsonsUtil.fromJson(message, KechengModel.class);
            if (model != null) {
                if (model.getCode() == 0) {
                    // Relies on getData() being non-null when the code is 0.
                    kcList = model.getData().getList();
                    if (kcList.size() > 0) {
                        if ("refresh".equals(refreshState)) {
                            keChengAdapter.setNewData(kcList);
                        } else {
                            keChengAdapter.addData(kcList);
                            keChengAdapter.loadMoreComplete();
                        }
                    } else {
                        if ("refresh".equals(refreshState)) {
                            View view = LayoutInflater.from(getActivity()).inflate(R.layout.nodata_layout, null);
                            keChengAdapter.setEmptyView(view);
                        }
                        if ("loading".equals(refreshState)) {
                            keChengAdapter.loadMoreEnd(false);
                        }
                    }
                    keChengAdapter.notifyDataSetChanged();
                } else {
                    // A non-zero code and an unparsable reply both fall back to failLoadMore.
                    failLoadMore();
                }
            } else {
                failLoadMore();
            }
        }
    }

    /**
     * Acts only in a load-more and reverses the increment made by onLoadMoreRequested. Example:
     * page 5 fails, pageIndex goes back to 4, and the next load-more asks for 5 again; a failed
     * first load changes nothing.
     */
    private void failLoadMore() {
        if ("loading".equals(refreshState)) {
            pageIndex--;
            keChengAdapter.loadMoreFail();
        }
    }


    private void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        keChengAdapter = new KeChengAdapter(R.layout.layout_kecheng, kcList);
        keChengAdapter.setOnLoadMoreListener(this);
        keChengAdapter.openLoadAnimation(1);
        keChengAdapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(keChengAdapter);
        // Called while the list is still empty, before the first reply.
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
        // Throws away replies still queued, so none is applied once the view is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onLoadMoreRequested() {
        // The state is set at once, while the increment and request are posted to the
        // RecyclerView's queue on the UI thread; failLoadMore undoes that increment.
        refreshState = "loading";
        recyclerView.post(new Runnable() {

            @Override
            public void run() {
                pageIndex++;
                netWork();
            }
        });
    }

    /**
     * Static and referring to the fragment only weakly, so a queued reply does not keep the
     * fragment reachable.
     */
    private static class RequestHandler extends Handler {
        private WeakReference<Kemu4Fragment> atyInstance;

        public RequestHandler(Kemu4Fragment aty) {
            atyInstance = new WeakReference<>(aty);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Kemu4Fragment aty = atyInstance.get();
            // Replies are ignored once the fragment has been collected or is no longer added.
            if (aty != null && aty.isAdded()) {
                // arg1 carries the request tag. Only what == 0 is analysed; other values end a
                // pending load-more as failed.
                int msgwhat = msg.arg1;
                if (msg.what == 0) {
                    // msg.obj must be non-null, because toString() is called on it.
                    aty.analyse(msg.obj.toString(), msgwhat);
                } else if (msgwhat == 10005) {
                    aty.failLoadMore();
                }
            }
        }
    }
}
