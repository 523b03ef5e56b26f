/*
 * Shows the user's bookshelf as a three-column grid. initData builds the adapter and fetches the
 * shelf, and fillShelf keeps only the books of the "ungrouped" group, then switches between the
 * empty and content states. init gives mBookRackData to the adapter, and fillShelf refills that
 * same list before passing it again through setNewData. Tapping a book opens its detail screen,
 * tapping its select_img asks the server to delete it, and the manage button flips every book's
 * selected flag.
 */
package com.braralor.ui.home.ajiasearch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.Interface.GetCallBack;
import com.braralor.R;
import com.braralor.adapter.MyBookRackAdapter;
import com.braralor.http.URL;
import com.braralor.model.ErrorInfo;
import com.braralor.model.jsonbean.BookCityBean;
import com.braralor.model.jsonbean.BookDisplayerBean;
import com.braralor.mvp.XActivity;
import com.braralor.parser.ResponseParser;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.IntentUtil;
import com.braralor.widget.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的书架
 */
public class MyBookRackActivity extends XActivity {
    /**
     * These view fields are filled by MyBookRackActivity$$ViewBinder.bind and set to null by
     * unbind.
     */
    RecyclerView recyclerView;
    MultipleStatusView statusView;
    TextView backTv;
    TextView bookRackManage;
    TextView searchEdit;
    /**
     * Cleared and refilled on every shelf load; the manage button walks this list to set the
     * selected flags.
     */
    List<BookCityBean.ListBean> mBookRackData = new ArrayList<>();
    private MyBookRackAdapter mBookRackAdapter;
    /**
     * Book whose delete icon was tapped last; deletBook's success callback removes it from the
     * adapter data.
     */
    private BookCityBean.ListBean mitem;

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // init must come first, because fillShelf runs from the request callback and uses
        // mBookRackAdapter.
        init();
        getRequest(URL.getInstance().bookshelf, new ResponseParser<List<BookDisplayerBean>>() {
        }, new GetCallBack() {
            @Override
            public void succeed(Object o) {
                List<BookDisplayerBean> showBookList = (List<BookDisplayerBean>) o;
                fillShelf(showBookList);
            }

            @Override
            public void fail(ErrorInfo errorInfo) {

            }

        }, true);
    }


    /**
     * 填充书架列表
     *
     * @param showBookList
     */
    private void fillShelf(List<BookDisplayerBean> showBookList) {
        // Clearing first makes a reload replace the shelf instead of adding to it, and a null or
        // empty response ends with an empty list and the empty state.
        mBookRackData.clear();
        if (!CheckUtils.isEmpty(showBookList)) {
            for (BookDisplayerBean item : showBookList) {
                // Groups with any other id, or with no books, are skipped. For example, an
                // "ungrouped" group with 2 books plus another group with 3 books gives 2 rows.
                if (item.getGroupId().equals("ungrouped") && !CheckUtils.isEmpty(item.getBooks())) {
                    mBookRackData.addAll(item.getBooks());
                }
            }
        }
        mBookRackAdapter.setNewData(mBookRackData);
        showState(mBookRackData);
    }

    @Override
    public void initListener() {
        // A tap on the select_img view inside a row sends the delete request for that book right
        // away; taps on other child views are ignored.
        mBookRackAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            if (view1.getId() == R.id.select_img) {
                mitem = mBookRackAdapter.getItem(position);
                deletBook(mitem);
            }
        });
        mBookRackAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                BookCityBean.ListBean bookCityBean = mBookRackAdapter.getItem(position);
                // The detail screen gets the book id, the whole book object, and isBookRack=true.
                IntentUtil.startActivity(mContext, TeatchBookDetailActivity.class,
                        new Intent()
                                .putExtra("bookId", bookCityBean.getId())
                                .putExtra("bookBean", bookCityBean)
                                .putExtra("isBookRack", true)
                );
            }
        });
    }

    public void init() {
        // Three books per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mBookRackAdapter = new MyBookRackAdapter(mBookRackData);
        recyclerView.setAdapter(mBookRackAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_book_rack;
    }

    private void deletBook(BookCityBean.ListBean mitem) {
        // Builds a body shaped like {"bookIds":[id]} holding just this one book's id.
        JSONArray bookArr = new JSONArray();
        bookArr.put(mitem.getId());
        JSONObject params = new JSONObject();
        try {
            params.put("bookIds", bookArr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postRequest(URL.getInstance().deleteBooks, params.toString(), new ResponseParser<>(String.class), new GetCallBack() {
            @Override
            public void succeed(Object o) {
                // Removing by object leaves the list as it is when the book is no longer in it,
                // and notifyDataSetChanged then redraws the whole grid.
                if (!CheckUtils.isNull(mitem)) {
                    mBookRackAdapter.getData().remove(mitem);
                }
                mBookRackAdapter.notifyDataSetChanged();
            }

            @Override
            public void fail(ErrorInfo errorInfo) {

            }
        }, true);
    }

    private void showState(List<BookCityBean.ListBean> data) {
        if (CheckUtils.isEmpty(data)) {
            statusView.showEmpty();
        } else {
            statusView.showContent();
        }
    }

    public void onViewClicked(View view) {
        // The manage button's own label stores the mode. "取消" means selection is on, so a tap
        // clears every flag and restores "管理书架"; any other label turns every flag on and shows
        // "取消".
        switch (view.getId()) {
            case R.id.back_tv:
                //返回
                finish();
                break;
            case R.id.book_rack_manage:
                //管理书架
                if (bookRackManage.getText().toString().equals("取消")) {
                    for (BookCityBean.ListBean bean : mBookRackData) {
                        bean.setIsselected(false);
                    }
                    bookRackManage.setText("管理书架");
                } else {
                    for (BookCityBean.ListBean bean : mBookRackData) {
                        bean.setIsselected(true);
                    }
                    bookRackManage.setText("取消");
                }
                mBookRackAdapter.notifyDataSetChanged();
                break;
            case R.id.search_edit:
                //搜索栏
                IntentUtil.startActivity(mContext, SearchBookActivity.class,
                        new Intent()
                                .putExtra("parameter", true)
                );
                break;
        }
    }


}
