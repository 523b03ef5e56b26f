/*
 * Lists reference books of one category in a three-column grid, paged 12 at a time, filtered by
 * optional subject and grade values chosen from dropdown popups. PageWrapper joins the IPage
 * loader, which sends the book request, to the IAdapter callbacks that fill or extend the grid
 * adapter. Network replies come back through RequestHandler, which passes successful bodies to
 * notifyUi by request code: 1042 for book pages and 1059 for subject conditions. The summer entry
 * mode hides the subject filter, builds grade choices from the intent and opens a different detail
 * screen.
 */
package com.braralor.activity.ajiasearch.teachingAssistants;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.braralor.R;
import com.braralor.adapter.BookTypeAdapter;
import com.braralor.adapter.BookTypeTeatchAdapter;
import com.braralor.base.BaseActivity;
import com.braralor.base.IAdapter;
import com.braralor.base.IPage;
import com.braralor.base.PageWrapper;
import com.braralor.http.ParamsUtil;
import com.braralor.model.jsonbean.BookCityBean;
import com.braralor.model.jsonbean.SearchConditionBean;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.DecimalUtil;
import com.braralor.utils.DisplayUtil;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.LogUtil;
import com.braralor.utils.ToastUtil;
import com.braralor.utils.UtilSendRequest;
import com.braralor.widget.CustomLoadMoreView;
import com.braralor.widget.CustomPopWindow;
import com.braralor.widget.MultipleStatusView;
import com.braralor.widget.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.braralor.widget.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BookTypeActivity extends BaseActivity {
    @Bind(R.id.back_tv)
    TextView backTv;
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
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.status_view)
    MultipleStatusView statusView;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.lind)
    View lind;
    /**
     * Receives every request result; it holds the activity only weakly and is cleared in
     * onDestroy.
     */
    private RequestHandler requestHandler = new RequestHandler(this);
    /**
     * Empty subject and grade mean no filter; the popups set them to an entry's subject id and the
     * select-all row resets them to empty.
     */
    private String subject = "";
    private String grade = "";

    private BookTypeTeatchAdapter mAdapter;
    private Gson mGson;
    private String referenceTypeId; //一级分类的ID
    private String name; // 分类名称
    private List<SearchConditionBean.StudyStageSubjectsBean> mStudyStageData;
    /**
     * Grade choices built once from gradesArray by addPopData; the list stays empty when no grades
     * were passed.
     */
    private List<SearchConditionBean.StudyStageSubjectsBean> mGradData = new ArrayList<>();
    private List<BookCityBean.ListBean> data = new ArrayList<>();
    private CustomPopWindow mSubjectWindow;
    private PageWrapper mPageWrapper;
    private boolean isSummerEnter;//是否是暑期入口
    private ArrayList<String> gradesArray;//暑期入口年级数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_type);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Extras: parameter is the category id sent with every book request, parameter1 is the
        // toolbar title and parameter2 is the list of grade values for the grade popup.
        isSummerEnter = intent.getBooleanExtra("isSummerEnter", false);
        referenceTypeId = intent.getStringExtra("parameter");
        name = intent.getStringExtra("parameter1");
        gradesArray = intent.getStringArrayListExtra("parameter2");
        // In summer mode only the grade filter is offered, which matches the request that omits
        // subject.
        if (isSummerEnter == true) {
            subjectSortLayout.setVisibility(View.GONE);
        }
        init();
        initListener();
    }

    @Override
    public void init() {
        super.init();
        mGson = new Gson();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new BookTypeTeatchAdapter(data, isSummerEnter);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // The lambda only reads mPageWrapper when the user scrolls to the end, so it may be
        // registered before mPageWrapper is created a few lines below; false asks for the next
        // page, unlike the true passed on a full reload.
        mAdapter.setOnLoadMoreListener(() -> mPageWrapper.loadPageClose(false), recyclerView);
        mAdapter.disableLoadMoreIfNotFullPage();

        IPage mIPage = new IPage() {
            @Override
            public void load(int pageNum, int pageSize) {
                // Summer mode sends only the category and grade, the other mode also sends
                // subject; both use request code 1042 so notifyUi can tell the reply apart.
                JSONObject params = isSummerEnter == true ? ParamsUtil.QueryOneTypeReferenceBook(pageNum, pageSize, referenceTypeId, grade) : ParamsUtil.QueryOneTypeReferenceBook(pageNum, pageSize, referenceTypeId, subject, grade);
                UtilSendRequest.sendRequest(BookTypeActivity.this, 1, "https://api.host.example/app-middle-server-v4/api/ParentServer/single", params, requestHandler, 1042);
            }
        };
        // mIAdapter is a field initialised at construction, so it already exists here, and its
        // callbacks reach mAdapter only after init has assigned it.
        mPageWrapper = new PageWrapper(mIAdapter, mIPage);
        mIPage.setPageSize(12);
        mPageWrapper.loadPage(true);
        toolbarTitle.setText(name);
        addPopData();

    }

    /**
     * PageWrapper calls setDataSource for a first or reloaded page, replacing the grid contents,
     * and loadMoreFinish for later pages, appending them; in both, isNextLoad decides whether
     * load-more stays enabled.
     */
    IAdapter mIAdapter = new IAdapter<BookCityBean.ListBean>() {
        @Override
        public void setDataSource(List<BookCityBean.ListBean> datas, boolean isNextLoad) {
            // Shows the empty view when a fresh page has no books, so a filter with no results
            // reads as empty rather than blank.
            showState(datas);
            mAdapter.setNewData(datas);
            LogUtil.i("isNextLoad=" + isNextLoad);
            mAdapter.loadMoreComplete();
            mAdapter.setEnableLoadMore(isNextLoad);
        }

        @Override
        public void loadMoreFinish(List<BookCityBean.ListBean> datas, boolean isNextLoad) {
            mAdapter.addData(datas);
            mAdapter.loadMoreComplete();
            mAdapter.setEnableLoadMore(isNextLoad);
        }
    };

    @Override
    public void initListener() {
        super.initListener();
        // The item can be missing, in which case a toast says the book does not exist and nothing
        // opens.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            BookCityBean.ListBean item = mAdapter.getItem(position);
            if (CheckUtils.isNull(item)) {
                ToastUtil.show(BookTypeActivity.this, "不存在该书");
                return;
            }
            if (isSummerEnter == true) {
                IntentUtil.startActivity(BookDetailsActivity.class, new Intent().putExtra("bookId", item.getId()).putExtra("name", item.getName()));
            } else {
                Intent intent = new Intent();
                // Books from the picture list were flagged as image books in notifyUi and are
                // opened by their number rather than their id.
                String bookId = item.isImageBook() ? item.getNumber() : item.getId();
                IntentUtil.startActivity(TeatchBookDetailActivity.class, intent.putExtra("bookId", bookId).putExtra("bookBean", item));
            }

        });
    }

    /**
     * Used both for loaded pages and, with null, for a failed book request, so a failure also
     * shows the empty view.
     */
    public void showState(List<BookCityBean.ListBean> data) {
        if (CheckUtils.isEmpty(data)) {
            statusView.showEmpty();
        } else {
            statusView.showContent();
        }
    }

    /**
     * Pairs each grade value with a label for the grade popup; for example "3" becomes 三年级 and
     * "11" becomes 高二.
     */
    private void addPopData() {
        if (CheckUtils.isEmpty(gradesArray)) return;
        String name;
        for (String grade : gradesArray) {
            // The switch works on the value DecimalUtil.changeInt gives for the string, and only 1
            // to 12 have labels.
            switch (DecimalUtil.changeInt(grade)) {
                case 1:
                    name = "一年级";
                    break;
                case 2:
                    name = "二年级";
                    break;
                case 3:
                    name = "三年级";
                    break;
                case 4:
                    name = "四年级";
                    break;
                case 5:
                    name = "五年级";
                    break;
                case 6:
                    name = "六年级";
                    break;
                case 7:
                    name = "七年级";
                    break;
                case 8:
                    name = "八年级";
                    break;
                case 9:
                    name = "九年级";
                    break;
                case 10:
                    name = "高一";
                    break;
                case 11:
                    name = "高二";
                    break;
                case 12:
                    name = "高三";
                    break;
                default:
                    name = "";
                    break;
            }
            // A value outside 1 to 12 is still added, with an empty label, so the popup keeps one
            // row per grade passed in.
            SearchConditionBean.StudyStageSubjectsBean stageSubjectsBean = new SearchConditionBean.StudyStageSubjectsBean(name, grade);
            mGradData.add(stageSubjectsBean);
        }
    }

    @OnClick({R.id.subject_sort_layout, R.id.grade_sort_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.subject_sort_layout:
                // Subject conditions are fetched on the first tap only; notifyUi opens the popup
                // when the reply has entries, and later taps reuse the stored list.
                if (CheckUtils.isEmpty(mStudyStageData)) {
                    UtilSendRequest.sendRequest(this, 0, "https://api.host.example/app-middle-server-v4/v1/sta/books/searchCondition", null, requestHandler, 1059);
                } else {
                    showPopSubjectList(true);
                }
                break;
            case R.id.grade_sort_layout:
                // The grade popup needs no request because its list came from the intent; it is
                // empty when no grades were passed.
                showPopSubjectList(false);
                break;
        }

    }

    @OnClick(R.id.back_tv)
    public void onViewClicked() {
        finish();
    }

    /**
     * Receives only successful bodies; requestWhat is the code given to sendRequest, and any other
     * code is ignored.
     */
    public void notifyUi(String jsonStr, int requestWhat) {
        switch (requestWhat) {
            case 1042:
                BookCityBean mBookCityBean = mGson.fromJson(jsonStr, BookCityBean.class);
                if (isSummerEnter == true) {
                    // Summer replies carry one list, while the other mode merges the ordinary page
                    // list with the picture list, ordinary books first.
                    mPageWrapper.addDataSource(mBookCityBean.getList());
                } else {
                    List<BookCityBean.ListBean> mData = new ArrayList<>();
                    if (!CheckUtils.isEmpty(mBookCityBean.getPage())) {
                        mData.addAll(mBookCityBean.getPage());
                    }

                    if (!CheckUtils.isEmpty(mBookCityBean.getPicPage())) {
                        //标记为图片书
                        for (BookCityBean.ListBean picBean : mBookCityBean.getPicPage()) {
                            // The flag set here later makes the item click pass the book's number
                            // instead of its id.
                            picBean.setImageBook(true);
                        }
                        mData.addAll(mBookCityBean.getPicPage());
                    }
                    mPageWrapper.addDataSource(mData);
                }
                break;
            // Stores the conditions so later taps skip the request, and opens the popup only when
            // at least one entry arrived.
            case 1059:
                LogUtil.e("jsonStr=" + jsonStr);
                SearchConditionBean bean = mGson.fromJson(jsonStr, SearchConditionBean.class);
                mStudyStageData = bean.getStudyStageSubjects();
                if (!CheckUtils.isEmpty(mStudyStageData)) {
                    showPopSubjectList(true);
                }
                break;
        }
    }

    /**
     * Static, with a weak reference, so a pending message does not keep a closed activity alive;
     * messages for a finishing activity are dropped.
     */
    private static class RequestHandler extends Handler {
        private WeakReference<BookTypeActivity> atyInstance;

        public RequestHandler(BookTypeActivity activity) {
            this.atyInstance = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BookTypeActivity activity = atyInstance == null ? null : atyInstance.get();
            if (activity != null && !activity.isFinishing()) {
                // 根据请求执行不同的方法
                int shouldExecuteWhat = msg.arg1;
                // arg1 carries the request code and what is 0 on success; a failed book request
                // shows the empty view, while a failed condition request does nothing.
                if (msg.what != 0 && shouldExecuteWhat == 1042) {
                    activity.showState(null);
                }
                if (msg.what == 0) {// 成功
                    activity.notifyUi(msg.obj.toString(), shouldExecuteWhat);

                }
            }

        }
    }

    /**
     * Builds a new popup on every call and stores it in mSubjectWindow, which the row and
     * select-all listeners then dismiss; the arrow points up while it is open.
     */
    public CustomPopWindow showPopSubjectList(boolean isSubject) {
        if (isSubject) {
            imgArrow2.setBackground(getResources().getDrawable(R.mipmap.arrow_top));
        } else {
            imgArrow3.setBackground(getResources().getDrawable(R.mipmap.arrow_top));
        }

        View mTagView = LayoutInflater.from(this).inflate(R.layout.pop_window_word, null);
        TextView tvSelectall = (TextView) mTagView.findViewById(R.id.tv_selectall);
        RecyclerView gvCondition = (RecyclerView) mTagView.findViewById(R.id.grid_view);
        if (isSubject) {
            gvCondition.setLayoutManager(new GridLayoutManager(this, 3));
            gvCondition.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).size(DisplayUtil.dip2px(this, 5)).colorResId(R.color.ffffff).build());
            gvCondition.addItemDecoration(new VerticalDividerItemDecoration.Builder(this).size(DisplayUtil.dip2px(this, 5)).colorResId(R.color.ffffff).build());
        } else {
            gvCondition.setLayoutManager(new LinearLayoutManager(this));
        }
        // Subjects use a three-column grid with 5dp white dividers and grades use a single-column
        // list, each with its own row layout.
        int layoutId = isSubject ? R.layout.gv_subject_conditions : R.layout.lv_bookselect_item;
        //过滤
        if (!CheckUtils.isEmpty(mStudyStageData)) {
            //外循环是循环的次数
            for (int i = 0; i < mStudyStageData.size(); i++) {
                //内循环是 外循环一次比较的次数
                for (int j = mStudyStageData.size() - 1; j > i; j--) {
                    // Removes later entries whose subject id repeats an earlier one, in place,
                    // scanning j from the end so removals never shift indexes still to visit; for
                    // ids a, b, a, c, b the pass for i=0 drops the third and the pass for i=1
                    // drops the last, leaving a, b, c. It runs for grade popups too, whenever
                    // subjects are loaded.
                    if (mStudyStageData.get(i).getSubjectId().equals(mStudyStageData.get(j).getSubjectId())) {
                        mStudyStageData.remove(j);
                    }
                }
            }
        }
        // Both lists hold the same bean type, so a tapped row gives an id to filter on and a name
        // for the label whichever popup is open.
        BookTypeAdapter mBookTypeAdapter = new BookTypeAdapter(layoutId, isSubject ? mStudyStageData : mGradData);
        gvCondition.setAdapter(mBookTypeAdapter);

        tvSelectall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSubject) {
                    // Select-all clears only the popup's own filter and restores its default
                    // label, then reloads from the first page with the other filter unchanged.
                    subject = "";
                    subjectSort.setText("学段");
                } else {
                    grade = "";
                    gradeSort.setText("年级");
                }
                mPageWrapper.loadPageClose(true);
                mSubjectWindow.dissmiss();
            }
        });

        mBookTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            SearchConditionBean.StudyStageSubjectsBean bean = (SearchConditionBean.StudyStageSubjectsBean) mBookTypeAdapter.getItem(position);
            if (isSubject) {
                // The chosen id becomes the filter value sent with the next request, and the
                // reload with true replaces the grid rather than appending to it.
                subject = bean.getSubjectId();
                subjectSort.setText(bean.getSubjectName());
            } else {
                grade = bean.getSubjectId();
                gradeSort.setText(bean.getSubjectName());
            }
            mPageWrapper.loadPageClose(true);
            mSubjectWindow.dissmiss();

        });
        mSubjectWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(mTagView)
                .enableBackgroundDark(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnDissmissListener(() -> {
                    // Turns the arrow back down however the popup closes: by a row, by select-all
                    // or by a tap outside.
                    if (isSubject) {
                        imgArrow2.setBackground(getResources().getDrawable(R.mipmap.arrow_down));
                    } else {
                        imgArrow3.setBackground(getResources().getDrawable(R.mipmap.arrow_down));
                    }
                })
                .enableBackgroundDark(false)
                .create();
        // Anchored below the lind view, so the popup opens just under the filter bar.
        mSubjectWindow.showAsDropDown(lind);
        return mSubjectWindow;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending request messages so no reply is handled after the activity is gone.
        requestHandler.removeCallbacksAndMessages(null);
    }
}
