/*
 * Shows the user's bookshelf as a three-column grid and lets single books be deleted. onCreate
 * requests the shelf, and RequestHandler delivers the reply to notifyUi with tag 1044. initShelf
 * then rebuilds mBookRackData from the "ungrouped" groups and shows the content or empty state.
 * Tapping a book's delete icon queues the book and sends a delete request with tag 1045. Each
 * successful delete reply removes the oldest queued book from the adapter, and each failed one
 * only drops it from the queue. The manage button flips the selected flag on every book.
 */
package com.braralor.activity.ajiasearch.teachingAssistants;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.braralor.R;
import com.braralor.adapter.MyBookRackAdapter;
import com.braralor.base.BaseActivity;
import com.braralor.model.jsonbean.BookCityBean;
import com.braralor.model.jsonbean.BookDisplayerBean;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.UtilSendRequest;
import com.braralor.widget.MultipleStatusView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyBookRackActivity extends BaseActivity {

    @Bind(R.id.back_tv)
    TextView backTv;
    @Bind(R.id.book_rack_manage)
    TextView bookRackManage;
    @Bind(R.id.search_edit)
    TextView searchEdit;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.status_view)
    MultipleStatusView statusView;

    /**
     * The handler keeps only a weak reference to this activity, so an outstanding reply does not
     * keep a finished screen alive. onDestroy also clears its queue.
     */
    private RequestHandler requestHandler = new RequestHandler(this);
    /**
     * initShelf clears and refills this list, then hands it to the adapter. The manage toggle
     * walks the same list.
     */
    List<BookCityBean.ListBean> mBookRackData = new ArrayList<>();
    private MyBookRackAdapter mBookRackAdapter;
    /**
     * Holds the item whose delete icon was tapped last.
     */
    private BookCityBean.ListBean mitem;
    /**
     * Items whose delete request is still waiting for its reply, in the order sent. Each 1045
     * reply removes the oldest of them.
     */
    private final List<BookCityBean.ListBean> mPendingDeletes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_book_rack);
        // Binding must come before init, because init uses recyclerView right away.
        ButterKnife.bind(this);
        MobclickAgent.onEvent(this,"jiaofujiexi_shujia");
        // init must run before the request goes out, because the reply handler reaches
        // mBookRackAdapter.
        init();
        // The reply returns to requestHandler with arg1 set to 1044, which notifyUi routes to
        // initShelf.
        UtilSendRequest.sendRequest(this, 0, "https://api.bookapp.example/app-middle-server-v4/v1/sta/bookshelf/books", null, requestHandler, 1044);
    }

    @Override
    public void init() {
        super.init();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mBookRackAdapter = new MyBookRackAdapter(mBookRackData);
        recyclerView.setAdapter(mBookRackAdapter);
        // Only taps on the select_img child delete. The book is queued before the request is sent,
        // so the matching reply always finds it in mPendingDeletes.
        mBookRackAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.select_img) {
                mitem = mBookRackAdapter.getItem(position);
                mPendingDeletes.add(mitem);
                deletBook(mitem);
            }
        });
        mBookRackAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BookCityBean.ListBean item = mBookRackAdapter.getItem(position);
                // Opens the detail screen with the book's id, the whole bean, and isBookRack set
                // to true.
                IntentUtil.startActivity(TeatchBookDetailActivity.class, new Intent().putExtra("bookId", item.getId())
                        .putExtra("bookBean", item)
                        .putExtra("isBookRack", true));
            }
        });
    }

    /**
     * Sends a body of the form {"bookIds":[id]}, which holds exactly one id per request. Deleting
     * two books sends two requests.
     */
    private void deletBook(BookCityBean.ListBean item) {
        JSONArray array = new JSONArray();
        array.put(item.getId());
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bookIds", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UtilSendRequest.sendRequest(this, 1, "https://api.bookapp.example/app-middle-server-v4/v1/sta/bookshelf/deleteBooks", jsonObject, requestHandler,1045);
    }

    /**
     * Dispatches a successful reply by its tag. Tags other than 1044 and 1045 are ignored.
     */
    private void notifyUi(String msg, MyBookRackActivity atyInstance, int tag) {
        switch (tag) {
            case 1044:
                initShelf(msg);
                break;
            case 1045:
                // Items are queued only by the delete tap, so the queue stays empty until one has happened.
                if (!mPendingDeletes.isEmpty()) {
                    // Pairs this reply with the oldest pending delete, which relies on replies
                    // arriving in the order they were sent. For example, delete A then B: the
                    // first 1045 reply removes A and the second removes B. Removal goes by object,
                    // so a book no longer in the adapter's data leaves the list unchanged.
                    mBookRackAdapter.getData().remove(mPendingDeletes.remove(0));
                }
                mBookRackAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void showState(List<BookCityBean.ListBean> list) {
        if (CheckUtils.isEmpty(list)) {
            statusView.showEmpty();
        } else {
            statusView.showContent();
        }
    }

    /**
     * Keeps only the books of groups whose groupId is "ungrouped" and drops every other group. For
     * example, groups [ungrouped with 3 books, another with 2] give 3 grid items. The list is
     * cleared first, so a repeated load does not duplicate books.
     */
    private void initShelf(String msg) {
        mBookRackData.clear();
        List<BookDisplayerBean> parseArray = JSON.parseArray(msg, BookDisplayerBean.class);
        if(!CheckUtils.isEmpty(parseArray)) {
            for (BookDisplayerBean displayer : parseArray) {
                if (displayer.getGroupId().equals("ungrouped") && !CheckUtils.isEmpty(displayer.getBooks())) {
                    mBookRackData.addAll(displayer.getBooks());
                }
            }
        }
        mBookRackAdapter.setNewData(mBookRackData);
        // An empty or unparsable-to-books reply ends on the empty state rather than a blank grid.
        showState(mBookRackData);
    }

    @OnClick({R.id.back_tv, R.id.book_rack_manage, R.id.search_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_tv:
                finish();
                break;
            case R.id.book_rack_manage:
                // The button's own label is the mode flag. Its cancel text means select mode is
                // on, so this branch turns selection off on every book and restores the manage
                // label.
                if (bookRackManage.getText().toString().equals("取消")) {
                    for (BookCityBean.ListBean item : mBookRackData) {
                        item.setIsselected(false);
                    }
                    bookRackManage.setText("管理书架");
                } else {
                    for (BookCityBean.ListBean item : mBookRackData) {
                        item.setIsselected(true);
                    }
                    bookRackManage.setText("取消");
                }
                // A full refresh is needed because every item's selected flag has changed.
                mBookRackAdapter.notifyDataSetChanged();
                break;
            case R.id.search_edit:
                // Passing "parameter" as true makes SearchBookActivity search only within the
                // shelf.
                IntentUtil.startActivity(SearchBookActivity.class, new Intent().putExtra("parameter", true));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued replies so none is handled after the activity is destroyed.
        requestHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Static, so it holds no implicit reference to the activity, only the weak one below.
     */
    private static class RequestHandler extends Handler {
        private WeakReference<MyBookRackActivity> atyInstance;

        public RequestHandler(MyBookRackActivity activity) {
            this.atyInstance = new WeakReference<>(activity);
        }


        /**
         * Only what == 0 is delivered to notifyUi. A failed delete (tag 1045) only leaves the
         * queue; other values, and any message arriving while the activity is finishing, are
         * ignored.
         */
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyBookRackActivity activity = atyInstance == null ? null : atyInstance.get();
            if (activity != null && !activity.isFinishing()) {
                // arg1 carries the tag given to sendRequest, which tells the shelf reply from the
                // delete reply.
                int tag = msg.arg1;
                switch (msg.what) {
                    case 0:
                        // msg.obj holds the reply body, passed on as a string.
                        activity.notifyUi(msg.obj.toString(), activity, tag);
                        break;
                    default:
                        if (tag == 1045 && !activity.mPendingDeletes.isEmpty()) {
                            activity.mPendingDeletes.remove(0);
                        }
                        break;
                }
            }
        }
    }
}
