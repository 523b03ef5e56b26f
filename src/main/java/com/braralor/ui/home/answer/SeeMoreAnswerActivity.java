/*
 * Shows a paged list of check-answer items that can be narrowed by a keyword search. init builds
 * the list and a PageWrapper from mIAdapter and mPage. The load-more listener and searchMsg ask
 * that wrapper for pages. mPage.load then posts either the keyword request or the area-and-school
 * request, depending on isSearch. The parsed page goes through the dedup helpers into
 * mPageWrapper.addDataSource, and mIAdapter replaces or appends the adapter's items. initListener
 * and onViewClicked rely on mAdapter and mPageWrapper, which only init creates.
 */
package com.braralor.ui.home.answer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braralor.Interface.GetCallBack;
import com.braralor.R;
import com.braralor.adapter.SearchCheckAnswerAdapter;
import com.braralor.base.IAdapter;
import com.braralor.base.IPage;
import com.braralor.base.PageWrapper;
import com.braralor.http.ParamsUtil;
import com.braralor.http.URL;
import com.braralor.model.CABean;
import com.braralor.model.ErrorInfo;
import com.braralor.mvp.XActivity;
import com.braralor.parser.ResponseParser;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.DisplayUtil;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.LogUtil;
import com.braralor.widget.CustomLoadMoreView;
import com.braralor.widget.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class SeeMoreAnswerActivity extends XActivity {
    RelativeLayout imbtnBack;
    TextView textTitleName;
    RelativeLayout rlVipWebview;
    EditText editText;
    ImageView searchBtn;
    RecyclerView recyclerView;
    private SearchCheckAnswerAdapter mAdapter;
    /**
     * Trimmed text from the last search; null until searchMsg runs.
     */
    private String search=null;
    private PageWrapper mPageWrapper;
    /**
     * Receives pages for the adapter: setDataSource replaces the list for a fresh load, and
     * loadMoreFinish appends a further page. In both, load-more is switched on or off only when
     * the page came back empty; a non-empty page leaves that setting as it was.
     */
    IAdapter mIAdapter=new IAdapter<CABean.ResultModel.DataBean.ListBean>() {
        @Override
        public void setDataSource(List<CABean.ResultModel.DataBean.ListBean> dataSource, boolean hasMoreItem) {
            mAdapter.setNewData(dataSource);
            LogUtil.i("isNextLoad="+hasMoreItem);
            mAdapter.loadMoreComplete();
            if (CheckUtils.isEmpty(dataSource)){
                mAdapter.setEnableLoadMore(hasMoreItem);
            }
        }

        @Override
        public void loadMoreFinish(List<CABean.ResultModel.DataBean.ListBean> nextSource, boolean hasMoreItem) {
            mAdapter.addData(nextSource);
            mAdapter.loadMoreComplete();
            if (CheckUtils.isEmpty(nextSource)){
                mAdapter.setEnableLoadMore(hasMoreItem);
            }
        }
    };
    /**
     * Stays null unless the shared preferences record that a student was added; it is sent with
     * both the listing and the search request.
     */
    private String studentId;
    /**
     * Chooses which request mPage.load posts; searchMsg sets it from whether the search text is
     * empty.
     */
    private boolean isSearch=false;

    /**
     * Returns no presenter; requests are posted from this activity with postRequest.
     */
    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
         init();
    }

    public void init(){
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Dividers are half a dp thick, converted to pixels for this display.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .size(DisplayUtil.dip2px(this,0.5f))
                .colorResId(R.color.linefefe)
                .build());
        mAdapter = new SearchCheckAnswerAdapter(new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
        SharedPreferences sharedPreferences = getSharedPreferences("ajia_sp", Context.MODE_PRIVATE);
        //如果已经加过学生了  用学生id
        if (sharedPreferences.getBoolean("hasAddedStudent", false)) {
            studentId = sharedPreferences.getString("studentId", "");
        }
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.empty_view, null));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Scrolling to the end asks the wrapper for the next page rather than a reload.
        mAdapter.setOnLoadMoreListener(() -> mPageWrapper.loadPage(false), recyclerView);
        mAdapter.disableLoadMoreIfNotFullPage();
        IPage mPage=new IPage() {
            @Override
            public void load(int page, int pageSize) {
                if (isSearch){
                    // Keyword search: the reply is taken as a raw string and decoded by
                    // searchFillData.
                    postRequest(URL.getInstance().parentServer
                            , ParamsUtil.ListCheckAnswerBylike(studentId, search, pageSize, page).toString()
                            , new ResponseParser<>(String.class)
                            , new GetCallBack<String>() {
                                @Override
                                public void succeed(String s) {
                                    searchFillData(s);
                                }

                                @Override
                                public void fail(ErrorInfo errorInfo) {
                                    // A failed page only stops the load-more indicator; items
                                    // already shown are kept.
                                    mAdapter.loadMoreComplete();
                                }
                            }, page==0);
                }else {
                    // Default listing: the reply is parsed straight into a DataBean and handed to
                    // fillData.
                    postRequest(URL.getInstance().parentServer
                            , ParamsUtil.listCheckAnswerByAreaAndSchool(studentId, "2", page,pageSize).toString()
                            , new ResponseParser<>(CABean.ResultModel.DataBean.class)
                            , new GetCallBack<CABean.ResultModel.DataBean>() {
                                @Override
                                public void succeed(CABean.ResultModel.DataBean dataBean) {
                                    fillData(dataBean);
                                }

                                @Override
                                public void fail(ErrorInfo errorInfo) {
                                    mAdapter.loadMoreComplete();
                                }
                            }, page==0);
                }

            }
        };
        mPageWrapper=new PageWrapper<>(mIAdapter,mPage);
        // The page size of 80 is set on mPage after it is handed to the wrapper, but before
        // loadPage(true) starts the first request.
        mPage.setPageSize(80);
        mPageWrapper.loadPage(true);
        mPageWrapper.isFirstPage();
    }
    /**
     * Drops items already in the adapter, then passes the rest with the total page count to the
     * wrapper; unlike searchFillData, no projectId dedup is applied here.
     */
    private void fillData(CABean.ResultModel.DataBean dataBean) {
        List<CABean.ResultModel.DataBean.ListBean> list = dataBean.getList();
        List<CABean.ResultModel.DataBean.ListBean> listBeans = replaceRaperepetition(list);
        mPageWrapper.addDataSource(listBeans, dataBean.getTotalPage());
    }

    /**
     * Keeps the first item for each projectId, in input order, because HashSet.add returns false
     * for a repeat. Example: ids A, B, A, C give A, B, C. Null input yields an empty list, and
     * items with a null projectId share one slot, so only the first survives.
     */
    private List<CABean.ResultModel.DataBean.ListBean> initPublishedExam(List<CABean.ResultModel.DataBean.ListBean> listBeanList) {
        List<CABean.ResultModel.DataBean.ListBean> result = new ArrayList<>();
        Set<String> projectIdSet = new HashSet<>();
        if (listBeanList != null) {
            for (CABean.ResultModel.DataBean.ListBean listBean : listBeanList) {
                if (projectIdSet.add(listBean.getProjectId())) {
                    result.add(listBean);
                }
            }
        }
        return result;
    }


    /**
     * Expects an object whose "list" holds the items and whose "totalPage" holds the page count;
     * org.json getString returns the list's JSON text, which Gson then turns into ListBeans. Items
     * are deduped by projectId, then against the adapter. On a JSONException the trace is printed
     * and nothing reaches the wrapper.
     */
    public void searchFillData(String s){
        try {
            JSONObject jsonObject=new JSONObject(s);
            String list = jsonObject.getString("list");
            int totalPage = jsonObject.getInt("totalPage");
            Gson gson=new Gson();
            List<CABean.ResultModel.DataBean.ListBean> datas = gson.fromJson(list, new TypeToken<List<CABean.ResultModel.DataBean.ListBean>>() {}.getType());
            mPageWrapper.addDataSource(replaceRaperepetition(initPublishedExam(datas)),totalPage);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 加载下一页 和  adapter集合重复的移除重复
     */
    private List<CABean.ResultModel.DataBean.ListBean> replaceRaperepetition(List<CABean.ResultModel.DataBean.ListBean> listBean) {
        // Only a later page is checked, since the first page replaces the adapter data. Example:
        // the adapter holds A, B, C and the next page brings C, D; the intersection is C and D is
        // returned. Matching uses ListBean.equals.
        if (!mPageWrapper.isFirstPage()&&!CheckUtils.isEmpty(listBean)){
            // Copied so that retainAll shrinks the copy, not the adapter's own list.
            List<CABean.ResultModel.DataBean.ListBean> datas = new ArrayList<>(mAdapter.getData());
            List<CABean.ResultModel.DataBean.ListBean> intersect = datas;
            intersect.retainAll(listBean);
            for (CABean.ResultModel.DataBean.ListBean data : intersect) {
                Log.e("aini", "listBean=" + data.getProjectName());
            }
            // Edits the caller's list in place and returns that same list.
            listBean.removeAll(intersect);
        }
        return listBean;
    }

    @Override
    public void initListener() {
        // Opens the detail screen for the tapped item, passing its projectId.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            CABean.ResultModel.DataBean.ListBean item = mAdapter.getItem(position);
            IntentUtil.startActivity(mContext, DetailsAnswerActivity.class,
                    new Intent().putExtra("projectId", item.getProjectId()));
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key behaves like the search button; returning false leaves
                // the event unconsumed.
                if (actionId== EditorInfo.IME_ACTION_SEARCH){
                    searchMsg();
                }
                return false;
            }

        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_check_answer;
    }

    /**
     * Click target for the back and search views wired by the view binder.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imbtn_back:
                finish();
                break;
            case R.id.search_btn:
                searchMsg();
                break;
        }
    }

    private void searchMsg() {
        search=editText.getText().toString().trim();
        // Searching with an empty box switches back to the default listing; either way
        // loadPage(true) restarts from the first page.
        isSearch=!CheckUtils.isEmpty(search);
        mPageWrapper.loadPage(true);
    }
}
