/*
 * Shows the books of one reference type in a three-column grid, loaded in pages of twelve and
 * filtered by subject and grade chosen from drop-down popups. initData reads the launch extras,
 * then init wires an IPage whose load builds the request JSON and calls getBookData. The response
 * goes back through PageWrapper.addDataSource into mIAdapter, which either replaces or appends the
 * adapter's list. A filter choice stores the chosen id in subject or grade and restarts paging
 * with loadPageClose(true). isSummerEnter changes the request parameters, how the response is
 * read, which detail screen opens, and hides the subject filter.
 */
package com.braralor.ui.home.ajiasearch;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.braralor.Interface.GetCallBack;
import com.braralor.R;
import com.braralor.adapter.BookTypeAdapter;
import com.braralor.adapter.BookTypeTeatchAdapter;
import com.braralor.base.IAdapter;
import com.braralor.base.IPage;
import com.braralor.base.PageWrapper;
import com.braralor.http.ParamsUtil;
import com.braralor.http.URL;
import com.braralor.model.ErrorInfo;
import com.braralor.model.jsonbean.BookCityBean;
import com.braralor.model.jsonbean.SearchConditionBean;
import com.braralor.mvp.XActivity;
import com.braralor.parser.ResponseParser;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.DecimalUtil;
import com.braralor.utils.DisplayUtil;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.LogUtil;
import com.braralor.utils.ToastUtil;
import com.braralor.widget.CustomLoadMoreView;
import com.braralor.widget.CustomPopWindow;
import com.braralor.widget.MultipleStatusView;
import com.braralor.widget.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.braralor.widget.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BookTypeActivity extends XActivity {


    /**
     * Package-visible so the view binder can assign them. They are null again after unbind.
     */
    TextView backTv;
    TextView subjectSort;
    ImageView imgArrow2;
    RelativeLayout subjectSortLayout;
    TextView gradeSort;
    ImageView imgArrow3;
    RelativeLayout gradeSortLayout;
    RecyclerView recyclerView;
    MultipleStatusView statusView;
    TextView toolbarTitle;
    LinearLayout layout;
    View lind;
    private BookTypeTeatchAdapter mAdapter;
    private CustomPopWindow mSubjectWindow;
    /**
     * An empty string is the unfiltered state; the select-all row in the popup resets the value to
     * it.
     */
    private String subject="";//学科
    private String grade="";//年级
    private Gson mGson;
    private String referenceTypeId;//书籍类型Id
    private String name;
    /**
     * Fetched on the first subject-filter tap and then reused. Entries with a repeated subject id
     * are removed in place each time a popup opens.
     */
    private List<SearchConditionBean.StudyStageSubjectsBean> mStudyStageData;//获取学科
    /**
     * Filled once by addPopData from the grades extra. It stays empty when no grades were passed,
     * and the grade popup then lists nothing.
     */
    private List<SearchConditionBean.StudyStageSubjectsBean> mGradData = new ArrayList<>();
    private boolean isSummerEnter;
    private ArrayList<String> gradesArray;
    private PageWrapper mPageWrapper;
    private List<BookCityBean.ListBean> data = new ArrayList<>();
    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        isSummerEnter=intent.getBooleanExtra("isSummerEnter",false);
         referenceTypeId = intent.getStringExtra("parameter");//传入,参考书Id
         name = intent.getStringExtra("parameter1");//传入,参考书name
         gradesArray = intent.getStringArrayListExtra("parameter2");
        // In summer mode the request takes no subject, so the subject filter is hidden.
        if (isSummerEnter) {
            subjectSortLayout.setVisibility(View.GONE);
        }
        init();
        initListener();
    }

    public void init() {
        mGson = new Gson();
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        mAdapter=new BookTypeTeatchAdapter(data,isSummerEnter);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());//给recyclerview添加自定义加载更多view
        // Reaching the footer asks the wrapper for the next page with false, while filter changes
        // call the same method with true.
        mAdapter.setOnLoadMoreListener(() -> mPageWrapper.loadPageClose(false),recyclerView);//触发下一页
        mAdapter.disableLoadMoreIfNotFullPage();//数据不满一页时不触发加载更多
        // Called with the page to fetch. The current subject and grade are read at call time, so a
        // filter change takes effect on the next load without rebuilding this object.
        IPage iPage = new IPage() {
            @Override
            public void load(int page, int pageSize) {
                JSONObject jsonObject;
                if (isSummerEnter) {
                    jsonObject= ParamsUtil.QueryOneTypeReferenceBook(page, pageSize, referenceTypeId,grade);
                }else {
                    jsonObject= ParamsUtil.QueryOneTypeReferenceBook(page, pageSize, referenceTypeId,subject, grade);
                }
                getBookData(jsonObject.toString());
            }
        };
        // mIAdapter is a field initializer, so it already exists when init runs here.
        mPageWrapper=new PageWrapper<BookCityBean.ListBean>(mIAdapter,iPage);
        // Set before the first loadPage so the first request already uses it. Twelve items fill
        // four rows of the three-column grid.
        iPage.setPageSize(12);
        mPageWrapper.loadPage(true);
        toolbarTitle.setText(name);
        // Runs after the first request is sent. The grade list it builds only feeds the popup, not
        // the request.
        addPopData();
    }

    /**
     * Both modes end in one addDataSource call. On failure no data is added; postRequest shows the
     * error, the status view reflects the current list and the load-more footer offers a retry.
     */
    public void getBookData(String jsonObject) {
        postRequest(URL.getInstance().parentServer, jsonObject, new ResponseParser<BookCityBean>(BookCityBean.class), new GetCallBack() {
            @Override
            public void succeed(Object object) {
                BookCityBean bookCityBean= (BookCityBean) object;
                // Summer mode takes getList as is. Otherwise page and picPage are merged, and
                // every picPage entry is flagged as an image book. For example, 3 page items and 2
                // picPage items give a list of 5 whose last two are flagged.
                if (isSummerEnter) {
                    mPageWrapper.addDataSource(bookCityBean.getList());
                }else {
                    List<BookCityBean.ListBean> bookList=new ArrayList<>();
                    if (!CheckUtils.isEmpty(bookCityBean.getPage())) {
                        bookList.addAll(bookCityBean.getPage());
                    }
                    if (!CheckUtils.isEmpty(bookCityBean.getPicPage())){
                        for(BookCityBean.ListBean bean:bookCityBean.getPicPage()){
                            bean.setImageBook(true);
                        }
                        bookList.addAll(bookCityBean.getPicPage());
                    }
                    mPageWrapper.addDataSource(bookList);
                }
            }

            @Override
            public void fail(ErrorInfo errorInfo) {
                // getData is the list already on screen, so the empty view appears only if nothing
                // had loaded before this failure.
                showState(mAdapter.getData());
                mAdapter.loadMoreFail();
            }
        },true);
    }
    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BookCityBean.ListBean  bookCityBean= (BookCityBean.ListBean) mAdapter.getItem(position);
                // Covers a position for which the adapter returns no item.
                if (CheckUtils.isNull(bookCityBean)){
                    ToastUtil.show(BookTypeActivity.this,"不存在该书");
                    return;
                }
                if (isSummerEnter) {
                    IntentUtil.startActivity(mContext, BookDetailsActivity.class, new Intent().putExtra("bookId", bookCityBean.getId()).putExtra("name",bookCityBean.getName()));

                }else {
                    Intent putExtra = new Intent();
                    String bookId;
                    // Image books, the ones flagged in getBookData, are opened by their number
                    // instead of their id. The whole bean is passed along as well.
                    if (bookCityBean.isImageBook()) {
                        bookId = ((BookCityBean.ListBean)bookCityBean).getNumber();
                    }else {
                        bookId = ((BookCityBean.ListBean)bookCityBean).getId();
                    }
                    IntentUtil.startActivity(mContext, TeatchBookDetailActivity.class, putExtra.putExtra("bookId",bookId).putExtra("bookBean", bookCityBean));
                }        }
        });
    }
    //封装的接口，请求回来的数据,不为空就展示内容,为空就展示无结果的界面
     IAdapter<BookCityBean.ListBean> mIAdapter=new IAdapter() {
        @Override
        public void setDataSource(List list, boolean nextLoad) {
            showState(list);
            mAdapter.setNewData(list);
            LogUtil.i("isNextLoad="+nextLoad);
            mAdapter.loadMoreComplete();
            // nextLoad decides whether the footer keeps offering another page.
            mAdapter.setEnableLoadMore(nextLoad);
        }

        @Override
        public void loadMoreFinish(List list, boolean more) {
            mAdapter.addData(list);
            mAdapter.loadMoreComplete();
            mAdapter.setEnableLoadMore(more);
        }
    };

    public void showState(List data){
        //判断是否有数据
        if (CheckUtils.isEmpty(data)) {
            statusView.showEmpty();
        } else {
            statusView.showContent();
        }
    }

    /**
     * Each grade string is parsed to an int, and 1 to 12 map to a label; for example "10" gives
     * 高一. Any other value still adds an entry, with an empty label. The local name used below
     * shadows the field that holds the toolbar title.
     */
    private void addPopData() {
        if (CheckUtils.isEmpty(gradesArray)) {
            return;
        }
        for (String typeId : gradesArray) {
            int i = DecimalUtil.changeInt(typeId);
            String name = "";
            switch (i) {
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
            }
            // The original string, not the parsed number, is stored as the id that later becomes
            // the grade filter.
            SearchConditionBean.StudyStageSubjectsBean bean = new SearchConditionBean.StudyStageSubjectsBean(name, typeId);
            mGradData.add(bean);
        }
    }
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.subject_sort_layout://学科筛选
                // The conditions are requested only while the cached list is empty. If the request
                // fails or returns no subjects, no popup opens, and the next tap tries again.
                if (CheckUtils.isEmpty(mStudyStageData)) {
                    getRequest(URL.getInstance().searchCondition, new ResponseParser<SearchConditionBean>(SearchConditionBean.class),new GetCallBack() {
                        @Override
                        public void succeed(Object object) {
                            SearchConditionBean searchCondition= (SearchConditionBean) object;
                            mStudyStageData = searchCondition.getStudyStageSubjects();
                            if (!CheckUtils.isEmpty(mStudyStageData)) {
                                showPopSubjectList(true);
                            }
                        }

                        @Override
                        public void fail(ErrorInfo errorInfo) {
                        }
                    },true);
                }else {
                    showPopSubjectList(true);
                }
                break;
            case R.id.grade_sort_layout://年级筛选
                // The grade popup needs no request; it uses the list built by addPopData.
                showPopSubjectList(false);
                break;
        }
    }
    //返回按钮的点击监听
    public void onViewClicked() {
        finish();
    }
    /*筛选的pop*/
    public CustomPopWindow showPopSubjectList(final boolean isSubject) {
        if (isSubject) {
            imgArrow2.setBackground(getResources().getDrawable(R.mipmap.arrow_top));
        } else {
            imgArrow3.setBackground(getResources().getDrawable(R.mipmap.arrow_top));
        }

        View popContentView = LayoutInflater.from(this).inflate(R.layout.pop_window_word, null);
        TextView tv_selectall = (TextView) popContentView.findViewById(R.id.tv_selectall);
        RecyclerView lv_bookselect = (RecyclerView) popContentView.findViewById(R.id.grid_view);
        if (isSubject) {
            lv_bookselect.setLayoutManager(new GridLayoutManager(this,3));
            lv_bookselect.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                    .size(DisplayUtil.dip2px(this, 5.0F))
                    .colorResId(R.color.ffffff)
                    .build());
            lv_bookselect.addItemDecoration(new VerticalDividerItemDecoration.Builder(this)
                    .size(DisplayUtil.dip2px(this, 5.0F))
                    .colorResId(R.color.ffffff)
                    .build());
        }else {
            lv_bookselect.setLayoutManager(new LinearLayoutManager(this));
        }
        int vid = isSubject ? R.layout.gv_subject_conditions : R.layout.lv_bookselect_item;
        // For each i, j walks down from the end to i+1 and removes any entry with the same subject
        // id. Walking backwards means a removal never shifts an index still to be checked. For
        // example, ids A,B,A,A become A,B: at i=0, j=3 and then j=2 are removed.
        if (!CheckUtils.isEmpty(mStudyStageData)) {
            for (int i = 0; i < mStudyStageData.size(); i++) {
                for (int j = mStudyStageData.size() - 1; j > i; j--) {
                    if (mStudyStageData.get(i).getSubjectId().equals(mStudyStageData.get(j).getSubjectId())) {
                        mStudyStageData.remove(j);
                    }
                }
            }

        }
        // The layout and the data source are both chosen by the same flag.
        BookTypeAdapter mBookTypeAdapter = new BookTypeAdapter(vid,isSubject?mStudyStageData:mGradData);//动态加载list_item
        lv_bookselect.setAdapter(mBookTypeAdapter);
        tv_selectall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSubject) {
                    subject = "";
                    subjectSort.setText("学段");
                } else {
                    grade = "";
                    gradeSort.setText("年级");
                }
                // Restarting with true reloads from the first page under the cleared filter.
                mPageWrapper.loadPageClose(true);
                // mSubjectWindow is assigned below, before the popup is shown, so it is set by the
                // time this listener can run.
                mSubjectWindow.dissmiss();
            }
        });

        mBookTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchConditionBean.StudyStageSubjectsBean item = (SearchConditionBean.StudyStageSubjectsBean) mBookTypeAdapter.getItem(position);
                if (isSubject) {
                    subject= item.getSubjectId();
                    subjectSort.setText(item.getSubjectName());
                } else {
                    grade= item.getSubjectId();
                    gradeSort.setText(item.getSubjectName());
                }
                mPageWrapper.loadPageClose(true);
                mSubjectWindow.dissmiss();
            }
        });


        mSubjectWindow = new CustomPopWindow.PopupWindowBuilder(this).setView(popContentView).enableBackgroundDark(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnDissmissListener(() -> {
                    if (isSubject) {
                        imgArrow2.setBackground(getResources().getDrawable(R.mipmap.arrow_down));
                    } else {
                        imgArrow3.setBackground(getResources().getDrawable(R.mipmap.arrow_down));
                    }
                }).enableBackgroundDark(false).create();
        // Drops the popup below the lind view, under the filter bar.
        mSubjectWindow.showAsDropDown(lind);
        return mSubjectWindow;
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_book_type;
    }

    @Override
    public Object newP() {
        // Returns null; nothing in this class reads a presenter.
        return null;
    }
}
