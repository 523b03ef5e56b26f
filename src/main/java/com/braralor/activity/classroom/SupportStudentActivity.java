/*
 * Shows a screen with a header of two article images above a list of recommended items, both
 * loaded by two requests made at start. onCreate binds the views and builds the list and its
 * header, then sends request 10010 (page 0, size 10) and request 10011 (recommended only).
 * RequestHandler hands successful responses to analyse by request code: the 10010 result fills the
 * two header images and their clicks, and the 10011 result fills the adapter. A scroll listener
 * fades the title bar from transparent with white text to opaque white with black text over the
 * first 250 pixels scrolled.
 */
package com.braralor.activity.classroom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.braralor.R;
import com.braralor.adapter.SupportStudentAdapter;
import com.braralor.base.BaseActivity;
import com.braralor.base.BaseApplication;
import com.braralor.model.NetWorkModel;
import com.braralor.model.Parameters;
import com.braralor.model.ScholarTipMain;
import com.braralor.model.SupportStudent;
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
 * 支持学生
 */
public class SupportStudentActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    RecyclerView recyclerView;
    TextView textTitleName;
    ImageView ivBack;
    RelativeLayout rlBack;
    RelativeLayout rlBar;
    /**
     * Header images, set by getHeaderView when the adapter is built and so before any response can
     * reach analyse.
     */
    private ImageView iv1, iv2;

    /**
     * Backs the adapter when it is constructed; analyse later replaces the field with each 10011
     * response list.
     */
    private List<SupportStudent.DataBean.ListBean> supportList = new ArrayList<>();
    /**
     * Replaced by each 10010 response; the header click listeners read it at click time, not when
     * they are set.
     */
    private List<ScholarTipMain.DataBean.ListBean> mijiList = new ArrayList<>();

    /**
     * Scroll span in pixels over which the title bar fades in; the local height in analyse is a
     * separate value.
     */
    private int height = 250;//滑动距离
    /**
     * Running sum of vertical scroll deltas, so it tracks how far the list has moved from where it
     * started.
     */
    private int overallXScroll = 0; //滑动颜色变化

    /**
     * The activity is held weakly, so a pending message does not keep a closed screen alive.
     */
    private static class RequestHandler extends Handler {
        private WeakReference<SupportStudentActivity> atyInstance;

        public RequestHandler(SupportStudentActivity atyInstance) {
            this.atyInstance = new WeakReference<>(atyInstance);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SupportStudentActivity activity = atyInstance.get();
            // Drops results that arrive after the activity is gone or closing, so analyse never
            // touches dead views.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // arg1 carries the request code passed to sendRequest, 10010 or 10011 here, which
            // analyse uses to pick the parser.
            int requestCode = msg.arg1;
            // 仅处理请求成功的消息
            if (msg.what == 0) {
                activity.analyse(msg.obj.toString(), requestCode);
            }
        }
    }

    private RequestHandler mHandler = new RequestHandler(this);
    /**
     * Sent as one-element lists, so the 10010 request asks for page 0 with 10 items.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    /**
     * Picks how analyse merges 10011 data: "refresh" replaces the adapter data, any other value
     * appends it.
     */
    private String refreshState = "refresh";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_student);
        // Binding must come before initView, which configures the bound recyclerView and title bar
        // views.
        ButterKnife.bind(this);
        initView();
        // Requests go out only after the adapter and header exist, so analyse can write into them.
        netWork();
    }

    private void netWork() {
        //学后榜单
        NetWorkModel networkModel = new NetWorkModel();
        networkModel.setId("ListScholarTipMain");
        networkModel.setFunctionName("ListScholarTipMain");
        Parameters parameters = new Parameters();
        List<Integer> typeId = new ArrayList<>();
        typeId.add(pageIndex);
        parameters.setPageIndex(typeId);
        List<Integer> stringList = new ArrayList<>();
        stringList.add(pageSize);
        parameters.setPageSize(stringList);
        networkModel.setParameters(parameters);
        // 将类转换为JSON字符串
        String jsonString = new Gson().toJson(networkModel);
        // Gson output is re-parsed into a JSONObject because sendRequest takes a JSONObject; if
        // parsing fails the exception is only printed and null is passed on.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both requests go to the same URL and differ only in the body's function name and in the
        // code, 10010 here, that comes back in the message.
        UtilSendStringRequest.sendRequest(this,
                1, "https://service.example/app-middle-server-v4/api/ParentServer/single",
                jsonObject, mHandler, 10010, true);

        //学后秘籍
        NetWorkModel networkModel2 = new NetWorkModel();
        networkModel2.setId("ListScholarTipArticle");
        networkModel2.setFunctionName("ListScholarTipArticle");
        Parameters parameters2 = new Parameters();
        List<Integer> typeId2 = new ArrayList<>();
        // isRecommend is sent as the one-element list [1]; this request carries no paging.
        typeId2.add(1);
        parameters2.setIsRecommend(typeId2);
        networkModel2.setParameters(parameters2);
        // 将类转换为JSON字符串
        String jsonString2 = new Gson().toJson(networkModel2);
        JSONObject jsonObject2 = null;
        try {
            jsonObject2 = new JSONObject(jsonString2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UtilSendStringRequest.sendRequest(this,
                1, "https://service.example/app-middle-server-v4/api/ParentServer/single",
                jsonObject2, mHandler, 10011, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears queued messages so a response that arrives during teardown is not handled.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 控制返回中的数据的处理
     */
    private void analyse(final String response, int requestCode) {
        //学后秘籍--榜单
        if (requestCode == 10010) {
            ScholarTipMain scholarTipMain = GsonsUtil.fromJson(response, ScholarTipMain.class);
            if (scholarTipMain != null && scholarTipMain.getCode() == 0) {
                // The list from the response replaces the previous one; only its first two entries
                // are shown.
                mijiList = scholarTipMain.getData().getList();
                if (mijiList.size() > 0) {
                    // 图片按比例(507:257)固定宽高
                    final int width = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
                            .getDefaultDisplay().getWidth();
                    // Keeps the images at 507:257 of the screen width with integer division, e.g.
                    // a 1080 pixel screen gives 1080 * 257 / 507 = 547.
                    int height = width * 257 / 507;
                    Glide.with(BaseApplication.getContext())
                            .load(mijiList.get(0).getIcon())
                            .centerCrop()
                            .crossFade()
                            .override(width, height)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(iv1);
                    // A one-item response fills only iv1; iv2 keeps what it showed before and gets
                    // no new listener.
                    if (mijiList.size() > 1) {
                        Glide.with(BaseApplication.getContext())
                                .load(mijiList.get(1).getIcon())
                                .centerCrop()
                                .crossFade()
                                .override(width, height)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(iv2);
                    }
                    iv1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the detail screen with the first item's id under the extra key
                            // infoId.
                            IntentUtil.startActivity(mContext, SpecialActivity.class,
                                    new Intent().putExtra("infoId", mijiList.get(0).getId()));
                        }
                    });
                    if (mijiList.size() > 1) {
                        iv2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                IntentUtil.startActivity(mContext, SpecialActivity.class,
                                        new Intent().putExtra("infoId", mijiList.get(1).getId()));
                            }
                        });
                    }
                }
            }
        }
        else if (requestCode == 10011) {
            SupportStudent supportStudent = GsonsUtil.fromJson(response, SupportStudent.class);
            if (supportStudent != null && supportStudent.getCode() == 0) {
                // supportList is reassigned, so the adapter's own data changes only through
                // setNewData or addData below.
                supportList = supportStudent.getData().getList();
                if (supportList.size() > 0) {
                    // On refresh the new list replaces the adapter data; otherwise it is appended
                    // and the load-more footer is marked complete.
                    if ("refresh".equals(refreshState)) {
                        supportAdapter.setNewData(supportList);
                        supportAdapter.loadMoreFail();
                    } else {
                        supportAdapter.addData(supportList);
                        supportAdapter.loadMoreComplete();
                    }
                } else {
                    // An empty result marks a pending load-more as failed; on refresh an empty
                    // result leaves the old data in place.
                    if ("loading".equals(refreshState)) {
                        supportAdapter.loadMoreFail();
                    }
                }
                supportAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The sum grows when scrolling down and shrinks when scrolling up.
                overallXScroll = overallXScroll + dy;
                if (overallXScroll <= 0) {    //设置标题的背景颜色
                    rlBar.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    textTitleName.setTextColor(Color.parseColor("#ffffff"));
                    ivBack.setImageResource(R.mipmap.white_back_arrow);
                    ivBack.setAlpha(255);
                } else if (overallXScroll > 0 && overallXScroll <= height) { //滑动距离小于banner图的高度时，设置背景和字体颜色颜色透明度渐变
                    // Between 0 and height the bar fades in linearly, e.g. 100 of 250 scrolled
                    // gives scale 0.4 and alpha 255 * 0.4 = 102 for the background, the title text
                    // and the back arrow.
                    float scale = (float) overallXScroll / height;
                    float alpha = (255 * scale);
                    rlBar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    textTitleName.setTextColor(Color.argb((int) alpha, 0, 0, 0));
                    ivBack.setImageResource(R.mipmap.back_image_black);
                    ivBack.setAlpha((int) alpha);
                } else {    //滑动到banner下面设置普通颜色
                    // Past height the bar is fully opaque white with black text and a black back
                    // arrow.
                    rlBar.setBackgroundColor(Color.argb((int) 255, 255, 255, 255));
                    textTitleName.setTextColor(Color.parseColor("#000000"));
                    ivBack.setImageResource(R.mipmap.back_image_black);
                    ivBack.setAlpha(255);
                }
            }
        });
        initAdapter();
    }

    private SupportStudentAdapter supportAdapter;

    private void initAdapter() {
        supportAdapter = new SupportStudentAdapter(R.layout.layout_support_student, supportList);
        supportAdapter.setOnLoadMoreListener(this);
        supportAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        supportAdapter.setLoadMoreView(new CustomLoadMoreView());
        // The header is added before the adapter is attached, and building it also fills iv1 and
        // iv2.
        supportAdapter.addHeaderView(getHeaderView());
        recyclerView.setAdapter(supportAdapter);
        supportAdapter.loadMoreFail();
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position is used as the index into the adapter's data, and that
                // item's id goes to the detail screen as infoId.
                IntentUtil.startActivity(mContext, SpecialInfoActivity.class,
                        new Intent().putExtra("infoId", supportAdapter.getData().get(position).getId()));
            }
        });
    }

    private View getHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_support_student_header, null);
        iv1 = headerView.findViewById(R.id.iv_1);
        iv2 = headerView.findViewById(R.id.iv_2);
        return headerView;
    }

    @Override
    public void onLoadMoreRequested() {

    }

    public void onViewClicked() {
        // Called from the debounced click on the back area set up by the binder.
        finish();
    }
}
