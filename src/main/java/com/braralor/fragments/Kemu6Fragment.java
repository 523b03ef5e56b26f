/*
 * Shows a paged list of recommended courses for the subject and study stage given in the fragment
 * arguments. onCreateView builds the adapter in initData and requests page 0 through netWork.
 * RequestHandler passes each reply to analyse, or to failLoadMore when the request fails.
 * onLoadMoreRequested switches refreshState to loading, advances pageIndex and asks for the next
 * page, so pageIndex, refreshState and kcList are state these steps share.
 */
package com.braralor.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public class Kemu6Fragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {

    private View mBaseView;
    private Context context;
    private String channel_id;
    private String channel_name;
    private String channel_stage;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Holds only the page most recently received, since analyse replaces it with each reply's list
     * rather than adding to it.
     */
    private List<KechengModel.DataBean.ListBean> kcList = new ArrayList<>();
    private KeChengAdapter keChengAdapter;

    private RequestHandler mHandler = new RequestHandler(this);

    /**
     * Zero-based page to request; each load-more adds one, and a failed load-more takes that one
     * back.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    /**
     * Either "refresh" or "loading". It starts as refresh for the first page, and
     * onLoadMoreRequested switches it to loading. onCreateView sets it back for a new view.
     */
    private String refreshState = "refresh";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        Bundle bundle = getArguments();
        // Paging restarts with each new view: page 0 again, with a fresh list that initData gives
        // to the new adapter.
        pageIndex = 0;
        refreshState = "refresh";
        kcList = new ArrayList<>();
        // Arguments must be present with these keys, and channel_stage must hold a decimal integer
        // because netWork parses it with Integer.parseInt.
        channel_id = bundle.getString("channel_id");
        channel_name = bundle.getString("channel_name");
        channel_stage = bundle.getString("channel_stage");
        mBaseView = inflater.inflate(R.layout.fragment_main, container, false);
        ButterKnife.bind(this, mBaseView);
        initData();
        // Sent after initData, because analyse needs keChengAdapter when the reply arrives.
        netWork();
        return mBaseView;
    }

    /**
     * Sends a ListRecommendCourse call whose parameters are each one-element lists; on the third
     * page with channel_stage "2" that is studyStage [2], pageIndex [2] and pageSize [10].
     */
    private void netWork() {
        NetWorkModel networkBean = new NetWorkModel();
        networkBean.setId("ListRecommendCourse");
        networkBean.setFunctionName("ListRecommendCourse");
        Parameters parameters = new Parameters();
        List<String> subjectId = new ArrayList<>();
        subjectId.add(channel_id);
        parameters.setSubjectId(subjectId);
        List<Integer> studyStage = new ArrayList<>();
        studyStage.add(Integer.parseInt(channel_stage));
        parameters.setStudyStage(studyStage);
        List<Integer> pageIndex1 = new ArrayList<>();
        pageIndex1.add(pageIndex);
        parameters.setPageIndex(pageIndex1);
        List<Integer> pageSize1 = new ArrayList<>();
        pageSize1.add(pageSize);
        parameters.setPageSize(pageSize1);
        networkBean.setParameters(parameters);

        JSONObject jsonObject = null;
        try {
            Gson gson = new Gson();
            // Gson writes the bean as a JSON string, which is parsed again into a JSONObject; if
            // that throws, jsonObject is left null.
            jsonObject = new JSONObject(gson.toJson(networkBean));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The code 10005 given here is the only request code analyse acts on.
        UtilSendStringRequest.sendRequest(getActivity(), 1, "https://api.example/app-middle-server-v4/api/ParentServer/single", jsonObject, mHandler, 10005, true);
    }

    /**
     * Runs on the main thread through RequestHandler. Only a parsed reply with code 0 changes the
     * list; anything else fails a pending load-more.
     */
    private void analyse(String response, int requestCode) {
        if (requestCode == 10005) {
            KechengModel kechengModel = (KechengModel) GsonsUtil.fromJson(response, KechengModel.class);
            if (kechengModel != null && kechengModel.getCode() == 0) {
                kcList = kechengModel.getData().getList();
                // For example, a second page of 3 items is appended after the first 10 and
                // load-more completes, while an empty page during load-more ends paging.
                if (kcList.size() > 0) {
                    // The first page replaces the adapter data; later pages are appended and
                    // loading is then marked as complete.
                    if (refreshState.equals("refresh")) {
                        keChengAdapter.setNewData(kcList);
                    } else {
                        keChengAdapter.addData(kcList);
                        keChengAdapter.loadMoreComplete();
                    }
                } else {
                    if (refreshState.equals("refresh")) {
                        View empty = LayoutInflater.from(getActivity()).inflate(R.layout.nodata_layout, null);
                        keChengAdapter.setEmptyView(empty);
                    }
                    if (refreshState.equals("loading")) {
                        keChengAdapter.loadMoreEnd(false);
                    }
                }
                keChengAdapter.notifyDataSetChanged();
            } else {
                failLoadMore();
            }
        }
    }

    /**
     * Undoes the increment from onLoadMoreRequested so a retry asks for the same page, e.g.
     * failing on page 2 sets pageIndex back to 1. During refresh it does nothing, so a failed
     * first load leaves the list as it was.
     */
    private void failLoadMore() {
        if (refreshState.equals("loading")) {
            pageIndex--;
            keChengAdapter.loadMoreFail();
        }
    }

    /**
     * Runs once per view; the adapter starts on the kcList that onCreateView just reset.
     */
    private void initData() {

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        keChengAdapter = new KeChengAdapter(R.layout.layout_kecheng, kcList);
        keChengAdapter.setOnLoadMoreListener(this);
        keChengAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        keChengAdapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(keChengAdapter);
        // Marks loading as ended before any data arrives; analyse repeats this after an empty
        // later page.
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
        // The binder's unbind sets recyclerView to null, so nothing may use it after this point.
        ButterKnife.unbind(this);
        // A null token removes every pending message and callback on this handler, so no late
        // reply reaches analyse after the view is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Static and holding only a weak reference, so queued replies do not keep the fragment alive
     * after it is destroyed.
     */
    private static class RequestHandler extends Handler {

        private WeakReference<Kemu6Fragment> atyInstance;

        public RequestHandler(Kemu6Fragment mCommentListFragment) {
            atyInstance = new WeakReference<>(mCommentListFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Kemu6Fragment fragment = atyInstance.get();
            if (fragment == null || !fragment.isAdded()) {
                // Byebye request after destroyed, Byebye updateView after detached
                return;
            }
            // A what of 0 carries the response body in obj and the request code in arg1; any other
            // what fails a pending load-more.
            int requestCode = msg.arg1;
            switch (msg.what) {
                case 0:
                    fragment.analyse(msg.obj.toString(), requestCode);
                    break;
                default:
                    fragment.failLoadMore();
                    break;
            }
        }
    }

    /**
     * refreshState changes at once, but the increment and request run later from the
     * RecyclerView's message queue; from pageIndex 0 this requests page 1.
     */
    @Override
    public void onLoadMoreRequested() {
        refreshState = "loading";

        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                pageIndex++;
                netWork();
            }
        });
    }
}
