/*
 * Shows a paged list of parent classes under a fixed header, fades a title bar in as the list
 * scrolls, and lets the user like a row or open its detail screen. onCreate binds the views,
 * builds the list and adapter, then requests page 0. Replies arrive on the main thread through
 * RequestHandler, which passes the body and request code to analyse. analyse either replaces the
 * adapter's data or appends to it, depending on refreshState. Load-more callbacks from the adapter
 * raise pageIndex and request again, and a failed reply steps it back so the same page is asked
 * for next time.
 */
package com.braralor.activity.classroom;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.braralor.R;
import com.braralor.adapter.KetangAdapter;
import com.braralor.base.BaseActivity;
import com.braralor.model.NetWorkModel;
import com.braralor.model.Parameters;
import com.braralor.model.ParentClassModel;
import com.braralor.utils.GsonsUtil;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.ToastUtil;
import com.braralor.utils.UtilSendRequest;
import com.braralor.utils.UtilSendStringRequest;
import com.braralor.widget.CustomLoadMoreView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class KetangActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Set by the generated view binder; these stay null until ButterKnife.bind runs in onCreate.
     */
    TextView textTitleName;
    RelativeLayout rlBack;
    RelativeLayout rlBar;
    ImageView     ivBack;
    View          line;
    RecyclerView  recyclerView;

    private KetangAdapter ketangAdapter;

    /**
     * Starts as the adapter's backing list. analyse reassigns it to each reply's page, so after a
     * reply it holds only the latest page, not every row shown.
     */
    private List<ParentClassModel.ResultBean.DataBean.ListBean> ketangList = new ArrayList<>();

    /**
     * Scroll distance, in pixels, over which the title bar fades from transparent to opaque white.
     */
    private int height         = 250;
    /**
     * Running sum of each scroll event's dy, used to place the list relative to its top.
     */
    private int overallXScroll = 0;
    /**
     * One handler serves every request from this screen, so all replies funnel into analyse.
     */
    private RequestHandler mHandler = new RequestHandler(this);

    /**
     * Zero-based page requested next. It is incremented on load-more and stepped back when a
     * load-more reply fails; it is never reset in this class.
     */
    private int pageIndex = 0;
    /**
     * Rows requested per page, sent with every list request.
     */
    private int pageSize = 10;

    /**
     * "refresh" makes analyse replace the adapter's data and "loading" makes it append. It becomes
     * "loading" on the first load-more and is not set back in this class.
     */
    private String refreshState = "refresh";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ketang);
        // Binding must come before initView, which uses recyclerView, rlBar and the other bound
        // fields.
        ButterKnife.bind(this);

        initView();

        // The first request goes out with pageIndex 0 while refreshState is "refresh", so its
        // reply replaces the adapter's data.
        netWork();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops replies still queued for the handler so none reaches analyse after the screen is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Builds a ListParentClass request for the current pageIndex and pageSize and sends it with
     * request code 10002. Each parameter is wrapped in a one-element list, so pageIndex 1 and
     * pageSize 10 are sent as [1] and [10].
     */
    private void netWork() {
        NetWorkModel netWorkModel = new NetWorkModel();

        netWorkModel.setId("ListParentClass");
        netWorkModel.setFunctionName("ListParentClass");

        Parameters parameters = new Parameters();

        List<Integer> page_index = new ArrayList<>();
        page_index.add(pageIndex);
        parameters.setPageIndex(page_index);

        List<Integer> page_size = new ArrayList<>();
        page_size.add(pageSize);
        parameters.setPageSize(page_size);

        netWorkModel.setParameters(parameters);

        Gson gson = new Gson();
        // The model is serialised with Gson and parsed again because the sender takes a
        // JSONObject; if parsing fails, the exception is printed and object stays null.
        String json = gson.toJson(netWorkModel);
        JSONObject object = null;
        try {
            object = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The reply comes back to mHandler tagged with 10002, which analyse uses to choose the
        // list branch.
        UtilSendStringRequest.sendRequest(this, 1, "https://api.example/app-middle-server-v4/api/ParentServer/single", object, mHandler, 10002, true);

    }

    /**
     * Handles responses routed by request code. Replies with a non-zero code or an unparsable body
     * change no data; during load-more they mark loading as failed and step the page index back.
     */
    private void analyse(String response, int requestCode) {
        switch (requestCode) {
            case 10002: //查询课堂列表
                ParentClassModel.ResultBean result = GsonsUtil.fromJson(response, ParentClassModel.ResultBean.class);
                if (result != null){
                    if (result.getCode() == 0){
                        // An empty page in refresh mode leaves the existing data in place. In
                        // load-more mode it marks the end of the list, which stops further
                        // paging.
                        ketangList = result.getData().getList();
                        if (ketangList.size()>0){
                            if ("refresh".equals(refreshState)){
                                // Replaces the adapter's list, so rows from earlier pages are
                                // dropped.
                                ketangAdapter.setNewData(ketangList);
                            } else {
                                // Appends after the rows already shown, and loadMoreComplete then
                                // lets the adapter ask for another page.
                                ketangAdapter.addData(ketangList);
                                ketangAdapter.loadMoreComplete();
                            }
                        } else {

                            if ("loading".equals(refreshState)){
                                ketangAdapter.loadMoreEnd();
                            }
                        }
                        ketangAdapter.notifyDataSetChanged();
                    } else if ("loading".equals(refreshState)){
                        // Example: a failed reply for page 3 returns pageIndex to 2, so the next
                        // load-more raises it to 3 again and retries that page.
                        pageIndex--;
                        ketangAdapter.loadMoreFail();
                    }
                } else if ("loading".equals(refreshState)){
                    pageIndex--;
                    ketangAdapter.loadMoreFail();
                }
                break;
            case 10003: //点赞课堂列表
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    jsonObject.getInt("code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Sets up the list and the scroll-driven title bar first, then the adapter; both rely on the
     * bound views.
     */
    private void initView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                overallXScroll = overallXScroll + dy;//累加y值
                if (overallXScroll <= 0) {//设置标题的背景颜色
                    // At or above the top, the bar is fully transparent, the title is invisible
                    // and the white back arrow shows at full opacity.
                    rlBar.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    textTitleName.setTextColor(Color.parseColor("#00000000"));
                    ivBack.setImageResource(R.mipmap.white_back_arrow);
                    ivBack.setAlpha(255);

                } else if (overallXScroll > 0 && overallXScroll <= height) { //设置颜色渐变
                    // Worked example with height 250: after 125 px of scrolling, scale is 0.5 and
                    // alpha is 127.5, cast to 127, so the bar is half-opaque white and the title
                    // half-opaque black.
                    float scale = (float) overallXScroll / height;
                    float alpha = (255 * scale);
                    rlBar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    textTitleName.setTextColor(Color.argb((int) alpha, 0, 0, 0));
                    ivBack.setImageResource(R.mipmap.back_image_black);
                    ivBack.setAlpha((int) alpha);

                } else {    //上滑过头部后，控件显示出来
                    // Past 250 px every value is pinned at full opacity, so further scrolling
                    // changes nothing visible.
                    rlBar.setBackgroundColor(Color.argb((int) 255, 255, 255, 255));
                    textTitleName.setTextColor(Color.parseColor("#000000"));
                    ivBack.setImageResource(R.mipmap.back_image_black);
                    ivBack.setAlpha(255);
                }
            }
        });

        initAdapter();
    }

    private void initAdapter() {
        // Wraps ketangList, which is still empty here, so the list shows only the header until the
        // first reply arrives.
        ketangAdapter = new KetangAdapter(R.layout.layout_ketang_new, ketangList);

        // The activity itself receives load-more callbacks through onLoadMoreRequested.
        ketangAdapter.setOnLoadMoreListener(this);
        ketangAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        ketangAdapter.setLoadMoreView(new CustomLoadMoreView());

        ketangAdapter.addHeaderView(getHeaderView());

        recyclerView.setAdapter(ketangAdapter);

        ketangAdapter.loadMoreFail();

        // Handles taps on the like icon inside a row; taps on other child views are ignored.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_zan){
                    // A row that is already liked only shows a toast, and no request is sent.
                    if (ketangAdapter.getData().get(position).isIsLike()) {
                        ToastUtil.show(KetangActivity.this, "您已经点过赞了～");
                    } else {
                        // The row is marked liked and its count is raised locally before the
                        // request goes out, so the change shows at once; a count of 7 becomes 8.
                        ketangAdapter.getData().get(position).setIsLike(true);
                        int like = ketangAdapter.getData().get(position).getLike();
                        ketangAdapter.getData().get(position).setLike(like+1);
                        ketangAdapter.notifyDataSetChanged();

                        NetWorkModel netWorkModel = new NetWorkModel();

                        netWorkModel.setId("UpdateParentClassLike");
                        netWorkModel.setFunctionName("UpdateParentClassLike");

                        Parameters parameters = new Parameters();

                        // The like request sends the row's name, status "1" and the row's id, each
                        // as a one-element list, with request code 10003.
                        List<String> username = new ArrayList<>();
                        username.add(ketangAdapter.getData().get(position).getName());
                        parameters.setUsername(username);

                        List<String> zan = new ArrayList<>();
                        zan.add("1");
                        parameters.setStatus(zan);

                        List<String> ketangId = new ArrayList<>();
                        ketangId.add(ketangAdapter.getData().get(position).getId());
                        parameters.setParentClassId(ketangId);
                        netWorkModel.setParameters(parameters);

                        Gson gson = new Gson();
                        String json = gson.toJson(netWorkModel);
                        JSONObject object = null;
                        try {
                            object = new JSONObject(json);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        UtilSendRequest.sendRequest(KetangActivity.this, 1, "https://api.example/app-middle-server-v4/api/ParentServer/single", object, mHandler, 10003);

                    }

                }
            }
        });

        // Opening a row passes its id as the "infoId" extra, which KetangInfoActivity reads to
        // load the details.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                IntentUtil.startActivity(mContext, KetangInfoActivity.class,
                        new Intent().putExtra("infoId", ketangAdapter.getData().get(position).getId()));
            }
        });
    }

    private View getHeaderView() {
        // Inflates the header with a null parent and fills it with fixed titles, a background and
        // intro text.
        View headView = LayoutInflater.from(this).inflate(R.layout.layout_hot_timu_header, null);
        RelativeLayout rl_top = headView.findViewById(R.id.rl_top);
        TextView tv_title = headView.findViewById(R.id.tv_title);
        TextView tv_content = headView.findViewById(R.id.tv_content);
        TextView tv_intro = headView.findViewById(R.id.tv_intro);
        TextView tv_name = headView.findViewById(R.id.tv_name);

        tv_name.setText("课堂精选");

        tv_title.setText("家长课堂");
        rl_top.setBackgroundResource(R.drawable.ic_ketang_bg);
        tv_content.setText("做合格父母，与孩子共同成长。");
        tv_intro.setText("父母作为儿女的第一任老师，更需要了解教育的奥秘。家长课堂为您提供科学的教育方式，致力于挖掘您的教育潜力。让您在孩子的成长道路上，与他们风雨同舟、相伴同行。");
        return headView;
    }

    @Override
    public void onLoadMoreRequested() {
        // Switches analyse to append mode before the request is sent.
        refreshState = "loading";
        // The page increment and the request run in a posted task, so they happen after the
        // adapter's callback returns rather than inside it.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                pageIndex++;
                netWork();
            }
        });
    }

    /**
     * Holds the activity weakly so queued messages do not keep a destroyed screen in memory.
     */
    private static class RequestHandler extends Handler {
        private WeakReference<KetangActivity> atyInstance;

        public RequestHandler(KetangActivity instance) {
            atyInstance = new WeakReference(instance);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            KetangActivity activity = atyInstance.get();
            // Replies for an activity that has been collected or is finishing are dropped.
            if (activity != null && !activity.isFinishing()) {
                int code = msg.arg1;
                switch (msg.what) {
                    // A message with what 0 carries the response body in obj and the request code
                    // in arg1; other what values are ignored.
                    case 0:
                        activity.analyse(msg.obj.toString(), code);
                        break;
                }
            }
        }
    }

    /**
     * Wired to the back bar's click by the view binder.
     */
    public void onViewClicked() {
        finish();
    }

}
