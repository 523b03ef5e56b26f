/*
 * Shows a three-column grid of books whose title and source depend on the int "parameter1" in the
 * starting intent. For type 2 the grid shows the serializable "parameter" list as given and the
 * filter bar is hidden; for any other type it loads pages of 12 from the server through a
 * PageWrapper, filtered by grade and publisher. The grade list comes from string resources, the
 * publisher list from a one-time request, and both open in a dropdown whose selection reloads the
 * grid from its first page. Responses come back through RequestHandler, which sends successes to
 * notifyUi by request code and failures to loadFail.
 */
package com.braralor.activity.textbook;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.braralor.R;
import com.braralor.adapter.BookCity2Adapter;
import com.braralor.adapter.BookTypeAdapter;
import com.braralor.base.BaseActivity;
import com.braralor.base.IAdapter;
import com.braralor.base.IPage;
import com.braralor.base.PageWrapper;
import com.braralor.http.ParamsUtil;
import com.braralor.model.jsonbean.BookCityBean;
import com.braralor.model.jsonbean.SearchConditionBean;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.LogUtil;
import com.braralor.utils.UtilSendRequest;
import com.braralor.widget.CustomLoadMoreView;
import com.braralor.widget.CustomPopWindow;
import com.braralor.widget.MultipleStatusView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class EnglishBookTypeActivity extends BaseActivity {

    private int index = 0;
    @Bind(R.id.text_title_name)
    TextView textTitleName;
    @Bind(R.id.imbtn_back)
    RelativeLayout imbtnBack;
    @Bind(R.id.choose_project_top)
    RelativeLayout chooseProjectTop;
    @Bind(R.id.subject_sort)
    TextView subjectSort;
    @Bind(R.id.img_arrow_2)
    ImageView imgArrow2;
    @Bind(R.id.subject_sort_layout)
    RelativeLayout subjectSortLayout;
    @Bind(R.id.grade_sort)
    TextView gradeSort;
    @Bind(R.id.img_arrow_3)
    ImageView imgArrow3;
    @Bind(R.id.grade_sort_layout)
    RelativeLayout gradeSortLayout;
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.lin)
    View lin;
    @Bind(R.id.book_recycler_view)
    RecyclerView bookRecyclerView;
    @Bind(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;
    private BookCity2Adapter mAdapter;
    private PageWrapper mPageWrapper;
    /**
     * The list handed in by the starting intent; only the type 2 branch shows it.
     */
    private List<BookCityBean.ListBean> mCursesData;
    /**
     * Read once in init and used again on item clicks; 0 when the intent carries no "parameter1".
     */
    private int type;
    /**
     * The most recently built dropdown; its list and clear handlers dismiss it through this field,
     * so each popup overwrites it.
     */
    private CustomPopWindow mSubjectWindow;
    /**
     * Made at field initialisation, so it exists before any request in init can be sent.
     */
    private RequestHandler requestHandler = new RequestHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessment_center);
        // Must come before init, since init sets text, visibility and the adapter on bound views.
        ButterKnife.bind(this);
        init();
        // initListener uses mAdapter, so it only works after init has created it.
        initListener();
    }


    @Override
    public void init() {
        super.init();
        // Unchecked cast of the serializable extra; null when the intent has none.
        mCursesData = (List<BookCityBean.ListBean>) getIntent().getSerializableExtra("parameter");
        type = getIntent().getIntExtra("parameter1", 0);
        String title = "";
        // Types outside 1 to 4 keep the empty title but still take the paging branch below.
        switch (type) {
            case 1:
                title = "推荐评测";
                break;
            case 2:
                // Hiding the filter bar removes the grade and publisher dropdowns for this list.
                layout.setVisibility(View.GONE);
                title = "我的评测";
                break;
            case 3:
                title = "课文评测";
                break;
            case 4:
                title = "单词评测";
                break;
        }
        textTitleName.setText(title);
        bookRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // mlistData is set where it is declared, which runs before onCreate, so the adapter starts
        // with that empty list rather than null.
        mAdapter = new BookCity2Adapter(R.layout.gv_bookcity_item, mlistData, BookCity2Adapter.MATERIALS_SELECT_ENTER);
        bookRecyclerView.setAdapter(mAdapter);
        // Type 2 shows a fixed list with no load-more and no PageWrapper, so mPageWrapper stays
        // null on this path.
        if (type == 2) {
            if (CheckUtils.isEmpty(mCursesData)) {
                multipleStatusView.showEmpty();
            } else {
                multipleStatusView.showContent();
            }
            mAdapter.setNewData(mCursesData);

        } else {
            // Fills the grade choices before any dropdown can be opened.
            addPopData();
            mAdapter.setLoadMoreView(new CustomLoadMoreView());
            mAdapter.setOnLoadMoreListener(() -> mPageWrapper.loadPage(false), bookRecyclerView);
            // Stops load-more from firing when one page does not fill the screen.
            mAdapter.disableLoadMoreIfNotFullPage();
            IPage iPage = new IPage() {
                @Override
                public void load(int startIndex, int pageSize) {
                    // Reads grade and publisherId at call time, so a reload after a dropdown
                    // choice uses the new filter; both are empty until one is picked.
                    JSONObject pare = ParamsUtil.istEduBook(grade, publisherId, startIndex, "003", pageSize);
                    // The response carries request code 1042, which notifyUi handles as a page of
                    // books.
                    UtilSendRequest.sendRequest(EnglishBookTypeActivity.this, 1, "https://app.edu-books.example/app-middle-server-v4/api/ParentServer/single", pare, requestHandler, 1042);
                }
            };
            // With 12 per page, four rows of the three-column grid fill one page.
            iPage.setPageSize(12);
            // mIAdapter receives the pages; setDataSource replaces the grid and loadMoreFinish
            // appends to it.
            mPageWrapper = new PageWrapper<BookCityBean.ListBean>(mIAdapter, iPage);
            mPageWrapper.loadPage(true);
            mPageWrapper.isFirstPage();
        }
    }


    @Override
    public void initListener() {
        super.initListener();
        mAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            BookCityBean.ListBean item = (BookCityBean.ListBean) baseQuickAdapter.getItem(i);
            if (item != null) {
                // Type 4 opens the word list with the book id under "parameter"; every other type
                // opens the directory with it under "bookId".
                if (type == 4) {
                    IntentUtil.startActivity(WordActivity.class, new Intent().putExtra("parameter", item.getId()).putExtra("booName", item.getName()));
                } else {
                    IntentUtil.startActivity(DirectoryActivity.class, new Intent().putExtra("bookId", item.getId()).putExtra("booName", item.getName()));
                }
            }
        });
    }

    @OnClick({R.id.imbtn_back, R.id.subject_sort_layout, R.id.grade_sort_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imbtn_back:
                finish();
                break;
            case R.id.subject_sort_layout:
            case R.id.grade_sort_layout:
                // The grade header opens the local grade list (flag false); the other header opens
                // the publisher list (flag true).
                if (view.getId() == R.id.grade_sort_layout) {
                    showPopSubjectList(false);

                } else {
                    // Publishers are fetched only while the list is empty, so after one filled
                    // response later taps open the popup at once.
                    if (CheckUtils.isEmpty(mStudyStageData)) {
                        // The flag blocks a second request while one is pending; loadFail or the
                        // 1059 response clears it.
                        if (mPublisherLoading) {
                            break;
                        }
                        mPublisherLoading = true;
                        //请求网络
                        UtilSendRequest.sendRequest(this, 0, "https://app.edu-books.example/app-middle-server-v4/v1/sta/books/searchCondition", null, requestHandler, 1059);
                    } else {
                        showPopSubjectList(true);
                    }
                }

                break;
        }
    }

    private String publisherId = "";
    private String grade = "";
    List<BookCityBean.ListBean> mlistData = new ArrayList<>();

    /**
     * The callbacks PageWrapper uses to hand pages back to the grid.
     */
    IAdapter mIAdapter = new IAdapter<BookCityBean.ListBean>() {

        @Override
        public void setDataSource(List<BookCityBean.ListBean> dataList, boolean hasNext) {
            // An empty first page shows the empty view instead of a blank grid.
            if (CheckUtils.isEmpty(dataList)) {
                multipleStatusView.showEmpty();
            } else {
                multipleStatusView.showContent();
            }
            mAdapter.setNewData(dataList);
            LogUtil.i("isNextLoad=" + hasNext);
            mAdapter.loadMoreComplete();
            // hasNext comes from the wrapper; false turns load-more off, so the last page asks for
            // no more.
            mAdapter.setEnableLoadMore(hasNext);
        }

        @Override
        public void loadMoreFinish(List<BookCityBean.ListBean> dataList, boolean hasNext) {
            LogUtil.i("isNextLoad=" + hasNext);
            mAdapter.addData(dataList);
            mAdapter.loadMoreComplete();
            mAdapter.setEnableLoadMore(hasNext);
        }
    };

    /**
     * The handler sends every failed request here, including a failed publisher request. An empty
     * grid then shows the error view.
     */
    public void loadFail() {
        // Clearing the flag lets the next publisher-header tap send the request again.
        mPublisherLoading = false;
        mAdapter.loadMoreFail();
        // When some books are already shown, only the load-more footer reports failure and the
        // grid keeps its data.
        if (CheckUtils.isEmpty(mAdapter.getData())) {
            multipleStatusView.showError();
        }
    }


    /**
     * s is the response text and what the request code that RequestHandler read from msg.arg1.
     */
    private void notifyUi(String s, int what) {
        switch (what) {
            case 1042:
                BookCityBean bookCityBean = JSON.parseObject(s, BookCityBean.class);
                int totalPage = bookCityBean.getTotalPage();
                List<BookCityBean.ListBean> list = bookCityBean.getList();
                // totalPage lets the wrapper decide whether a further page exists before calling
                // back into mIAdapter.
                mPageWrapper.addDataSource(list, totalPage);
                break;
            case 1059:
                mPublisherLoading = false;
                LogUtil.e("jsonStr=" + s);
                SearchConditionBean userBeanInfo = new Gson().fromJson(s, SearchConditionBean.class);
                List<SearchConditionBean.PublishersBean> publishersBeen = userBeanInfo.getPublishers();
                // An empty publisher list leaves mStudyStageData empty, so the next header tap
                // requests it again.
                if (CheckUtils.isEmpty(publishersBeen)) {
                    return;
                }
                // Each publisher becomes a name and id pair, the shape the dropdown adapter shows
                // for grades as well.
                for (SearchConditionBean.PublishersBean bean : publishersBeen) {
                    SearchConditionBean.StudyStageSubjectsBean mStudyStageSubjectsBean = new SearchConditionBean.StudyStageSubjectsBean(bean.getVersion_name(), bean.getId());
                    mStudyStageData.add(mStudyStageSubjectsBean);
                }
                if (!CheckUtils.isEmpty(mStudyStageData)) {
                    // Opens the popup as soon as the data arrives, completing the tap that started
                    // the request.
                    showPopSubjectList(true);
                }
                break;
        }

    }

    private void addPopData() {
        // The two arrays are read as parallel lists: entry i of the first is the label, entry i of
        // the second its id.
        String[] arry = getResources().getStringArray(R.array.grad_arry);
        String[] arry_id = getResources().getStringArray(R.array.grad_arry_id);
        // Takes exactly the first six entries, so both arrays need at least six or this throws;
        // each call appends six more to mGradData.
        for (int i = 0; i < 6; i++) {
            SearchConditionBean.StudyStageSubjectsBean bean = new SearchConditionBean.StudyStageSubjectsBean(arry[i], arry_id[i]);
            mGradData.add(bean);
        }
    }

    private List<SearchConditionBean.StudyStageSubjectsBean> mGradData = new ArrayList<>();
    private List<SearchConditionBean.StudyStageSubjectsBean> mStudyStageData = new ArrayList<>();
    private boolean mPublisherLoading = false;

    /**
     * flag true shows publishers and sets publisherId and the gradeSort label; flag false shows
     * grades and sets grade and the subjectSort label. A new popup is built on every call.
     */
    public CustomPopWindow showPopSubjectList(boolean flag) {
        if (flag) {
            // The arrow flipped here is turned back down by the dismiss listener, which resets
            // both arrows.
            imgArrow3.setBackground(getResources().getDrawable(R.mipmap.arrow_top));
        } else {
            imgArrow2.setBackground(getResources().getDrawable(R.mipmap.arrow_top));
        }
        View root = LayoutInflater.from(this).inflate(R.layout.pop_window_word, null);
        TextView tv_selectall = (TextView) root.findViewById(R.id.tv_selectall);
        RecyclerView gridView = (RecyclerView) root.findViewById(R.id.grid_view);
        gridView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the list itself, so the popup shows whatever that list holds when
        // opened.
        BookTypeAdapter mBookTypeAdapter = new BookTypeAdapter(R.layout.lv_bookselect_item, flag ? mStudyStageData : mGradData);
        gridView.setAdapter(mBookTypeAdapter);
        // The clear row empties the chosen filter and puts the header text back before reloading.
        tv_selectall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag) {
                    publisherId = "";
                    gradeSort.setText("出版社");
                } else {
                    grade = "";
                    subjectSort.setText("年级");
                }
                // Both handlers reload from the first page with the new filter, then close the
                // popup.
                mPageWrapper.loadPageClose(true);
                mSubjectWindow.dissmiss();
            }
        });
        mBookTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchConditionBean.StudyStageSubjectsBean item = (SearchConditionBean.StudyStageSubjectsBean) mBookTypeAdapter.getItem(position);
                if (flag) {
                    publisherId = item.getSubjectId();
                    gradeSort.setText(item.getSubjectName());
                } else {
                    grade = item.getSubjectId();
                    subjectSort.setText(item.getSubjectName());
                }
                mPageWrapper.loadPageClose(true);
                mSubjectWindow.dissmiss();
            }
        });
        mSubjectWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(root).enableBackgroundDark(true).size(-1, -2)//显示大小
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        imgArrow2.setBackground(getResources().getDrawable(R.mipmap.arrow_down));
                        imgArrow3.setBackground(getResources().getDrawable(R.mipmap.arrow_down));
                    }
                }).enableBackgroundDark(false)
                .create();
        // lin anchors the dropdown, so it opens just below that view.
        mSubjectWindow.showAsDropDown(lin);
        return mSubjectWindow;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued responses so none reach notifyUi or loadFail after the activity is
        // destroyed.
        requestHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Static with a weak reference, so a response still queued does not keep a closed activity in
     * memory.
     */
    private static class RequestHandler extends Handler {
        private WeakReference<EnglishBookTypeActivity> atyInstance;

        public RequestHandler(EnglishBookTypeActivity aty) {
            atyInstance = new WeakReference<EnglishBookTypeActivity>(aty);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Ignores the message once the activity has been collected or is finishing.
            EnglishBookTypeActivity tui = atyInstance == null ? null : atyInstance.get();
            if (tui != null && !tui.isFinishing()) {
                int type = msg.arg1;
                // what 0 marks success with the response text in obj; any other value goes to
                // loadFail without reading the request code.
                if (msg.what == 0) {
                    tui.notifyUi(msg.obj.toString(), type);
                } else {
                    tui.loadFail();
                }
            }
        }
    }

}
