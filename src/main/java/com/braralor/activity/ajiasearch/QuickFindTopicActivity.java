/*
 * Lets the user type a page number for the book given by the "bookId" extra and lists the
 * questions found on that page. The search field and its icon live in a header view added to the
 * list; both check the input, store it in page, build request parameters from bookId and page and
 * send them. The reply comes back on RequestHandler to notifyUi, which either fills the adapter or
 * empties it and shows a no-data view. Tapping a listed question reaches onTopicClick, which opens
 * the detail screen with the stored page and bookId, and onDestroy drops any queued replies.
 */
package com.braralor.activity.ajiasearch;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.braralor.R;
import com.braralor.adapter.QuickFindAdapter;
import com.braralor.base.BaseActivity;
import com.braralor.http.ParamsUtil;
import com.braralor.model.jsonbean.QuickFindBean;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.UtilSendRequest;
import com.braralor.utils.Utility;
import com.braralor.widget.ClearEditText;
import com.braralor.widget.MyListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快速查
 */
public class QuickFindTopicActivity extends BaseActivity implements QuickFindAdapter.TopicClickListener {

    private RequestHandler requestHandler;
    private MyListView lv_qsearch;
    private QuickFindAdapter quickFindAdapter;
    private String questionNum = "";

    private List<QuickFindBean> quickFindBeanList = new ArrayList<>();
    private String bookId;

    private LinearLayout ll_nodata;

    private ClearEditText search_page;
    /**
     * Null until the first non-empty search; written only by the two search handlers in the header
     * view.
     */
    private String page;
    private EditText cet_search_page;
    private String unitId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quick_find_topic);

        Intent intent = getIntent();
        bookId = intent.getStringExtra("bookId");
        lv_qsearch = (MyListView) findViewById(R.id.lv_qsearch);
        // The header is added before setAdapter, which ListView requires on older Android
        // versions.
        lv_qsearch.addHeaderView(getHeaderView());
        quickFindAdapter = new QuickFindAdapter(this, quickFindBeanList);
        lv_qsearch.setAdapter(quickFindAdapter);
        // The height helper runs here on a list that has only the header and no data rows; any
        // exception it throws is swallowed so onCreate carries on.
        try {
            Utility.setListViewHeightBasedOnChildren(lv_qsearch);
        } catch (Exception e) {

        }

        // The listener is attached before any data arrives, so rows shown later report taps to
        // onTopicClick.
        quickFindAdapter.setTopicClickListener(this);
        ll_nodata = (LinearLayout) findViewById(R.id.ll_nodata);

        requestHandler = new RequestHandler(this);

        findViewById(R.id.imbtn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onTopicClick(String unitId, String questionNum, String index) {
        // page is the last non-empty page searched. isFromDisplay false tells the
        // detail screen it was opened from quick find.
        IntentUtil.startActivity(TitleDetailWebViewActivity.class,new Intent().putExtra("unitId", unitId).putExtra("page", page).putExtra("questionNum", questionNum).putExtra("bookId", bookId).putExtra("isFromDisplay",false).putExtra("index",index));
    }

    private void notifyUi(String str, QuickFindTopicActivity at, int whatCode) {
        // An empty reply shows a hint, reveals the no-data view and gives the adapter a new empty
        // list; the quickFindBeanList field itself keeps its old value.
        if ("".equals(str)) {
            showHint(QuickFindTopicActivity.this, "未找到数据", R.id.activity_quick_find_topic);
            ll_nodata.setVisibility(View.VISIBLE);
            List<QuickFindBean> quickFindBeanList = new ArrayList<>();
            quickFindAdapter.update(quickFindBeanList);
            Utility.setListViewHeightBasedOnChildren(lv_qsearch);
            return;
        }
        // Any non-empty reply hides the no-data view before parsing, even if parsing then yields
        // no rows.
        ll_nodata.setVisibility(View.GONE);
        try {
            // Two JSON libraries work in turn: org.json reads the outer object and takes "result"
            // as text, then fastjson turns that text into beans, so a reply like
            // {"result":[{...},{...}]} gives a list of two QuickFindBean.
            JSONObject jo = new JSONObject(str);
            // If "result" is missing, the text is not JSON or result is not a list of questions,
            // quickFindBeanList is emptied so no earlier rows are shown.
            String result = jo.getString("result");
            quickFindBeanList = JSON.parseArray(result, QuickFindBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
            quickFindBeanList = new ArrayList<>();
        } catch (com.alibaba.fastjson.JSONException e) {
            e.printStackTrace();
            quickFindBeanList = new ArrayList<>();
        }
        // A null from parseArray returns here and leaves the adapter and list height as they were.
        if (quickFindBeanList == null) {
            return;
        }
        quickFindAdapter.update(quickFindBeanList);
        Utility.setListViewHeightBasedOnChildren(lv_qsearch);
    }

    private TextView find_question;

    /**
     * 设置通知栏颜色透明
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * 获得listview的header
     */
    private View getHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.quickfindtopic_lv_header, null);
        ImageView img_serach = (ImageView) headerView.findViewById(R.id.img_search);
        cet_search_page = (EditText) headerView.findViewById(R.id.cet_search_page);
        // The keyboard's editor action and the search icon run the same steps; this listener
        // returns true so the action is consumed, even when only the empty-input hint is shown.
        cet_search_page.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // page is stored after the empty check, so onTopicClick sends the last non-empty
                // page searched.
                String input = cet_search_page.getText().toString();
                if ("".equals(input)) {
                    showHint(QuickFindTopicActivity.this, "请输入页码", R.id.activity_quick_find_topic);
                    return true;
                }
                page = input;
                String url = "https://app.studyhub.example/app-middle-server-v4/v1/sta/question/nums?bookId=" + bookId + "&page=" + page;
                JSONObject jsonObject = null;
                try {
                    // If the parameter string does not parse as JSON, jsonObject stays null and
                    // the request below is still sent.
                    jsonObject = new JSONObject(ParamsUtil.findListMtPage(bookId, page));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The reply is delivered to requestHandler and later handled in notifyUi; each
                // search replaces whatever rows the previous one showed.
                UtilSendRequest.sendRequest(QuickFindTopicActivity.this, 1, "https://app.studyhub.example/app-middle-server-v4/api/ParentServer/single", jsonObject, requestHandler, 1058);
                return true;
            }
        });
        // The icon tap repeats the editor action's steps: the empty check, then storing page, then
        // sending the request.
        img_serach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = cet_search_page.getText().toString();
                if ("".equals(input)) {
                    showHint(QuickFindTopicActivity.this, "请输入页码", R.id.activity_quick_find_topic);
                    return;
                }
                page = input;
                String url = "https://app.studyhub.example/app-middle-server-v4/v1/sta/question/nums?bookId=" + bookId + "&page=" + page;
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(ParamsUtil.findListMtPage(bookId, page));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                UtilSendRequest.sendRequest(QuickFindTopicActivity.this, 1, "https://app.studyhub.example/app-middle-server-v4/api/ParentServer/single", jsonObject, requestHandler, 1058);
            }
        });
        return headerView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any reply still queued so notifyUi never runs on a destroyed screen.
        requestHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Static so it keeps no hidden reference to the activity; the activity is reached only through
     * the weak reference.
     */
    private static class RequestHandler extends Handler {
        // 对于线程在onDestroy的时候移除所有任务的时候，可以采用弱引用，使得Activity能够被GC调用
        private WeakReference<QuickFindTopicActivity> atyInstance;

        public RequestHandler(QuickFindTopicActivity at) {
            atyInstance = new WeakReference<QuickFindTopicActivity>(at);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            QuickFindTopicActivity at = (atyInstance == null ? null : atyInstance.get());
            // A reply is skipped once the activity is collected or finishing; only what == 0 is
            // passed to notifyUi.
            if (at != null && !at.isFinishing()) {
                int whatCode = msg.arg1;
                if (msg.what == 0) {
                    at.notifyUi(msg.obj.toString(), at, whatCode);
                }
            }
        }
    }
}
