/*
 * Shows a book's question pages in a ViewPager, loaded from the server one batch at a time, with a
 * horizontal grid below listing the questions on the page being viewed. initData reads the intent
 * extras and the guide flag, binds the views, then requests batch 0. Each batch goes to fillData,
 * which appends its pages, rebuilds the pager adapter, and refreshes the grid and the "n/total"
 * counter. Scrolling onto the last loaded page requests the next batch, with isLoadingData
 * blocking repeat requests. Tapping a grid item, or a question's rectangle on a page image, opens
 * TitleDetailWebViewActivity for that question.
 */
package com.braralor.ui.home.ajiasearch;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.braralor.Interface.GetCallBack;
import com.braralor.Interface.OnPagerItemClickListener;
import com.braralor.R;
import com.braralor.adapter.DisplayAdapter;
import com.braralor.adapter.TitleListAdapter;
import com.braralor.dialog.DialogTool;
import com.braralor.dialog.HintDialogFragment;
import com.braralor.http.ParamsUtil;
import com.braralor.http.URL;
import com.braralor.model.ErrorInfo;
import com.braralor.model.jsonbean.BackDataTemp;
import com.braralor.model.jsonbean.TitleDisplayBean;
import com.braralor.mvp.XActivity;
import com.braralor.others.PhotoViewAttacher;
import com.braralor.parser.ResponseParser;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.DisplayUtil;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class TitleDisplayActivity extends XActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, OnPagerItemClickListener {
    private GridView titlelist;
    private TitleListAdapter titleListAdapter;
    /**
     * Questions of the page currently shown; it is replaced on every page change and handed to
     * titleListAdapter.
     */
    private List<TitleDisplayBean.QuestionsBean> bottomTitleListBeanList = new ArrayList<>();
    private HorizontalScrollView mScrollView;
    private TextView tv_title_percent, check_original_img, directory_structure, text_title_name;
    private PhotoViewAttacher mAttacher;
    private ViewPager vp_paper;
    private DisplayAdapter titleDisplayAdapter;

    /**
     * Every page loaded so far, across all batches, so that ViewPager positions index straight
     * into it.
     */
    private List<TitleDisplayBean> titleDisplayBeanList = new ArrayList<>();
    private RelativeLayout guide_view, rl_scale;
    private ImageView scale_img;
    /**
     * Read from the "isFirstsearch" preference with a default of false, so the guide shows only
     * when that preference was stored as true.
     */
    private boolean isFirst = true;
private    SharedPreferences sharedPreferences;
    private String bookId = "",unitId = "",chapterName = "";

    /**
     * Number of loaded pages, used as the denominator of the page counter.
     */
    private int indexCount = 0;
    private int indextPage = 0;

    private boolean isScaleViewshow = false;
    /**
     * One-based page that fillData reselects after it rebuilds the adapter; it starts at 1, so the
     * first load shows item 0.
     */
    private int currentPage = 1;
    private int totalCount = 0;
    /**
     * totalPage is the batch count the server reports, while currentIndex is the zero-based batch
     * requested last.
     */
    private int totalPage = 0;
    private int currentIndex = 0;
    /**
     * True from the moment a batch request is issued until fillData or a failure clears it, so
     * scrolling cannot fire duplicate requests.
     */
    private boolean isLoadingData = false;
    @Override
    public void initData(Bundle savedInstanceState) {
        // getBaseInfo has to run before findView, because findView reads isFirst and
        // sharedPreferences to decide whether to show the guide.
        getBaseInfo();
        findView();
        text_title_name.setText(chapterName);
        loadMore(currentIndex);
    }

    private void getBaseInfo() {
        sharedPreferences = getSharedPreferences("ajia_sp", MODE_PRIVATE);
        isFirst = sharedPreferences.getBoolean("isFirstsearch",false);
        Intent intent = getIntent();
        bookId = intent.getStringExtra("bookId");
        unitId = intent.getStringExtra("unitId");
        // A missing unitId becomes "" because it is passed on into request parameters and intent
        // extras.
        if(unitId == null){
            unitId ="";
        }
        chapterName = intent.getStringExtra("chapterName");
    }


    private void findView() {
        rl_scale = (RelativeLayout) findViewById(R.id.rl_scale);
        scale_img = (ImageView) findViewById(R.id.scale_img);
        tv_title_percent = (TextView) findViewById(R.id.tv_title_percent);
        guide_view = (RelativeLayout) findViewById(R.id.guide_view);
        titlelist = (GridView) findViewById(R.id.titlelist);
        mScrollView = (HorizontalScrollView) findViewById(R.id.mScrollView);
        mScrollView.setHorizontalScrollBarEnabled(false);
        check_original_img = (TextView) findViewById(R.id.check_original_img);
        directory_structure = (TextView) findViewById(R.id.directory_structure);
        text_title_name = (TextView)findViewById(R.id.text_title_name);
        vp_paper = (ViewPager) findViewById(R.id.vp_paper);
        vp_paper.setOnPageChangeListener(this);
        titleListAdapter = new TitleListAdapter(this, bottomTitleListBeanList);
        titlelist.setAdapter(titleListAdapter);
        titleListAdapter.setChangeBg(false);
        titlelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against taps arriving before any page's questions have been loaded.
                if (bottomTitleListBeanList == null || bottomTitleListBeanList.size() == 0) {
                    return;
                }
                TitleDisplayBean.QuestionsBean questionBean = bottomTitleListBeanList.get(position);
                String questionPage = questionBean.getQuestionPage();
                String questionNum = questionBean.getQuestionNum();
                // Uses the activity-level unitId, whereas a tap on the page image passes the
                // question's own unitId.
                IntentUtil.startActivity(mContext, TitleDetailWebViewActivity.class, new Intent()
                        .putExtra("unitId",unitId)
                        .putExtra("page", questionPage)
                        .putExtra("questionNum", questionNum).putExtra("bookId",bookId)
                        .putExtra("isFromDisplay",true)
                        .putExtra("index","null"));
                titleListAdapter.updatePosition(position);
            }
        });

        findViewById(R.id.imbtn_back).setOnClickListener(this);
        findViewById(R.id.guide_view).setOnClickListener(this);
        directory_structure.setOnClickListener(this);
        // The guide is shown once, and the flag is persisted as false straight away, so later
        // launches skip it.
        if(isFirst){
            guide_view.setVisibility(View.VISIBLE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("isFirstsearch",false);
            editor.apply();
        }else{
            guide_view.setVisibility(View.GONE);
        }
    }

    private void setValue() {
        LogUtil.e("setvalue");
        // Sizes the grid as a single row that the HorizontalScrollView scrolls. Each item is
        // 135/720 of the screen width; for a 1080px screen that is 135*1080/720 = 202 after
        // integer division. With 5 items the grid width is 5*(202+16) = 1090. When the list is
        // empty, itemWidth stays 0.
        int padding = 16;
        Point screenPoint = DisplayUtil.getScreenPoint(this);
        int screenWid = screenPoint.x;
        LogUtil.e("screen wid:"+screenWid);
        int itemWidth = 0;
        if(bottomTitleListBeanList!= null && bottomTitleListBeanList.size() >0){
            itemWidth = 135 * screenWid / 720;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                titleListAdapter.getCount() * (itemWidth + padding), LinearLayout.LayoutParams.WRAP_CONTENT);
        titlelist.setLayoutParams(params);
        titlelist.setColumnWidth(itemWidth);
        titlelist.setHorizontalSpacing(padding);
        titlelist.setStretchMode(GridView.NO_STRETCH);
        // One column per item keeps every question on the same row.
        titlelist.setNumColumns(titleListAdapter.getCount());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.imbtn_back:
                finish();
                break;
            case R.id.guide_view:
                guide_view.setVisibility(View.GONE);
                isFirst = false;
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the scale view, then the guide, and only after that falls through to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && isScaleViewshow) {
            hideScaleView();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && isFirst) {
            guide_view.setVisibility(View.GONE);
            isFirst = false;
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Fires while the user is scrolling. Once the last loaded page is reached, and further
        // batches remain, and no request is pending, the next batch is requested. currentPage
        // records where the user is, so the rebuilt adapter can return there.
        if (position == totalCount - 1 && currentIndex < totalPage - 1 && !isLoadingData) {
            currentPage = vp_paper.getCurrentItem() + 1;
            currentIndex += 1;
            LogUtil.e("currentIndex:"+currentIndex);
            loadMore(currentIndex);
            isLoadingData = true;
        }
    }

    @Override
    public void onPageSelected(int position) {
        // For example, position 2 with 10 pages loaded gives a highlighted "3" followed by "/10".
        String str = "<font color=\"#fe6d77\">" + (position + 1) + " " + "</font>" + "/" + indexCount;
        tv_title_percent.setText(Html.fromHtml(str));
        // Swaps the grid's content to the questions of the newly selected page and re-measures the
        // grid.
        bottomTitleListBeanList = titleDisplayBeanList.get(position).getQuestions();
        titleListAdapter.update(bottomTitleListBeanList);
        setValue();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 页面图片点击回调，点击落在题目坐标区域内时打开题目详情
     */
    @Override
    public void onPagerItemClick(int position, float clickX, float clickY, float viewWidth, float viewHeight) {
        TitleDisplayBean titleDisplayBean = titleDisplayBeanList.get(position);
        List<TitleDisplayBean.QuestionsBean> list = titleDisplayBean.getQuestions();
        // Pages without questions or without a stored image size are ignored, since a zero size
        // would collapse every mapped click to 0.
        if (CheckUtils.isEmpty(list) || titleDisplayBean.getHeight() == 0 || titleDisplayBean.getWidth() == 0) {
            return;
        }
        // Maps the click from view pixels to original-image pixels; a clickX of 300 in a 600-wide
        // view over a 1200-wide image becomes 600.
        float originClickX = clickX * titleDisplayBean.getWidth() / viewWidth;
        float originClickY = clickY * titleDisplayBean.getHeight() / viewHeight;
        float[] clickPoint = new float[2];
        clickPoint[0] = originClickX;
        clickPoint[1] = originClickY;
        LogUtil.e("clickX:" + originClickX + "  clickY:" + originClickY);
        if (list == null || list.size() == 0) {
            return;
        }
        float[] topPoint = new float[2];
        float[] buttonPoint = new float[2];
        List<String> mPoints;
        for (int i = 0; i < list.size(); i++) {
            // Each coord holds four strings in image pixels, in the order left, top, right,
            // bottom; questions with no coordinates are skipped.
            mPoints = list.get(i).getCoord();
            if (mPoints == null || mPoints.size() == 0) {
                continue;
            }
            topPoint[0] = Float.parseFloat(mPoints.get(0));
            topPoint[1] = Float.parseFloat(mPoints.get(1));
            buttonPoint[0] = Float.parseFloat(mPoints.get(2));
            buttonPoint[1] = Float.parseFloat(mPoints.get(3));
            // The first rectangle that contains the click wins, and the loop stops there.
            if (isCickBelongedToarea(clickPoint, topPoint, buttonPoint)) {
                String questionPage = list.get(i).getQuestionPage();
                String questionNum = list.get(i).getQuestionNum();
                String unitId = list.get(i).getUnitId();
                IntentUtil.startActivity(mContext, TitleDetailWebViewActivity.class, new Intent()
                        .putExtra("unitId",unitId)
                        .putExtra("page", questionPage)
                        .putExtra("questionNum", questionNum)
                        .putExtra("bookId",bookId)
                        .putExtra("isFromDisplay",true)
                        .putExtra("index","null"));
                break;
            }

        }
    }

    private void fillData(BackDataTemp.DataBean answer) {
        // The flag is cleared on every response, so a later scroll can request again.
        isLoadingData = false;
        List<TitleDisplayBean> data = answer.getPages();
        // An empty batch, including a later one, shows a notice dialog whose confirm button closes
        // the activity.
        if (CheckUtils.isEmpty(data)) {
            HintDialogFragment
                    .createBuilder(getSupportFragmentManager())
                    .setmDialogTitle("温馨提示")
                    .setStrHite("无题目详情")
                    .setShowButtonCance(false)
                    .setButtonAcceptText("确定")
                    .setListener(new DialogTool.DialogSubmitListener() {
                        @Override
                        public void onSubmitClick(int index, Object attach) {
                            finish();
                        }
                    }).show();
            return;
        }
        // Pages accumulate across batches. The adapter is recreated over the whole list, and the
        // pager is returned to currentPage - 1, because a fresh adapter would otherwise start at
        // item 0.
        titleDisplayBeanList.addAll(data);
        totalPage = answer.getTotalPage();
        totalCount = titleDisplayBeanList.size();
        titleDisplayAdapter = new DisplayAdapter(this, titleDisplayBeanList);
        titleDisplayAdapter.setOnPagerItemClickListener(this);
        vp_paper.setAdapter(titleDisplayAdapter);
        vp_paper.setCurrentItem(currentPage - 1);
        bottomTitleListBeanList = titleDisplayBeanList.get(currentPage - 1).getQuestions();
        // The grid is refreshed only when the current page has questions.
        if (bottomTitleListBeanList != null && bottomTitleListBeanList.size() > 0) {
            titleListAdapter.update(bottomTitleListBeanList);
            setValue();
        }
        // Equals totalCount here, since both count the accumulated pages.
        indexCount = titleDisplayBeanList.size();
        indextPage = (currentPage);
        // Shows currentPage over the loaded count, for example "1 /12" after the first batch.
        String str = "<font color=\"#fe6d77\">" + indextPage + " " + "</font>" + "/" + indexCount;
        tv_title_percent.setText(Html.fromHtml(str));
    }

    private void hideScaleView() {
        isScaleViewshow = false;
        rl_scale.setVisibility(View.GONE);
    }

    /**
     * Half-open rectangle test, where pPoint is the top-left corner (inclusive) and tPoint the
     * bottom-right corner (exclusive). With corners (100,50) and (200,120), the point (150,80)
     * matches and (200,80) does not.
     */
    private boolean isCickBelongedToarea(float[] point, float[] pPoint, float[] tPoint) {

        // 如果点击区域在多边形的X、Y最小值和最大值之间，就认为是在多边形内部，正常情况下是需要射线法的。
        if ((point[0] >= pPoint[0] && point[0] < tPoint[0])
                && (point[1] >= pPoint[1] && point[1] < tPoint[1])) {
            return true;
        }
        return false;
    }

    private void loadMore(int currentIndex) {
        // Requests batch currentIndex for bookId and unitId, parses the reply into
        // BackDataTemp.DataBean and passes it to fillData.
        postRequest(URL.getInstance().parentServer,
                ParamsUtil.queryJFBookAndSummerWorkUnitPage(bookId,currentIndex,unitId),
                new ResponseParser(BackDataTemp.DataBean.class),
                new GetCallBack() {
                    @Override
                    public void succeed(Object data) {
                        fillData((BackDataTemp.DataBean) data);
                    }

                    @Override
                    public void fail(ErrorInfo errorInfo) {
                        // When a later batch fails, the increment is undone and the flag cleared,
                        // so the next scroll retries the same index; a failure on batch 0 changes
                        // nothing.
                        if (currentIndex > 0) {
                            isLoadingData = false;
                            TitleDisplayActivity.this.currentIndex = currentIndex - 1;
                        }
                    }
                }, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_title_display;
    }

    @Override
    public void initListener() {

    }

    @Override
    public Object newP() {
        // No presenter is used; every request goes through postRequest directly.
        return null;
    }
}
