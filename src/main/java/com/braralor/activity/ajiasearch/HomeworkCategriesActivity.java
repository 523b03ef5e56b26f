/*
 * Lists the catalogue categories of one book, fetched over the network for the "bookId" extra,
 * with the "bookName" extra as page title. onCreate sends a single request and binds the adapter
 * to the still empty list; the reply comes back as a Message on RequestHandler, and notifyUi
 * parses it into bookCategoryBeanList, refreshes the adapter and recomputes the list height.
 * Tapping a category that has no children opens the question display for that unit, and the
 * find-title label opens the quick-find screen with the same bookId. onDestroy drops queued
 * messages so no reply reaches a destroyed screen.
 */
package com.braralor.activity.ajiasearch;

import com.braralor.ui.home.ajiasearch.TitleDisplayActivity;
import com.braralor.ui.home.ajiasearch.QuickFindTopicActivity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.braralor.R;
import com.braralor.adapter.BookCategoryAdapter;
import com.braralor.adapter.MuluApdater;
import com.braralor.base.BaseActivity;
import com.braralor.model.jsonbean.BookCategoryBean;
import com.braralor.model.jsonbean.BookDetailBean;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.UtilSendRequest;
import com.braralor.utils.Utility;
import com.braralor.widget.MyListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 精准练习，输入教材id，根据网络请求分类标签
 */
public class HomeworkCategriesActivity extends BaseActivity implements View.OnClickListener {

    private MyListView lv_mulu;
    private List<BookDetailBean.CatalogueBean> muluBeanList = new ArrayList<>();
    private MuluApdater muluApdater;
    /**
     * Starts empty and is replaced, not filled, by notifyUi; the item click handler reads this
     * field by position.
     */
    private List<BookCategoryBean> bookCategoryBeanList = new ArrayList<>();
    private BookCategoryAdapter bookCategoryAdapter;
    /**
     * Both defaults are overwritten in onCreate by getStringExtra, which gives null when the extra
     * is missing.
     */
    private String bookId = "";
    private String bookName = "";

    private RequestHandler requestHandler;
    private TextView page_title;//页面标题

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_categries);
        Intent intent = getIntent();
        bookId = intent.getStringExtra("bookId");
        bookName = intent.getStringExtra("bookName");
        lv_mulu = (MyListView) findViewById(R.id.lv_mulu);
        page_title = (TextView) findViewById(R.id.text_title_name);
        page_title.setText(bookName);
        lv_mulu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes straight into bookCategoryBeanList; a category that
                // has children does nothing on tap here.
                List<BookCategoryBean.ChildrenBean> children = bookCategoryBeanList.get(position).getChildren();
                // Only leaf categories (children null or empty) navigate, passing that row's unit
                // id, book id and unit name as the chapter name.
                if (children == null || children.size() == 0) {
                    //跳转
                    IntentUtil.startActivity(TitleDisplayActivity.class,new Intent().putExtra("unitId",bookCategoryBeanList.get(position).getUnit_id()).putExtra("bookId",bookCategoryBeanList.get(position).getBook_id()).putExtra("chapterName",bookCategoryBeanList.get(position).getUnit_name()));
                }
            }
        });
        requestHandler = new RequestHandler(this);
        // The bookId is appended directly to the request path; the reply arrives later as a
        // Message on requestHandler and is handled in RequestHandler.handleMessage.
        UtilSendRequest.sendRequest(HomeworkCategriesActivity.this, 0, "https://app.studyhub.example/app-middle-server-v4/api/ParentServer/single" + bookId + "/catalogue", null, requestHandler, 1052);

        bookCategoryAdapter = new BookCategoryAdapter(this, bookCategoryBeanList);
        lv_mulu.setAdapter(bookCategoryAdapter);
        // The height is computed from the adapter's rows here and again in notifyUi, since the row
        // count changes once data arrives.
        Utility.setListViewHeightBasedOnChildren(lv_mulu);
        find_title = (TextView) findViewById(R.id.find_title);
        find_title.setOnClickListener(this);

        // Back and the find-title label share the activity's onClick, which tells them apart by
        // view id.
        findViewById(R.id.imbtn_back).setOnClickListener(this);

    }

    /**
     * 显示快速查找窗口
     */
    private void showFastFindwindow() {
        if (fastFindWindow != null && fastFindWindow.isShowing()) {
            fastFindWindow = null;
        }
        fastFindWindow = new PopupWindow(this);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_findtitle_window, null);
        checkBox = (CheckBox) view.findViewById(R.id.checkBox);
        et_pageindex = (EditText) view.findViewById(R.id.et_pageindex);
        findwindow_cancle = (ImageView) view.findViewById(R.id.findwindow_cancle);
        gridView = (GridView) view.findViewById(R.id.gridView);
        go_checktitle = (TextView) view.findViewById(R.id.go_checktitle);

        fastFindWindow.setContentView(view);
        fastFindWindow.setTouchable(true);
        fastFindWindow.setOutsideTouchable(true);
        fastFindWindow.setWindowLayoutMode(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        fastFindWindow.setBackgroundDrawable(new BitmapDrawable());

        fastFindWindow.showAtLocation((View) findViewById(R.id.activity_homework_categries), Gravity.CENTER, 0, 0);
        findwindow_cancle.setOnClickListener(this);
        go_checktitle.setOnClickListener(this);
    }

    private TextView find_title;
    private CheckBox checkBox;
    private PopupWindow fastFindWindow;
    private GridView gridView;
    private EditText et_pageindex;
    private ImageView findwindow_cancle;
    private TextView go_checktitle;

    @Override
    public void onClick(View v) {
        // Dispatches by view id: back finishes the screen, and the find-title label opens the
        // quick-find screen keyed by the same bookId.
        switch (v.getId()) {
            case R.id.imbtn_back:
                finish();
                break;
            case R.id.find_title:
                IntentUtil.startActivity(QuickFindTopicActivity.class, new Intent().putExtra("bookId", bookId));
                break;
            case R.id.findwindow_cancle:
                fastFindWindow.dismiss();
                break;
            case R.id.go_checktitle:
                fastFindWindow.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 数据返回
     */
    private void notifyUi(String obj, HomeworkCategriesActivity at, int whatcode) {
        // The parsed list replaces the field as a whole; the adapter and list height are refreshed
        // only when it holds at least one entry, so a null or empty reply leaves the rows on
        // screen as they were.
        bookCategoryBeanList = JSON.parseArray(obj, BookCategoryBean.class);
        if (bookCategoryBeanList != null && bookCategoryBeanList.size() > 0) {
            bookCategoryAdapter.update(bookCategoryBeanList);
            Utility.setListViewHeightBasedOnChildren(lv_mulu);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every queued message and callback so handleMessage never runs for this screen
        // after it is destroyed.
        requestHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Being static, the handler holds no hidden reference to the activity; it reaches the activity
     * only through the weak reference below.
     */
    private static class RequestHandler extends Handler {

        // 对于线程在onDestroy的时候移除所有任务的时候，可以采用弱引用，使得Activity能够被GC调用
        private WeakReference<HomeworkCategriesActivity> atyInstance;

        public RequestHandler(HomeworkCategriesActivity at) {
            atyInstance = new WeakReference<HomeworkCategriesActivity>(at);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            HomeworkCategriesActivity at = (atyInstance == null ? null : atyInstance.get());
            // A reply is dropped once the activity has been collected or is finishing; only what
            // == 0 goes on to notifyUi, any other value is ignored.
            if (at != null && !at.isFinishing()) {
                int whatCode = msg.arg1;
                if (msg.what == 0) {
                    at.notifyUi(msg.obj.toString(), at, whatCode);
                }
            }
        }
    }

}
