/*
 * Shows a paged list of recommended questions under a header card, with a title bar that fades in
 * as the list scrolls. onCreate binds views, builds the adapter and sends the first page request.
 * The reply comes back through RequestHandler as a string tagged with request code 10007 and is
 * parsed in analyse, which replaces or appends adapter data depending on refreshState. Load-more
 * requests from the adapter raise pageIndex and send the next request, and a failed load-more
 * lowers pageIndex again so the same page is requested next time. Tapping an item opens
 * TimuInfoActivity with that item's id.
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
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.braralor.R;
import com.braralor.adapter.HotTimuAllAdapter;
import com.braralor.base.BaseActivity;
import com.braralor.model.MiddleRecommendQuestionModel;
import com.braralor.model.NetWorkModel;
import com.braralor.model.Parameters;
import com.braralor.utils.GsonsUtil;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.UtilSendStringRequest;
import com.braralor.widget.CustomLoadMoreView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HotTimuActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    TextView textTitleName;
    RelativeLayout rlBack;
    RelativeLayout rlBar;
    ImageView ivBack;
    View line;
    RecyclerView recyclerView;

    private List<MiddleRecommendQuestionModel.ResultBean.DataBean.ListBean> hotTimuList = new ArrayList<>();
    private HotTimuAllAdapter hotAdapter;
    /**
     * Scroll distance in pixels over which the title bar goes from transparent to opaque.
     */
    private int height = 250;
    /**
     * Running sum of the dy values seen by the scroll listener, compared against height.
     */
    private int overallXScroll = 0;

    /**
     * Keeps only a weak reference to the activity so queued replies do not hold it in memory;
     * replies that arrive for a finishing or collected activity are dropped.
     */
    private static class RequestHandler extends Handler {

        private WeakReference<HotTimuActivity> atyInstance = null;

        public RequestHandler(HotTimuActivity atyInstance) {
            this.atyInstance = new WeakReference<HotTimuActivity>(atyInstance);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            HotTimuActivity activity = atyInstance.get();
            if (activity != null && !activity.isFinishing()) {
                int requestCode = msg.arg1;
                switch (msg.what) {
                    case 0:
                        // A what of 0 carries the reply text in obj and the request code in arg1;
                        // every other what value is ignored.
                        activity.analyse(msg.obj.toString(), requestCode);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private RequestHandler mHandler = new RequestHandler(HotTimuActivity.this);

    /**
     * Zero-based page sent with the next request. It grows through load-more and steps back when
     * a load-more reply fails.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    /**
     * Only onLoadMoreRequested changes this, and it sets it to loading; it starts as refresh so
     * the first reply replaces the list.
     */
    private String refreshState = "refresh";  // 刷新方式--加载 还是刷新

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_timu);
        ButterKnife.bind(this);

        initView();
        netWork();
    }

    /**
     * Builds the paged query for the current pageIndex and pageSize, each wrapped in a one-element
     * list as the Parameters setters take. It converts the query through Gson into a JSONObject
     * and sends it tagged with request code 10007 so that analyse can route the reply.
     */
    private void netWork() {
        NetWorkModel netWorkModel = new NetWorkModel();
        netWorkModel.setId("ListMiddleRecommendQuestion");
        netWorkModel.setFunctionName("ListMiddleRecommendQuestion");
        Parameters parameters = new Parameters();
        List<Integer> integers = new ArrayList<>();
        integers.add(pageIndex);
        parameters.setPageIndex(integers);
        List<Integer> integers2 = new ArrayList<>();
        integers2.add(pageSize);
        parameters.setPageSize(integers2);
        netWorkModel.setParameters(parameters);
        JSONObject JSONObject = null;
        try {
            Gson gson = new Gson();
            String s = gson.toJson(netWorkModel);
            JSONObject = new JSONObject(s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UtilSendStringRequest.sendRequest(HotTimuActivity.this, 1, "https://app.example/app-middle-server-v4/api/ParentServer/single", JSONObject, mHandler, 10007, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued replies so none reach analyse after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Results that fail to parse or carry a non-zero code change no data, and during load-more
     * they are reported as a load-more failure and step the page back. An empty page during
     * load-more is reported as a load-more failure. During refresh it leaves the list as it is.
     */
    private void analyse(String s, int requestCode) {
        switch (requestCode) {
            case 10007:
                //智能推荐
                MiddleRecommendQuestionModel.ResultBean recommend = GsonsUtil.fromJson(s, MiddleRecommendQuestionModel.ResultBean.class);
                if (recommend != null) {
                    if (recommend.getCode() == 0) {
                        // The field now points at the returned page's list rather than the list
                        // the adapter was built with.
                        hotTimuList = recommend.getData().getList();
                        if (hotTimuList.size() > 0) {
                            if ("refresh".equals(refreshState)) {
                                hotAdapter.setNewData(hotTimuList);
                            } else {
                                // Example: after page 0 shows ten items, a load-more reply for
                                // page 1 appends its ten, giving twenty rows under the header.
                                hotAdapter.addData(hotTimuList);
                                hotAdapter.loadMoreComplete();
                            }
                        } else {
                            if ("loading".equals(refreshState)) {
                                hotAdapter.loadMoreFail();
                            }
                        }
                        hotAdapter.notifyDataSetChanged();
                    } else if ("loading".equals(refreshState)) {
                        // Undoes the increment made in onLoadMoreRequested: if page 3 was
                        // requested and fails, pageIndex returns to 2, so the next load-more asks
                        // for page 3 again.
                        pageIndex = pageIndex - 1;
                        hotAdapter.loadMoreFail();
                    }
                } else if ("loading".equals(refreshState)) {
                    pageIndex = pageIndex - 1;
                    hotAdapter.loadMoreFail();
                }
                break;
        }
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when scrolling down and negative when scrolling up, so the sum
                // follows the list's offset from the top.
                overallXScroll = overallXScroll + dy;//累加y值
                if (overallXScroll <= 0) {//设置标题的背景颜色
                    // At or above the top the bar is fully transparent and the white back arrow is
                    // shown at full opacity.
                    rlBar.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    textTitleName.setTextColor(Color.parseColor("#00000000"));//设置文字颜色
                    ivBack.setImageResource(R.mipmap.white_back_arrow);
                    ivBack.setAlpha(255);
                }  else if (overallXScroll > 0 && overallXScroll <= height) {
                    // Alpha grows linearly with scroll: at 125 px with height 250, f = 125 / 250 *
                    // 255 = 127.5, cast to 127, giving a half-opaque white bar and a half-visible
                    // black title and back icon.
                    float f = (float) overallXScroll / height * 255;
                    rlBar.setBackgroundColor(Color.argb((int) f, 255, 255, 255));
                    textTitleName.setTextColor(Color.argb((int) f, 0, 0, 0));//设置文字颜色
                    ivBack.setImageResource(R.mipmap.back_image_black);
                    ivBack.setAlpha((int) f);
                } else {    //滑动到banner下面设置普通颜色
                    rlBar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    textTitleName.setTextColor(Color.parseColor("#000000"));//设置文字颜色
                    ivBack.setImageResource(R.mipmap.back_image_black);
                    ivBack.setAlpha(255);
                }
            }
        });

        initAdapter();
    }

    private void initAdapter() {
        hotAdapter = new HotTimuAllAdapter(R.layout.layout_hot_timu_all, hotTimuList);
        hotAdapter.setOnLoadMoreListener(this);
        hotAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);//列表项加载动画
        hotAdapter.setLoadMoreView(new CustomLoadMoreView());
        hotAdapter.addHeaderView(getHeaderView());
        recyclerView.setAdapter(hotAdapter);
        hotAdapter.loadMoreFail();
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data list to read the question id passed to the
                // detail screen.
                IntentUtil.startActivity(mContext, TimuInfoActivity.class, new Intent()
                        .putExtra("id", hotAdapter.getData().get(position).getId()));
            }
        });
    }

    private View getHeaderView() {
        // Inflated with no parent because the adapter attaches it as its header.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_hot_timu_header, null);
        RelativeLayout rlTop = view.findViewById(R.id.rl_top);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvIntro = view.findViewById(R.id.tv_intro);

        TextView tvName = view.findViewById(R.id.tv_name);
        tvName.setText("题目精选");
        tvTitle.setText("热门题目");
        rlTop.setBackgroundResource(R.drawable.ic_hottimu_bg);
        tvContent.setText("这里的每一道题都有可能为你加分。");
        tvIntro.setText("通过搜集当下最具代表性的题目，给学生提供有热度的题目资源参考和学习。让学生在浩瀚的题海里，能够抓住侧重点，更牢靠的掌握知识点。");

        return view;
    }

    @Override
    public void onLoadMoreRequested() {
        // Set before posting so the reply to this request is treated as an append.
        refreshState = "loading";
        // The increment and request run in a later main-thread pass rather than inside the
        // adapter's callback.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                pageIndex = pageIndex + 1;
                netWork();
            }
        });
    }

    public void onViewClicked() {
        // Closes the screen; the view binder calls this from the back area's click listener.
        finish();
    }
}
