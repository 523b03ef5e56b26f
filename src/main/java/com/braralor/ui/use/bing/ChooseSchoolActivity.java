/*
 * Shows a paged, searchable list of schools for the province and city codes passed in the
 * launching intent. It returns the picked school's id and name as the activity result. PageWrapper
 * drives the paging: it calls the IPage's load with a page index, and loadSchool posts the
 * request. On success, loadSchool hands the list back through addDataSource, and mIAdapter's
 * callbacks then fill the RecyclerView. Typing in the search box, pull-to-refresh and the delayed
 * UPDATE message all call loadPage(true). Reaching the list end calls loadPageClose(false).
 */
package com.braralor.ui.use.bing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.Interface.GetCallBack;
import com.braralor.Interface.MyTextWatcher;
import com.braralor.R;
import com.braralor.adapter.ChooseSchoolAdapter;
import com.braralor.base.IAdapter;
import com.braralor.base.IPage;
import com.braralor.base.PageWrapper;
import com.braralor.http.ParamsUtil;
import com.braralor.http.URL;
import com.braralor.model.ErrorInfo;
import com.braralor.model.jsonbean.SchoolBean;
import com.braralor.mvp.XActivity;
import com.braralor.parser.ResponseParser;
import com.braralor.widget.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：选择学校
 */
public class ChooseSchoolActivity extends XActivity {


    /**
     * Message code for the delayed search sent by the text watcher and handled by mHandler.
     */
    private static final int UPDATE = 10;

    TextView backTv;
    TextView toolbarTitle;
    EditText searchSchool;
    ImageView searchIcon;
    RelativeLayout searchLayout;
    TextView tips;
    View line;
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    LinearLayout activityChooseSchool;

    private String pCode;
    private String cCode;

    private ChooseSchoolAdapter mAdapter;
    private SchoolBean mSchoolBean;
    private PageWrapper mPageWrapper;
    private View mView;

    /**
     * Passed as the last argument of postRequest. It is cleared after the first successful
     * response, so only requests up to then pass true.
     */
    private boolean isShowDialog = true;
    /**
     * The no-argument Handler uses the looper of the thread that creates the activity, so loadPage
     * runs there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATE) {
                mPageWrapper.loadPage(true);
            }
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Either code is null when its extra is missing, and it is passed to ParamsUtil unchanged.
        pCode = intent.getStringExtra("provinceCode");
        cCode = intent.getStringExtra("cityCode");
        //设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //创建适配器对象
        mAdapter = new ChooseSchoolAdapter(new ArrayList<SchoolBean.ListBean>());
        //给RecyclerView设置适配器
        recyclerView.setAdapter(mAdapter);
        //设置加载更多的提示视图
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        //监听上啦加载
        mAdapter.setOnLoadMoreListener(() -> mPageWrapper.loadPageClose(false), recyclerView);
        // Inflated once with no parent and reused as the empty view on every full reload.
        mView = LayoutInflater.from(this).inflate(R.layout.nodata_layout, null);
        IPage iPage = new IPage() {
            @Override
            public void load(int pageIndex, int pageSize) {
                // The keyword is read when each page loads, so every page of a search uses the
                // current trimmed text.
                loadSchool(searchSchool.getText().toString().trim(), pageIndex);
            }
        };
        mPageWrapper = new PageWrapper(mIAdapter, iPage);
        // The page size is set before the first loadPage, so the first request already asks for 20
        // rows.
        iPage.setPageSize(20);
        mPageWrapper.loadPage(true);
        toolbarTitle.setText("选择学校");
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because the adapter was built over a list of SchoolBean.ListBean.
                SchoolBean.ListBean listBean = (SchoolBean.ListBean) adapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("schoolId", listBean.getId());
                intent.putExtra("schoolName", listBean.getName());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageWrapper.loadPage(true);
            }
        });
        searchSchool.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (mDisposable != null && !mDisposable.isDisposed()) {
                    mDisposable.dispose();
                }
                // Clearing pending messages and posting a new delayed UPDATE restarts a one-second
                // timer on each edit. Typing three letters quickly gives one load, one second
                // after the last letter, not three loads.
                mHandler.removeCallbacksAndMessages(null);
                mHandler.sendEmptyMessageDelayed(UPDATE, 1000);
            }
        });
    }

    private void loadSchool(String keyWord, int pageIndex) {
        postRequest(URL.getInstance().parentServer, ParamsUtil.querySchoolPageByRegion(keyWord, pCode, cCode, pageIndex),
                new ResponseParser<>(SchoolBean.class), new GetCallBack() {
            @Override
            public void succeed(Object t) {
                isShowDialog = false;
                swipeRefreshLayout.setRefreshing(false);
                mSchoolBean = (SchoolBean) t;
                // mSchoolBean is assigned before addDataSource, so fillUi reads this response's
                // total.
                mPageWrapper.addDataSource(mSchoolBean.getList());
            }

            @Override
            public void fail(ErrorInfo errorInfo) {
                swipeRefreshLayout.setRefreshing(false);
                // The refresh spinner is stopped on both paths. loadMoreFail puts the list footer
                // into its failed state.
                mAdapter.loadMoreFail();
            }
        }, isShowDialog);
    }

    /**
     * A field initializer runs before initData, so mIAdapter already exists when PageWrapper is
     * built. mAdapter is read only inside the callbacks, which run after initData has set it.
     */
    IAdapter mIAdapter = new IAdapter() {

        @Override
        public void setDataSource(List data, boolean loadEnable) {
            // The empty view is set on each replace, so an empty result shows the no-data layout.
            mAdapter.setEmptyView(mView);
            mAdapter.setNewData(data);
            mAdapter.loadMoreComplete();
            //判断是否开启加载更多,false为关闭
            mAdapter.setEnableLoadMore(loadEnable);
            // fillUi runs only on a full replace, so the result count changes with a new search or
            // refresh, not with appended pages.
            fillUi();
        }

        @Override
        public void loadMoreFinish(List data, boolean loadEnable) {
            mAdapter.addData(data);
            //完成加载更多
            mAdapter.loadMoreComplete();
            //判断是否开启加载更多,false为关闭
            mAdapter.setEnableLoadMore(loadEnable);
        }
    };

    /**
     * For a total of 37, the tip shows 37 results and the divider line appears. A total of 0 hides
     * both. While no request has succeeded, mSchoolBean is null and neither view changes.
     */
    private void fillUi() {
        if (mSchoolBean != null) {
            int total = mSchoolBean.getTotal();
            if (total > 0) {
                tips.setText(" 该地区找到" + total + "个结果");
                tips.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
            } else {
                tips.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending UPDATE, so a delayed search cannot call loadPage after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_school;
    }

    @Override
    public Object newP() {
        // No presenter is created for this screen.
        return null;
    }

    /**
     * Called by the binder's listener on the back view.
     */
    public void onViewClicked() {
        finish();
    }
}
