/*
 * Shows a book's page images as a swipeable pager with a horizontal thumbnail strip below it,
 * keeping the two in step. initData reads the book id and name from the launching intent and
 * requests the page list. When the response arrives it fills both the strip adapter and the pager,
 * which share the same page list. The two listeners in initListener let a thumbnail tap move the
 * pager and a swipe scroll and highlight the strip. One thumbnail at a time carries a check flag
 * as the current page.
 */
package com.braralor.ui.home.ajiasearch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meiqia.meiqiasdk.third.photoview.PhotoView;
import com.braralor.Interface.GetCallBack;
import com.braralor.Interface.MyOnPageChangeListener;
import com.braralor.R;
import com.braralor.adapter.BookParticularsAdapter;
import com.braralor.base.BaseApplication;
import com.braralor.http.ParamsUtil;
import com.braralor.http.URL;
import com.braralor.model.ErrorInfo;
import com.braralor.model.jsonbean.BookCityBean;
import com.braralor.mvp.XActivity;
import com.braralor.parser.ResponseParser;
import com.braralor.utils.CheckUtils;

import java.util.ArrayList;
import java.util.List;

public class BookDetailsActivity extends XActivity {


    TextView backTv;
    TextView toolbarTitle;
    ViewPager pager;
    RecyclerView recyclerView;
    private String name;
    /**
     * Filled only by the network response and read by the pager adapter, so it is null until then.
     */
    private List<BookCityBean.ListBean> mPagesData;
    private String bookId;
    private BookParticularsAdapter mBookParticularsAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        bookId = intent.getStringExtra("bookId");
        name = intent.getStringExtra("name");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        mBookParticularsAdapter = new BookParticularsAdapter(new ArrayList<BookCityBean.ListBean>());
        recyclerView.setAdapter(mBookParticularsAdapter);

        // The bookId from the intent selects the pages; the response is parsed into BookCityBean
        // before succeed runs.
        postRequest(URL.getInstance().parentServer, ParamsUtil.listWinterSummerWorkPageImg(bookId), new ResponseParser<>(BookCityBean.class), new GetCallBack() {
            @Override
            public void succeed(Object o) {
                BookCityBean data = (BookCityBean) o;
                mPagesData = data.getPages();
                if (CheckUtils.isEmpty(mPagesData)) {

                } else {
                    // Page 0 is the pager's starting page, so its thumbnail is highlighted to
                    // match.
                    mPagesData.get(0).setCheck(true);
                    mBookParticularsAdapter.setNewData(data.getPages());
                    // The pager adapter is attached only here, after mPagesData is set, because
                    // its getCount reads that list.
                    pager.setAdapter(new SamplePagerAdapter());
                }
            }

            @Override
            public void fail(ErrorInfo info) {

            }
        }, true);
        // The title comes from the intent and is set at once, without waiting for the response.
        toolbarTitle.setText(name);
    }

    @Override
    public void initListener() {
        mBookParticularsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the already-checked thumbnail returns early. Tapping thumbnail 2 while 0
                // is checked checks 2 and jumps the pager there without animation. The resulting
                // onPageSelected(2) then finds 2 already checked and does not refresh the strip
                // again.
                boolean scrollToPosition = setscrollToPosition(position);
                if (scrollToPosition) {
                    return;
                }
                pager.setCurrentItem(position, false);
            }
        });

        pager.addOnPageChangeListener(new MyOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // A swipe to page 3 scrolls the strip so thumbnail 3 is visible, then marks it as
                // the checked one.
                recyclerView.scrollToPosition(position);
                setscrollToPosition(position);
            }
        });
    }

    /**
     * Returns true if the item at position is already checked and changes nothing. Otherwise it
     * clears every item's flag, checks this one and redraws the strip, so after a false return
     * only that item is checked.
     */
    private boolean setscrollToPosition(int position) {
        BookCityBean.ListBean bookCityListBean = mBookParticularsAdapter.getItem(position);
        if (bookCityListBean.isCheck()) {
            return true;
        }
        for (BookCityBean.ListBean bookCityListBean1 : mBookParticularsAdapter.getData()) {
            bookCityListBean1.setCheck(false);
        }

        bookCityListBean.setCheck(true);

        mBookParticularsAdapter.notifyDataSetChanged();
        return false;
    }

    @Override
    public Object newP() {
        return null;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_tv:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_details;
    }

    /**
     * Builds one zoomable image view per page from the shared mPagesData list.
     */
    class SamplePagerAdapter extends PagerAdapter {


        @Override
        public int getCount() {
            return mPagesData.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            // Each image is loaded by URL with the same default picture shown while loading and on
            // failure.
            Glide.with(BaseApplication.getContext()).
                    load(mPagesData.get(position).getImg()).
                    placeholder(R.mipmap.default_error).
                    error(R.mipmap.default_error).
                    into(photoView);

            // Now just add PhotoView to ViewPager and return it
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added. That view is also the key object the
            // pager holds.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Matches because instantiateItem returns the added view itself as the page's key.
            return view == object;
        }

    }
}
