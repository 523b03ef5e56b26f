/*
 * Searches for books in one of two modes, chosen by the "parameter" intent extra. In shelf mode it
 * fetches the whole shelf (tag 1044) and keeps the books whose name contains the typed key.
 * Otherwise it pages server results (tag 1042), 10 per page, through a PageWrapper that calls load
 * and feeds mIAdapter. RequestHandler turns each reply into a notifyUi call, or into load-more
 * failure or empty state for a failed server search. A search starts from the search button or
 * from the enter or done key in the edit text.
 */
package com.braralor.activity.ajiasearch.teachingAssistants;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.braralor.R;
import com.braralor.adapter.BookCity2Adapter;
import com.braralor.base.BaseActivity;
import com.braralor.base.IAdapter;
import com.braralor.base.IPage;
import com.braralor.base.PageWrapper;
import com.braralor.http.ParamsUtil;
import com.braralor.model.jsonbean.BookCityBean;
import com.braralor.model.jsonbean.SearchResultBean;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.LogUtil;
import com.braralor.utils.UtilSendRequest;
import com.braralor.widget.CustomLoadMoreView;
import com.braralor.widget.MultipleStatusView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SearchBookActivity extends BaseActivity {

    @Bind(R.id.back_tv)
    TextView backTv;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.search_edit)
    EditText searchEdit;
    @Bind(R.id.search_btn)
    ImageView searchBtn;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.status_view)
    MultipleStatusView statusView;

    /**
     * Read once in onCreate before init. In shelf mode mPageWrapper and load-more are never set
     * up.
     */
    private boolean isBookrack;
    private List<BookCityBean.ListBean> searchBookList = new ArrayList<>();
    /**
     * Set by each searchBook. The page loader and the shelf filter both read it, and the empty
     * default matches every name.
     */
    private String searchKey = "";
    private BookCity2Adapter mAdapter;
    private RequestHandler requestHandler=new RequestHandler(this);
    /**
     * Only created outside shelf mode.
     */
    private PageWrapper mPageWrapper;

    /**
     * setDataSource replaces the list and shows the content or empty state. loadMoreFinish appends
     * to it. Both end the current load-more and allow another only when isNextLoad is true.
     */
    IAdapter mIAdapter = new IAdapter() {
        @Override
        public void setDataSource(List dataSource, boolean isNextLoad) {
            showState(dataSource);
            mAdapter.setNewData(dataSource);
            LogUtil.i("isNextLoad=" + isNextLoad);
            mAdapter.loadMoreComplete();
            mAdapter.setEnableLoadMore(isNextLoad);
        }
        @Override
        public void loadMoreFinish(List dataSource, boolean isNextLoad) {
            mAdapter.addData(dataSource);
            mAdapter.loadMoreComplete();
            mAdapter.setEnableLoadMore(isNextLoad);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_book);
        ButterKnife.bind(this);
        // Must be read before init, which branches on it.
        isBookrack = getIntent().getBooleanExtra("parameter", false);
        init();
        // Runs after init because it attaches listeners to mAdapter, which init creates.
        initListener();
    }

    @Override
    public void init() {
        super.init();
        toolbarTitle.setText(isBookrack?"我的书架":"教辅解析");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BookCity2Adapter(R.layout.lv_search_result_item, searchBookList, BookCity2Adapter.BOOK_CITY_ENTER);
        recyclerView.setAdapter(mAdapter);
        if(!isBookrack){
            mAdapter.setLoadMoreView(new CustomLoadMoreView());
            // Load-more asks the wrapper for the next page with false, while a new search calls it
            // with true.
            mAdapter.setOnLoadMoreListener(() -> mPageWrapper.loadPageClose(false), recyclerView);
            // Stops load-more from firing when the first page does not fill the screen.
            mAdapter.disableLoadMoreIfNotFullPage();
            IPage mPage = new IPage() {
                @Override
                public void load(int pageIndex, int pageSize) {
                    UtilSendRequest.sendRequest(SearchBookActivity.this, 1, "https://api.bookapp.example/app-middle-server-v4/api/ParentServer/single",
                            ParamsUtil.searchBookCity(searchKey, pageIndex + "", pageSize + ""),
                            requestHandler, 1042);
                }
            };
            mPageWrapper = new PageWrapper<>(mIAdapter,mPage);
            // The page size is set after the wrapper is built, before any search runs.
            mPage.setPageSize(10);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // Opens the detail screen with isBookRack set to true in both modes.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BookCityBean.ListBean item = mAdapter.getItem(position);
                IntentUtil.startActivity(TeatchBookDetailActivity.class, new Intent().putExtra("bookId", item.getId())
                        .putExtra("bookBean", item)
                        .putExtra("isBookRack", true));
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Runs on an enter key event or the IME done action. Returning false leaves the
                // editor's default handling in place.
                if ((!CheckUtils.isNull(event) && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE){
                    searchBook();
                }
                return false;
            }
        });
    }

    @OnClick({R.id.back_tv, R.id.search_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_tv:
                finish();
                break;
            case R.id.search_btn:
                searchBook();
                break;
        }
    }

    void searchBook() {
        // Whitespace is trimmed, so a key of only spaces becomes the empty key that matches every
        // shelf book.
        searchKey = searchEdit.getText().toString().trim();
        if(isBookrack) {
            MobclickAgent.onEvent(this,"jiaofujiexi_sousuoshujia");
            UtilSendRequest.sendRequest(this, 0, "https://api.bookapp.example/app-middle-server-v4/v1/sta/bookshelf/books", null, requestHandler,1044);
        } else {
            MobclickAgent.onEvent(this,"jiaofujiexi_sousuoshucheng");
            mPageWrapper.loadPageClose(true);
        }
    }

    public void notifyUi(String msg,SearchBookActivity atyInstance, int tag) {
        switch (tag) {
            case 1042:
                // The wrapper gets the page's books and the total page count, which it uses to
                // decide whether more pages follow.
                SearchResultBean searchResult = JSON.parseObject(msg, SearchResultBean.class);
                List<BookCityBean.ListBean> list = searchResult.getList();
                mPageWrapper.addDataSource(list, searchResult.getTotalPage());
                break;
            case 1044:
                // Cleared first so a repeated shelf search does not stack results.
                searchBookList.clear();
                List<BookCityBean.ListBean> shelfData = new ArrayList<>();
                List<SearchResultBean> parseArray = JSON.parseArray(msg, SearchResultBean.class);
                if(!CheckUtils.isEmpty(parseArray)) {
                    for (SearchResultBean shelfBen : parseArray) {
                        if (shelfBen.getGroupId().equals("ungrouped") && !CheckUtils.isEmpty(shelfBen.getBooks())) {
                            shelfData.addAll(shelfBen.getBooks());
                        }
                    }
                }
                for (BookCityBean.ListBean shelfItem : shelfData) {
                    // Case-sensitive substring match. For example, with key "Math", shelf books
                    // "Math 1" and "math 2" give only "Math 1".
                    if (shelfItem.getName().contains(searchKey)) {
                        searchBookList.add(shelfItem);
                    }
                }
                mAdapter.setNewData(searchBookList);
                // No match, or no ungrouped books, ends on the empty state.
                showState(searchBookList);
                break;
        }
    }

    private void showState(List list){
        if(CheckUtils.isEmpty(list)){
            statusView.showEmpty();
        }else{
            statusView.showContent();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending replies so none reaches a destroyed activity.
        requestHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Static with a weak reference, so outstanding requests do not keep the activity alive.
     */
    private static class RequestHandler extends Handler {
        private WeakReference<SearchBookActivity> atyInstance;

        public RequestHandler(SearchBookActivity activity) {
            this.atyInstance = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SearchBookActivity activity = this.atyInstance == null ? null : this.atyInstance.get();
            if (activity != null && !activity.isFinishing()){
                // arg1 is the tag given to sendRequest, which distinguishes server search pages
                // from the shelf fetch.
                int tag = msg.arg1;
                switch (msg.what) {
                    case 0:
                        activity.notifyUi(msg.obj.toString(), activity, tag);
                        break;
                }
                // A failed reply for a later server search page marks load-more as failed, and any
                // other failed server search reply shows the empty state. A failed shelf fetch
                // leaves the current state unchanged.
                if (msg.what != 0 && tag ==1042) {
                    // isLoading tells a next-page request apart from the first page of a search.
                    if (activity.mAdapter.isLoading()) {
                        activity.mAdapter.loadMoreFail();
                    } else {
                        activity.showState(null);
                    }
                }
            }
        }
    }
}
