/*
 * Shows a three-column grid of textbooks for one of several assessment modes, chosen by an int
 * intent extra. The books either come as a single list passed in the intent or are fetched from
 * the server twelve to a page. In the paged modes a PageWrapper drives loadData, and the results
 * come back through mIAdapter, which replaces or appends adapter data and switches load-more on or
 * off. Two popups filter the request by publisher or by grade, and tapping a book opens
 * WordActivity in mode 4 and DirectoryActivity otherwise.
 */
package com.braralor.ui.center.textbook;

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
import com.braralor.Interface.GetCallBack;
import com.braralor.R;
import com.braralor.adapter.BookCity2Adapter;
import com.braralor.adapter.BookTypeAdapter;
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
import com.braralor.utils.IntentUtil;
import com.braralor.utils.LogUtil;
import com.braralor.widget.CustomLoadMoreView;
import com.braralor.widget.CustomPopWindow;
import com.braralor.widget.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

public class EnglishBookTypeActivity extends XActivity {

    TextView textTitleName;
    RelativeLayout imbtnBack;
    RelativeLayout chooseProjectTop;
    TextView subjectSort;
    ImageView imgArrow2;
    RelativeLayout subjectSortLayout;
    TextView gradeSort;
    ImageView imgArrow3;
    RelativeLayout gradeSortLayout;
    LinearLayout layout;
    View lin;
    RecyclerView bookRecyclerView;
    MultipleStatusView multipleStatusView;
    /**
     * Book list read from the intent's parameter extra; it is shown only when type is 2.
     */
    private List<BookCityBean.ListBean> mCursesData;
    private BookCity2Adapter mAdapter;
    /**
     * Mode from the parameter1 extra: values 1 to 4 choose the title, 2 shows the intent list, and
     * 4 changes where a tapped book leads. Any other value, including the default 0, leaves the
     * title empty and uses paging.
     */
    private int type;
    private int index = 0;
    List<BookCityBean.ListBean> mlistData = new ArrayList<>();
    /**
     * Filter values sent with every page request; an empty string means no filter, which is also
     * what the select-all entry restores.
     */
    private String publisherId = "", grade = "";
    /**
     * Created only when type is not 2; the load-more listener, loadData and the filter popups all
     * call through it.
     */
    private PageWrapper mPageWrapper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_assessment_center;
    }

    @Override
    public Object newP() {
        // No presenter is used; this activity issues its own requests through postRequest and
        // getRequest.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Unchecked cast: the sender must put a serializable List of BookCityBean.ListBean under
        // parameter, and it is read only in mode 2.
        mCursesData = (List<BookCityBean.ListBean>) getIntent().getSerializableExtra("parameter");
        type = getIntent().getIntExtra("parameter1", 0);
        String title = "";
        switch (type) {
            case 1:
                title = "推荐评测";
                break;
            case 2:
                // Mode 2 hides this container, and that mode never builds the page wrapper that
                // the filter popups call.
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
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        bookRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new BookCity2Adapter(R.layout.gv_bookcity_item, mlistData, BookCity2Adapter.MATERIALS_SELECT_ENTER);
        bookRecyclerView.setAdapter(mAdapter);
        // In the paged modes the grade list is filled first, then load-more is wired and the first
        // page is requested through the wrapper.
        if (type != 2) {
            addPopData();
            mAdapter.setLoadMoreView(new CustomLoadMoreView());
            mAdapter.setOnLoadMoreListener(() -> mPageWrapper.loadPage(false), bookRecyclerView);
            mAdapter.disableLoadMoreIfNotFullPage();
            IPage page = new IPage<BookCityBean.ListBean>() {
                @Override
                public void load(int pageNum, int pageSize) {
                    loadData(pageNum, pageSize);
                }
            };
            // Twelve items fill four rows of the three-column grid on each page.
            page.setPageSize(12);
            mPageWrapper = new PageWrapper(mIAdapter, page);
            // loadPage(true) asks for the first page, while the load-more listener asks for the
            // following pages with false.
            mPageWrapper.loadPage(true);
            mPageWrapper.isFirstPage();
        } else if (type == 2) {
            if (CheckUtils.isEmpty(mCursesData)) {
                multipleStatusView.showEmpty();
            } else {
                multipleStatusView.showContent();
            }
            mAdapter.setNewData(mCursesData);
        }
    }

    private void loadData(int pageNum, int pageSize) {
        // Builds each request from the current grade and publisherId, so a filter change takes
        // effect on the next page request. The result and its total page count go to the wrapper.
        postRequest(URL.getInstance().parentServer, ParamsUtil.istEduBook(grade, publisherId, pageNum, "003", pageSize), new ResponseParser<>(BookCityBean.class), new GetCallBack<BookCityBean>() {
            @Override
            public void succeed(BookCityBean response) {
                int totalPage = response.getTotalPage();
                List<BookCityBean.ListBean> curses = response.getList();
                mPageWrapper.addDataSource(curses, totalPage);

            }

            @Override
            public void fail(ErrorInfo errorInfo) {
                // Marks the load-more footer as failed; the full-screen error view replaces only
                // an empty list, so books already loaded stay visible.
                loadFail();
                if (CheckUtils.isEmpty(mAdapter.getData())) {
                    multipleStatusView.showError();
                }
            }

        }, true);

    }

    /**
     * Callbacks handed to the wrapper: setDataSource replaces the list and switches between the
     * empty and content views, while loadMoreFinish appends a later page. Both end the current
     * load-more and keep loading enabled only when isNextPage is true.
     */
    IAdapter mIAdapter = new IAdapter<BookCityBean.ListBean>() {
        @Override
        public void setDataSource(List<BookCityBean.ListBean> data, boolean isNextPage) {
            if (CheckUtils.isEmpty(data)) {
                multipleStatusView.showEmpty();
            } else {

                multipleStatusView.showContent();
            }
            mAdapter.setNewData(data);
            LogUtil.i("isNextLoad=" + isNextPage);
            mAdapter.loadMoreComplete();
            mAdapter.setEnableLoadMore(isNextPage);
        }

        @Override
        public void loadMoreFinish(List<BookCityBean.ListBean> data, boolean isNextPage) {
            LogUtil.i("isNextLoad=" + isNextPage);
            mAdapter.addData(data);
            mAdapter.loadMoreComplete();
            mAdapter.setEnableLoadMore(isNextPage);
        }
    };

    @Override
    public void initListener() {
        // The tapped item is read back from the adapter by position. Its id goes under parameter
        // for WordActivity but under bookId for DirectoryActivity, and both screens receive the
        // name under booName.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            BookCityBean.ListBean item = (BookCityBean.ListBean) adapter.getItem(position);
            if (item != null) {
                if (type == 4) {
                    IntentUtil.startActivity(mContext, WordActivity.class, new Intent().putExtra("parameter", item.getId()).putExtra("booName", item.getName()));
                } else
                    IntentUtil.startActivity(mContext, DirectoryActivity.class, new Intent().putExtra("bookId", item.getId()).putExtra("booName", item.getName()));

            }
        });
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imbtn_back:
                finish();
                break;
            case R.id.subject_sort_layout:
                // Publishers are fetched once and cached in mStudyStageData, and later taps reuse
                // them. A response with no publishers leaves the list empty, so the next tap
                // fetches again.
                if (CheckUtils.isEmpty(mStudyStageData)) {
                    getRequest(URL.getInstance().searchCondition, new ResponseParser<>(SearchConditionBean.class), new GetCallBack<SearchConditionBean>() {
                        @Override
                        public void succeed(SearchConditionBean response) {
                            mStudyStageData.clear();
                            List<SearchConditionBean.PublishersBean> publishers = response.getPublishers();
                            if (CheckUtils.isEmpty(publishers)) {
                                return;
                            }
                            for (SearchConditionBean.PublishersBean publishersBean : publishers) {
                                // Each publisher becomes a name and id pair, the same shape as the
                                // grade entries, so one popup adapter serves both lists.
                                SearchConditionBean.StudyStageSubjectsBean object = new SearchConditionBean.StudyStageSubjectsBean(publishersBean.getVersion_name(), publishersBean.getId());
                                mStudyStageData.add(object);
                            }
                            if (!CheckUtils.isEmpty(mStudyStageData)) {
                                showPopSubjectList(true);
                            }
                        }

                        @Override
                        public void fail(ErrorInfo errorInfo) {
                            loadFail();
                        }
                    }, true);
                } else {
                    showPopSubjectList(true);
                }
                break;
            case R.id.grade_sort_layout:
                // Grades are local and filled by addPopData, so no request is needed here.
                showPopSubjectList(false);
                break;

        }
    }

    /**
     * Also called when the publisher request fails, where it likewise marks the grid's load-more
     * footer as failed.
     */
    public void loadFail() {
        mAdapter.loadMoreFail();
    }


    private List<SearchConditionBean.StudyStageSubjectsBean> mGradData = new ArrayList<>();
    private List<SearchConditionBean.StudyStageSubjectsBean> mStudyStageData = new ArrayList<>();

    /**
     * Pairs grade names with ids by index from two string arrays. Both arrays must have at least
     * six entries, and only the first six are used. It runs once per initData, and only in the
     * paged modes.
     */
    private void addPopData() {
        String[] grad_arry = getResources().getStringArray(R.array.grad_arry);
        String[] grad_arry_id = getResources().getStringArray(R.array.grad_arry_id);
        for (int i = 0; i < 6; i++) {
            SearchConditionBean.StudyStageSubjectsBean object = new SearchConditionBean.StudyStageSubjectsBean(grad_arry[i], grad_arry_id[i]);
            mGradData.add(object);
        }
    }

    private CustomPopWindow mSubjectWindow;

    /**
     * 显示出版社或年级的筛选弹窗
     */
    public CustomPopWindow showPopSubjectList(boolean isPublic) {
        // The publisher popup flips imgArrow3 and the grade popup flips imgArrow2, and the dismiss
        // listener below resets both.
        if (isPublic) {
            //显示向上箭头
            imgArrow3.setBackground(getResources().getDrawable(R.mipmap.arrow_top));
        } else {
            imgArrow2.setBackground(getResources().getDrawable(R.mipmap.arrow_top));
        }
        //加载弹出框的布局
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_window_word, null);
        TextView selectall = contentView.findViewById(R.id.tv_selectall);
        RecyclerView rvSubjectList = contentView.findViewById(R.id.grid_view);
        final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        rvSubjectList.setLayoutManager(layoutManager);
        // isPublic chooses between the cached publisher list and the grade list as the popup's
        // data.
        final BookTypeAdapter subjectListAdapter = new BookTypeAdapter(R.layout.lv_bookselect_item, isPublic ? mStudyStageData : mGradData);
        rvSubjectList.setAdapter(subjectListAdapter);
        selectall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Select all clears only the filter that belongs to this popup, keeps the other
                // one, and restores that filter's placeholder label.
                if (isPublic) {
                    publisherId = "";
                    gradeSort.setText("出版社");
                } else {
                    grade = "";
                    subjectSort.setText("年级");
                }
                mPageWrapper.loadPageClose(true);
                mSubjectWindow.dissmiss();
            }
        });

        subjectListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchConditionBean.StudyStageSubjectsBean studyStage = (SearchConditionBean.StudyStageSubjectsBean) subjectListAdapter.getItem(position);
                // A publisher choice writes its id to publisherId and its name to gradeSort, and a
                // grade choice writes grade and subjectSort. mSubjectWindow is assigned below
                // before the popup is shown, so it is already set when this listener runs.
                if (isPublic) {
                    publisherId = studyStage.getSubjectId();
                    gradeSort.setText(studyStage.getSubjectName());
                } else {
                    grade = studyStage.getSubjectId();
                    subjectSort.setText(studyStage.getSubjectName());
                }
                mPageWrapper.loadPageClose(true);
                mSubjectWindow.dissmiss();
            }
        });
        //创建并显示popWindow
        mSubjectWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnDissmissListener(() -> {
                    imgArrow2.setBackground(getResources().getDrawable(R.mipmap.arrow_down));
                    imgArrow3.setBackground(getResources().getDrawable(R.mipmap.arrow_down));
                })
                .enableBackgroundDark(false)
                .create();

        // Showing a popup on a finishing activity can fail with a bad window token, so the window
        // is anchored under lin only while the activity is still live. It is returned either way.
        if (!isFinishing())
            mSubjectWindow.showAsDropDown(lin);
        return mSubjectWindow;
    }

}
