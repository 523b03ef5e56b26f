/*
 * Shows a book's pages as a pager of zoomable images, with a horizontal thumbnail strip kept in
 * step with it. onCreate reads the book id and title from the starting intent, and init sets up
 * the empty thumbnail list and sends one request tagged 1120. The reply comes back through
 * RequestHandler into notifyUi, which fills the thumbnail adapter and the pager from the same page
 * list. Thumbnail taps move the pager, and page changes scroll the strip; both go through
 * setscrollToPosition, which keeps one page checked.
 */
package com.braralor.activity.ajiasearch.teachingAssistants;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.meiqia.meiqiasdk.third.photoview.PhotoView;
import com.braralor.Interface.MyOnPageChangeListener;
import com.braralor.R;
import com.braralor.adapter.BookParticularsAdapter;
import com.braralor.base.BaseActivity;
import com.braralor.base.BaseApplication;
import com.braralor.http.ParamsUtil;
import com.braralor.model.jsonbean.BookCityBean;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.UtilSendRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BookDetailsActivity extends BaseActivity {

    @Bind(R.id.back_tv)
    TextView backTv;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.pager)
    ViewPager pager;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    private String bookId;
    private Gson mGson;
    private BookParticularsAdapter mBookParticularsAdapter;
    private String name;
    /**
     * Holds the activity only weakly, so a late reply cannot keep a closed screen alive.
     */
    private RequestHandler requestHandler = new RequestHandler(this);
    /**
     * Null until the 1120 reply arrives; SamplePagerAdapter reads it for its count and images.
     */
    private List<BookCityBean.ListBean> mPagesData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_details);
        // Binding must come before init, which uses recyclerView and toolbarTitle.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        bookId = intent.getStringExtra("bookId");
        name = intent.getStringExtra("name");
        init();
        initListener();
    }

    @Override
    public void init() {
        super.init();
        mGson = new Gson();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Starts empty so initListener can attach its listener before any page data exists.
        mBookParticularsAdapter = new BookParticularsAdapter(new ArrayList<>());
        recyclerView.setAdapter(mBookParticularsAdapter);
        // notifyUi only acts when the handler's msg.arg1 equals 1120, the same tag passed here.
        UtilSendRequest.sendRequest(this, 1, "https://app.example/app-middle-server-v4/api/ParentServer/single", ParamsUtil.listWinterSummerWorkPageImg(bookId), requestHandler, 1120);
        toolbarTitle.setText(name);
    }

    @Override
    public void initListener() {
        super.initListener();
        mBookParticularsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the already checked thumbnail does nothing. Otherwise the check moves
                // first, and the unanimated jump then fires onPageSelected, whose own
                // setscrollToPosition call returns early.
                if (setscrollToPosition(position)) return;
                pager.setCurrentItem(position, false);
            }
        });
        pager.addOnPageChangeListener(new MyOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps the current thumbnail in view even when the check is unchanged.
                recyclerView.scrollToPosition(position);
                setscrollToPosition(position);
            }
        });
    }

    /**
     * Marks the thumbnail at the position as the only checked one.
     * Returns true if it was already checked.
     */
    private boolean setscrollToPosition(int position) {
        // For example, with three pages and page 0 checked, position 2 clears all three checks,
        // checks page 2 and redraws the whole strip.
        BookCityBean.ListBean item = mBookParticularsAdapter.getItem(position);
        if (item.isCheck()) return true;
        for (BookCityBean.ListBean listBean : mBookParticularsAdapter.getData()) {
            listBean.setCheck(false);
        }
        item.setCheck(true);
        mBookParticularsAdapter.notifyDataSetChanged();
        return false;
    }


    @OnClick({R.id.back_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_tv:
                finish();
                break;
        }
    }


    /**
     * Called by RequestHandler with the raw JSON reply. If CheckUtils reports no pages, it returns
     * before any pager adapter is set.
     */
    public void notifyUi(String obj, int Message) {
        switch (Message) {
            case 1120:
                BookCityBean bookCityBean = mGson.fromJson(obj, BookCityBean.class);
                mPagesData = bookCityBean.getPages();
                if (CheckUtils.isEmpty(mPagesData)) return;
                // Pre-checks page 0 so the strip matches the pager's first item.
                mPagesData.get(0).setCheck(true);
                mBookParticularsAdapter.setNewData(bookCityBean.getPages());
                // Created only after mPagesData is set, since getCount reads that list.
                pager.setAdapter(new SamplePagerAdapter());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending replies so notifyUi is not reached after destruction.
        requestHandler.removeCallbacksAndMessages(null);
    }

    private static class RequestHandler extends Handler {
        private WeakReference<BookDetailsActivity> atyInstance;

        public RequestHandler(BookDetailsActivity atyInstance) {
            this.atyInstance = new WeakReference<>(atyInstance);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BookDetailsActivity activity = atyInstance == null ? null : atyInstance.get();
            // Replies are ignored once the activity is gone or finishing. Only what 0 is handled,
            // and msg.obj must then be non-null for toString.
            if (activity != null && !activity.isFinishing()) {
                final int Message = msg.arg1;
                switch (msg.what) {
                    case 0:
                        activity.notifyUi(msg.obj.toString(), Message);
                        break;
                }
            }
        }
    }

    class SamplePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mPagesData.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // Each page gets a new PhotoView, loaded with the application context and showing the
            // default image while loading or on error.
            PhotoView photoView = new PhotoView(container.getContext());
            Glide.with(BaseApplication.getContext())
                    .load(mPagesData.get(position).getImg())
                    .placeholder(R.mipmap.default_error)
                    .error(R.mipmap.default_error)
                    .into(photoView);
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Matches instantiateItem, which returns the page view itself as the key that
            // isViewFromObject compares.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
