/*
 * Shows a three-column grid of textbooks loaded page by page, and opens a book's directory screen
 * when an item is tapped. PageWrapper drives the paging: it calls the IPage load method, which
 * sends a request whose result arrives as a Message on RequestHandler. The handler passes
 * successful responses to notifyUi, which feeds the list and total page count back into the
 * wrapper. The wrapper then updates the grid through mIAdapter, either replacing or appending
 * items and turning load-more on or off. A failed response only marks the current load-more
 * attempt as failed.
 */
package com.braralor.activity.textbook;

import com.braralor.ui.center.textbook.DirectoryActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.braralor.R;
import com.braralor.adapter.BookCity2Adapter;
import com.braralor.base.IAdapter;
import com.braralor.base.IPage;
import com.braralor.base.PageWrapper;
import com.braralor.base.BaseActivity;
import com.braralor.http.ParamsUtil;
import com.braralor.model.jsonbean.BookCityBean;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.LogUtil;
import com.braralor.utils.UtilSendRequest;
import com.braralor.widget.CustomLoadMoreView;
import com.braralor.widget.MultipleStatusView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 测评中心
 */
public class AssessmentCenterActivity extends BaseActivity {

    @Bind(R.id.text_title_name)
    TextView textTitleName;
    @Bind(R.id.imbtn_back)
    RelativeLayout imbtnBack;
    @Bind(R.id.choose_project_top)
    RelativeLayout chooseProjectTop;
    @Bind(R.id.grade_sort)
    TextView gradeSort;
    @Bind(R.id.img_arrow_1)
    ImageView imgArrow1;
    @Bind(R.id.grade_layout)
    LinearLayout gradeLayout;
    @Bind(R.id.img_arrow_2)
    ImageView imgArrow2;
    @Bind(R.id.publishing_house_layout)
    LinearLayout publishingHouseLayout;
    @Bind(R.id.book_recycler_view)
    RecyclerView bookRecyclerView;
    @Bind(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;
    private int index = 0;

    /**
     * The handler is created with the field initializers, before onCreate, so it exists by the
     * time any request can answer.
     */
    private RequestHandler requestHandler = new RequestHandler(this);
    private PageWrapper mPageWrapper;
    private BookCity2Adapter mAdapter;

    /**
     * The adapter is built over this list, so setNewData and addData in mIAdapter are what change
     * the grid.
     */
    List<BookCityBean.ListBean> mlistData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessment_center);
        ButterKnife.bind(this);
        init();
        initListener();
    }

    @Override
    public void init() {
        super.init();
        // Three columns; together with the page size of 9 set below, one page fills three rows.
        bookRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new BookCity2Adapter(R.layout.gv_bookcity_item, mlistData, BookCity2Adapter.MATERIALS_SELECT_ENTER);

        bookRecyclerView.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // mPageWrapper is assigned later in this method, before any load-more can fire. The false
        // argument asks for the next page rather than a fresh first page.
        mAdapter.setOnLoadMoreListener(() -> {
            mPageWrapper.loadPage(false);
        }, bookRecyclerView);
        // Load-more is turned off while the first page does not fill the grid.
        mAdapter.disableLoadMoreIfNotFullPage();
        IPage<BookCityBean.ListBean> mIPage = new IPage<BookCityBean.ListBean>() {

            @Override
            public void load(int start, int pageSize) {
                // start and pageSize come from PageWrapper.
                // The current ParamsUtil returns the same body as text.
                JSONObject istEduBook = null;
                try {
                    // If the generated body does not parse, the stack trace is printed and a null
                    // body is passed to sendRequest.
                    istEduBook = new JSONObject(ParamsUtil.istEduBook("", "", start, "003", pageSize));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The 1042 passed here comes back in the message's arg1, and notifyUi acts only on
                // that code.
                UtilSendRequest.sendRequest(AssessmentCenterActivity.this, 1, "https://server.example/app-middle-server-v4/api/ParentServer/single", istEduBook, requestHandler, 1042);

            }
        };
        // The wrapper links paging to display: load requests go through mIPage and results come
        // out through mIAdapter, which is already set because field initializers run before
        // onCreate.
        mPageWrapper = new PageWrapper<>(mIAdapter, mIPage);
        // The page size is set before the first loadPage call, so the first request already asks
        // for 9 items.
        mIPage.setPageSize(9);
        mPageWrapper.loadPage(true);
        mPageWrapper.isFirstPage();
    }

    @Override
    public void initListener() {
        super.initListener();

        // The null check skips positions without an item. The bean's id is passed as bookId to
        // DirectoryActivity.
        mAdapter.setOnItemClickListener(((adapter, view, position) -> {
            if (null != adapter.getItem(position)) {
                BookCityBean.ListBean bean = (BookCityBean.ListBean) adapter.getItem(position);
                IntentUtil.startActivity(DirectoryActivity.class,
                        new Intent().putExtra("bookId", bean.getId()));
            }
        }));
    }

    /**
     * Field initializers run before onCreate, so this callback object exists before init hands it
     * to PageWrapper.
     */
    IAdapter mIAdapter = new IAdapter() {
        @Override
        public void setDataSource(List list, boolean isNextLoad) {
            // An empty or null first page switches the status view to its empty state, while the
            // grid's data is still replaced.
            if (CheckUtils.isEmpty(list)) {
                multipleStatusView.showEmpty();
            } else {
                multipleStatusView.showContent();
            }
            mAdapter.setNewData(list);
            LogUtil.i("isNextLoad=" + isNextLoad);
            mAdapter.loadMoreComplete();
            // isNextLoad from the wrapper decides whether scrolling to the end asks for another
            // page.
            mAdapter.setEnableLoadMore(isNextLoad);
        }

        @Override
        public void loadMoreFinish(List list, boolean isNextLoad) {
            LogUtil.i("isNextLoad=" + isNextLoad);
            // Later pages are appended rather than replacing the current data.
            mAdapter.addData(list);
            mAdapter.loadMoreComplete();
            mAdapter.setEnableLoadMore(isNextLoad);
        }
    };


    /**
     * Called from the handler for any message whose what is not 0. It only marks the load-more
     * footer as failed and leaves the shown items in place.
     */
    public void loadFail() {
        mAdapter.loadMoreFail();
    }

    /**
     * 通过Handler更新UI
     */
    private static class RequestHandler extends Handler {
        /**
         * The handler keeps only a weak reference, so a pending response does not keep a closed
         * activity alive.
         */
        private WeakReference<AssessmentCenterActivity> atyInstance;

        public RequestHandler(AssessmentCenterActivity mContext) {
            atyInstance = new WeakReference<AssessmentCenterActivity>(mContext);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AssessmentCenterActivity mContext = atyInstance == null ? null : atyInstance.get();
            // Responses that arrive after the activity is gone or finishing are dropped.
            if (mContext != null && !mContext.isFinishing()) {
                int requestCode = msg.arg1;
                // A what of 0 marks success, and the response text is in obj; any other value is
                // treated as a failure.
                if (msg.what == 0) {
                    mContext.notifyUi(msg.obj.toString(), requestCode);
                } else {
                    mContext.loadFail();
                }
            }
        }
    }

    private void notifyUi(String response, int requestCode) {
        if (requestCode == 1042) {
            BookCityBean mBookCityBean = JSON.parseObject(response, BookCityBean.class);
            // totalPage goes to the wrapper together with the items, and the wrapper uses it to
            // work out whether a next page exists.
            int totalPage = mBookCityBean.getTotalPage();
            List<BookCityBean.ListBean> item = mBookCityBean.getList();
            mPageWrapper.addDataSource(item, totalPage);
        }
    }

    @OnClick(R.id.imbtn_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imbtn_back:
                break;
            default:
                break;
        }
    }


}
