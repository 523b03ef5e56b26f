/*
 * Shows one list of composition rows fetched by a single server request keyed on the channel_stage
 * argument. onCreateView reads the arguments, binds recyclerView, builds the adapter in initView
 * and then sends the request in netWork. The response comes back through the static
 * RequestHandler, which passes success messages to analyse. With code 0, analyse either fills the
 * adapter or shows a no-data view. Tapping a row opens SpecialInfoActivity with that row's id, and
 * queued messages are dropped in onDestroy.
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
import com.braralor.activity.classroom.SpecialInfoActivity;
import com.braralor.adapter.CompositionAdapter;
import com.braralor.model.Composition;
import com.braralor.model.NetWorkModels;
import com.braralor.model.Parameters1;
import com.braralor.utils.GsonsUtil;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.UtilSendStringRequest;
import com.braralor.widget.CustomLoadMoreView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义Tab页
 */
public class CollectFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {
    private Context context;
    private View mBaseView;
    private String channel_id;
    private String channel_name;
    private String channel_stage;
    RecyclerView recyclerView;
    /**
     * Starts as the empty list handed to the adapter in initView; analyse replaces it with the
     * response list, which then reaches the adapter through setNewData.
     */
    private List<Composition.DataBean.ResultBean> compositionList = new ArrayList<>();
    private CompositionAdapter compositionAdapter;
    /**
     * Created together with the fragment, so it exists before netWork passes it as the response
     * target; it refers back to the fragment only weakly.
     */
    private RequestHandler mHandler = new RequestHandler(this);
    private int pageIndex = 0;
    private int pageSize=10;
    private String refreshState = "refresh";//数据加载状态，用于区分刷新和加载更多


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // Arguments are required: a fragment created without setArguments throws a
        // NullPointerException on the first getString.
        Bundle bundle = getArguments();
        channel_id = bundle.getString("channel_id");
        channel_name = bundle.getString("channel_name");
        channel_stage = bundle.getString("channel_stage");
        mBaseView = inflater.inflate(R.layout.fragment_main, container, false);
        // Binding must come before initView, which uses recyclerView.
        ButterKnife.bind(this, mBaseView);
        initView();
        // Sent after initView so that the adapter already exists when a response is analysed.
        netWork();
        return mBaseView;

    }

    private void netWork(){
        NetWorkModels netWorkModels=new NetWorkModels();
        netWorkModels.setId("ListUserScholarTipArticleCollect");
        netWorkModels.setFunctionName("ListUserScholarTipArticleCollect");

        Parameters1 parameters=new Parameters1();
        List<String>strings=new ArrayList<>();
        // The stage goes as a one-element list of strings; for example, channel_stage "3" is sent
        // as ["3"].
        strings.add(channel_stage);
        parameters.setStudyStage(strings);

        netWorkModels.setParameters(parameters);

        JSONObject jsonObject = null;
        try {
            // Gson writes the request as a JSON string, which is re-parsed into a JSONObject for
            // sendRequest; on JSONException jsonObject stays null and null is what gets sent.
            jsonObject = new JSONObject(new Gson().toJson(netWorkModels));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 10015 is the request code that analyse compares with msg.arg1; messages carrying any
        // other code leave this list untouched.
        UtilSendStringRequest.sendRequest(getActivity(), 1,
                "https://api.example/app-middle-server-v4/api/ParentServer/single", jsonObject,
                mHandler, 10015, true);


    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every queued message and callback on this handler, so a late
        // response is dropped instead of reaching a destroyed fragment.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Only code 0 with non-null data changes the list; a null parse result, a non-zero code or
     * null data leave the adapter as it was. The empty-list and null-list cases both show
     * nodata_layout, and each changing branch calls loadMoreEnd(false).
     */
    private void analyse(String json, int randomCode) {
        if (randomCode == 10015) {
            Composition composition = (Composition) GsonsUtil.fromJson(json, Composition.class);
            if (composition != null) {
                if (composition.getCode() == 0) {
                    if (composition.getData()!=null){
                        compositionList = composition.getData().getResult();
                        if (compositionList != null) {
                            if (compositionList.size() > 0) {
                                compositionAdapter.setNewData(compositionList);
                                compositionAdapter.loadMoreEnd(false);
                            } else {
                                // Inflated with no parent, so layout params from the XML root view
                                // are not applied.
                                View nodataview = LayoutInflater.from(getActivity()).inflate(R.layout.nodata_layout, null);
                                compositionAdapter.setEmptyView(nodataview);
                                compositionAdapter.loadMoreEnd(false);
                            }
                        } else {
                            View nodataview = LayoutInflater.from(getActivity()).inflate(R.layout.nodata_layout, null);
                            compositionAdapter.setEmptyView(nodataview);
                            compositionAdapter.loadMoreEnd(false);
                        }
                        compositionAdapter.notifyDataSetChanged();

                    }


                }
            }
        }

    }

    /**
     * Static with a weak reference, so a queued response does not keep the fragment from being
     * collected.
     */
    private static class RequestHandler extends Handler {
        private WeakReference<CollectFragment> atyInstance;

        public RequestHandler(CollectFragment tabFragment) {
            atyInstance = new WeakReference<CollectFragment>(tabFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CollectFragment fragment = atyInstance.get();
            // Skips the response if the fragment has been collected, removed or detached.
            if (fragment != null && fragment.isAdded() && (!fragment.isDetached())) {
                // arg1 carries the request code and obj the response body; a message with any what
                // other than 0 is ignored.
                int randomCode = msg.arg1;
                if (msg.what == 0) {
                    fragment.analyse(msg.obj.toString(), randomCode);
                }
            }
        }
    }


    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter receives compositionList as it is at this moment; later responses reach it
        // through setNewData.
        compositionAdapter = new CompositionAdapter(R.layout.layout_composition_item, compositionList);
        compositionAdapter.setOnLoadMoreListener(this);
        compositionAdapter.openLoadAnimation(1);
        compositionAdapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(compositionAdapter);
        compositionAdapter.loadMoreFail();
        // The position indexes the adapter's current data, so the id sent as infoId belongs to the
        // row at that position in the list last passed to setNewData.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转资讯页面
                IntentUtil.startActivity(getActivity(), SpecialInfoActivity.class,
                        new Intent().putExtra("infoId",compositionAdapter.getData().get(position).getId()));

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears recyclerView through the view binder so the fragment does not hold the destroyed
        // view.
        ButterKnife.unbind(this);
    }

    @Override
    public void onLoadMoreRequested() {

    }
}
