/*
 * Book search screen with two modes, chosen by the boolean extra "parameter". Store search pages
 * results from the server ten at a time; shelf search downloads the whole bookshelf and filters it
 * on the device. initData builds the adapter, and in store mode only it also builds a PageWrapper
 * that calls the IPage loader and gets pages back through mIAdapter. searchBook, fired by the
 * search button or the keyboard action, reads the query into searchKey and starts one of the two
 * paths. Both paths end in showState, which switches the status view between empty and content.
 */
package com.braralor.ui.home.ajiasearch;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.Interface.GetCallBack;
import com.braralor.R;
import com.braralor.adapter.BookCity2Adapter;
import com.braralor.base.IAdapter;
import com.braralor.base.IPage;
import com.braralor.base.PageWrapper;
import com.braralor.http.ParamsUtil;
import com.braralor.http.URL;
import com.braralor.model.ErrorInfo;
import com.braralor.model.jsonbean.BookCityBean;
import com.braralor.model.jsonbean.SearchResultBean;
import com.braralor.mvp.XActivity;
import com.braralor.parser.ResponseParser;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.LogUtil;
import com.braralor.widget.CustomLoadMoreView;
import com.braralor.widget.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

public class SearchBookActivity extends XActivity {

    TextView backTv;
    TextView toolbarTitle;
    EditText searchEdit;
    ImageView searchBtn;
    RecyclerView recyclerView;
    MultipleStatusView statusView;

    private BookCity2Adapter mAdapter;
    /**
     * Initial backing list of the adapter. Shelf search clears and refills it in place, then hands
     * it back to the adapter; store results replace the adapter data with their own lists.
     */
    private List<BookCityBean.ListBean> searchBookList = new ArrayList<>();
    /**
     * Changed only in searchBook and read by the store loader on every page request, so load-more
     * pages keep using the query of the last search.
     */
    private String searchKey = "";
    //true 搜索书架
    private boolean isBookrack;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_book;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Falls back to store search when the extra is absent; TeachingAuxiliaryActivity passes
        // false explicitly.
        isBookrack = getIntent().getBooleanExtra("parameter", false);
        toolbarTitle.setText(isBookrack ? "我的书架" : "教辅解析");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BookCity2Adapter(R.layout.lv_search_result_item, searchBookList, BookCity2Adapter.BOOK_CITY_ENTER);
        recyclerView.setAdapter(mAdapter);

        // Paging is set up only in store mode, so mPageWrapper stays null in shelf mode.
        // searchBook reaches it only from its store branch.
        if (!isBookrack) {
            //开启加载更多
            mAdapter.setLoadMoreView(new CustomLoadMoreView());
            mAdapter.setOnLoadMoreListener(() -> {
                // Fires when the list scrolls to its end. A new search in searchBook passes true;
                // this callback passes false.
                mPageWrapper.loadPageClose(false);
            }, recyclerView);
            mAdapter.disableLoadMoreIfNotFullPage();
            IPage iPage = new IPage() {
                @Override
                public void load(int pageNum, int pageSize) {
                    /**
                     * 书城搜索
                     */
                    postRequest(URL.getInstance().parentServer, ParamsUtil.searchBookCity(searchKey, pageNum + "", pageSize + "")
                            , new ResponseParser(SearchResultBean.class), new GetCallBack() {
                                @Override
                                public void succeed(Object o) {
                                    SearchResultBean searchResultBean1 = (SearchResultBean) o;
                                    List<BookCityBean.ListBean> bookCityBeans = searchResultBean1.getList();
                                    mPageWrapper.addDataSource(bookCityBeans, searchResultBean1.getTotalPage());
                                }

                                @Override
                                public void fail(ErrorInfo ex) {
                                    // On failure only the load-more footer is stopped. The list
                                    // and the status view keep their previous state.
                                    mAdapter.loadMoreComplete();
                                }
                            }, (pageNum == 0));
                }
            };
            // mIAdapter is a field initialiser, so it already exists here even though it is
            // declared further down the class.
            mPageWrapper = new PageWrapper(mIAdapter, iPage);
            iPage.setPageSize(10);
        }

    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BookCityBean.ListBean bookCityBean = (BookCityBean.ListBean) mAdapter.getItem(position);
                IntentUtil.startActivity(mContext, TeatchBookDetailActivity.class,
                        new Intent().putExtra("bookId", bookCityBean.getId()).putExtra("bookBean", bookCityBean).putExtra("isBookRack", true));
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Java precedence reads this as (key event present and Enter) or IME action Done,
                // so Done starts a search even with no key event.
                if (!CheckUtils.isNull(event) && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                    searchBook();
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });

    }

    IAdapter mIAdapter = new IAdapter() {
        @Override
        public void setDataSource(List list, boolean isLoadNext) {
            // A fresh result set: the status view is set from the new list before the adapter
            // swaps its data, and load more stays on only if isLoadNext is true.
            showState(list);
            mAdapter.setNewData(list);
            LogUtil.i("isNextLoad=" + isLoadNext);
            mAdapter.loadMoreComplete();
            mAdapter.setEnableLoadMore(isLoadNext);
        }

        @Override
        public void loadMoreFinish(List list, boolean isLoadNext) {
            // Later pages are appended, and the status view is not touched, so an empty later page
            // leaves the earlier results on screen.
            mAdapter.addData(list);
            mAdapter.loadMoreComplete();
            mAdapter.setEnableLoadMore(isLoadNext);
        }

    };
    private PageWrapper mPageWrapper;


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
        // Trimmed so surrounding spaces affect neither the server query nor the local name match.
        searchKey = searchEdit.getText().toString().trim();

        if (isBookrack) {
            /**
             * 书架搜索 查全部数据在客户端匹配
             */
            // The shelf reply is a list of groups, read as MyBookRackActivity reads it.
            getRequest(URL.getInstance().bookshelf, new ResponseParser<List<SearchResultBean>>() {
            }, new GetCallBack() {
                @Override
                public void succeed(Object o) {
                    List<SearchResultBean> searchResultBeans = (List<SearchResultBean>) o;
                    fillData(searchResultBeans);
                }

                @Override
                public void fail(ErrorInfo ex) {
                    // Only the shelf fetch shows the error state; store-page failures just stop
                    // the load-more footer.
                    statusView.showError();
                }
            }, true);

        } else {
            mPageWrapper.loadPageClose(true);
        }

    }

    /**
     * 筛选书架中未分组且书名包含搜索词的书
     */
    private void fillData(List<SearchResultBean> searchResultBeans) {
        searchBookList.clear();
        List<BookCityBean.ListBean> books = new ArrayList<>();
        if (!CheckUtils.isEmpty(searchResultBeans)) {
            for (SearchResultBean searchResultBean : searchResultBeans) {
                //如果是未分组的数据
                if (searchResultBean.getGroupId().equals("ungrouped") && !CheckUtils.isEmpty(searchResultBean.getBooks())) {
                    books.addAll(searchResultBean.getBooks());
                }
            }
        }
        for (BookCityBean.ListBean book : books) {
            // This is a case-sensitive substring match. An empty searchKey matches every name, so
            // a blank search lists all ungrouped books. For example, the key "math" matches "Grade
            // 3 math" but not "Math Drills".
            if (book.getName().contains(searchKey)) {
                searchBookList.add(book);
            }
        }
        mAdapter.setNewData(searchBookList);
        showState(searchBookList);

    }

    /**
     * 设置页面状态
     */
    private void showState(List data) {
        // Both modes use this check. A null or empty list shows the empty state, and any other
        // list shows the content.
        if (CheckUtils.isEmpty(data)) {
            statusView.showEmpty();
        } else {
            statusView.showContent();
        }

    }


}
