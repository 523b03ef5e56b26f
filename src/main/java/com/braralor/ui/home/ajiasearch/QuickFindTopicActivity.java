/*
 * Lets the user look up a book's questions by page number. initData reads bookId from the intent
 * and adds a list header that holds the page box and the search icon. A non-empty page is stored
 * in page and posted together with bookId. notifyUi parses the reply's "result" array into
 * QuickFindBean rows, refreshes the adapter, resizes the list and shows or hides the no-data view.
 * Tapping a topic opens a detail web page with the unit, the stored page, the question number,
 * bookId and index.
 */
package com.braralor.ui.home.ajiasearch;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.braralor.Interface.GetCallBack;
import com.braralor.R;
import com.braralor.adapter.QuickFindAdapter;
import com.braralor.http.ParamsUtil;
import com.braralor.http.URL;
import com.braralor.model.ErrorInfo;
import com.braralor.model.jsonbean.QuickFindBean;
import com.braralor.mvp.XActivity;
import com.braralor.parser.ResponseParser;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.Utility;
import com.braralor.widget.ClearEditText;
import com.braralor.widget.MyListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickFindTopicActivity extends XActivity implements QuickFindAdapter.TopicClickListener{
    /**
     * Created in initData; onDestroy clears its queued messages.
     */
    private RequestHandler requestHandler;
    private MyListView lv_qsearch;
    private LinearLayout ll_nodata;
    /**
     * page holds the last page number submitted from the header, and onTopicClick forwards it; it
     * stays null until a search has run.
     */
    private String unitId, page, bookId;
    private EditText cet_search_page;
    private TextView find_question;
    private String questionNum = "";
    private QuickFindAdapter quickFindAdapter;
    /**
     * Starts as an empty list so the adapter has data before the first search; notifyUi replaces
     * this reference with each reply's list.
     */
    private List<QuickFindBean> quickFindBeanList;
    private ClearEditText search_page;

    public QuickFindTopicActivity() {
        quickFindBeanList = new ArrayList<>();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        bookId=getIntent().getStringExtra("bookId");
        lv_qsearch = (MyListView) findViewById(R.id.lv_qsearch);
        // The header is added before setAdapter, which ListView requires on older platform
        // versions.
        lv_qsearch.addHeaderView(getHeaderView());

        quickFindAdapter = new QuickFindAdapter(this, quickFindBeanList);
        lv_qsearch.setAdapter(quickFindAdapter);
        // Any failure in the first height calculation is ignored so the rest of the screen setup
        // still runs.
        try {
            Utility.setListViewHeightBasedOnChildren(lv_qsearch);
        } catch (Exception e) {
        }

        quickFindAdapter.setTopicClickListener(this);
        ll_nodata = (LinearLayout) findViewById(R.id.ll_nodata);
        requestHandler = new RequestHandler(this);
        findViewById(R.id.imbtn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_quick_find_topic;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onTopicClick(String unitId, String questionNumber, String index) {
            IntentUtil.startActivity(this, TitleDetailWebViewActivity.class,
                    new Intent()
                            .putExtra("unitId", unitId)
                            .putExtra("page", page)
                            .putExtra("questionNum", questionNumber)
                            .putExtra("bookId", bookId)
                            .putExtra("isFromDisplay", false)
                            .putExtra("index", index)
            );
    }


    /**
     * Static and holding only a weak reference, so queued messages do not keep a finished activity
     * in memory.
     */
    private static class RequestHandler extends Handler {
        private WeakReference<QuickFindTopicActivity> atyInstance;

        public RequestHandler(QuickFindTopicActivity atyInstance) {
            this.atyInstance = new WeakReference<QuickFindTopicActivity>(atyInstance);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            QuickFindTopicActivity aty = atyInstance == null ? null : atyInstance.get();
            // Drops the message when the activity has been collected or is finishing, so the UI is
            // never touched after that.
            if (aty == null || aty.isFinishing()) {
                return;
            }
            int handleType = msg.arg1;
            // A what of 0 counts as success.
            boolean isSucc = msg.what == 0;
            if (isSucc) {
                String result = msg.obj.toString();
            }
        }
    }

    private void notifyUi(String result) {
        // An empty reply clears the rows, shows the hint and the no-data view, and returns before
        // any JSON parsing.
        if ("".equals(result)) {
            showHint(this, "未找到数据", R.id.activity_quick_find_topic);
            ll_nodata.setVisibility(View.VISIBLE);
            List<QuickFindBean> quickFindBeanList1 = new ArrayList<>();
            quickFindAdapter.update(quickFindBeanList1);
            Utility.setListViewHeightBasedOnChildren(lv_qsearch);
            return;
        }
        ll_nodata.setVisibility(View.GONE);
        try {
            JSONObject jsonObject = new JSONObject(result);
            // getString throws when "result" is missing. That case, and a "result" that is not a
            // list of questions, empties the list so no earlier rows are shown.
            String result1 = jsonObject.getString("result");
            // For example, {"result":[{...},{...}]} produces two QuickFindBean rows.
            quickFindBeanList = JSON.parseArray(result1, QuickFindBean.class);
        } catch (JSONException | com.alibaba.fastjson.JSONException e) {
            e.printStackTrace();
            quickFindBeanList = new ArrayList<>();
        }
        // A null list returns before any update; the old rows stay in the adapter, and the no-data
        // view has already been hidden above.
        if (quickFindBeanList == null) {
            return;
        }
        // This first update refreshes the rows before the empty check, and each branch below
        // updates again with the same list.
        quickFindAdapter.update(quickFindBeanList); //刷新数据
        Utility.setListViewHeightBasedOnChildren(lv_qsearch);

        // An empty list, including the one set after a parse error, shows the hint and the no-data
        // view.
        if (CheckUtils.isEmpty(quickFindBeanList)){
            showHint(this, "未找到数据", R.id.activity_quick_find_topic);
            ll_nodata.setVisibility(View.VISIBLE);
            quickFindAdapter.update(quickFindBeanList); //刷新数据
            Utility.setListViewHeightBasedOnChildren(lv_qsearch);
        }else {
            ll_nodata.setVisibility(View.GONE);
            quickFindAdapter.update(quickFindBeanList); //刷新数据
            Utility.setListViewHeightBasedOnChildren(lv_qsearch);
        }
    }

    private View getHeaderView() {
        View header = LayoutInflater.from(this).inflate(R.layout.quickfindtopic_lv_header, null);
        ImageView img_search;
        img_search = (ImageView) header.findViewById(R.id.img_search);
        // Stored in a field because both search listeners below read the box.
        cet_search_page = (EditText) header.findViewById(R.id.cet_search_page);
        cet_search_page.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both the keyboard action and the search icon read the box, and they refuse an
                // empty value before storing it in page and sending a request.
                String input = cet_search_page.getText().toString();
                if ("".equals(input)) {
                    showHint(QuickFindTopicActivity.this, "请输入页码", R.id.activity_quick_find_topic);
                    // Returning true marks the editor action as handled.
                    return true;
                }
                page = input;
                getData();
                return true;
            }
        });

        img_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = cet_search_page.getText().toString();
                if ("".equals(input)) {
                    showHint(QuickFindTopicActivity.this, "请输入页码", R.id.activity_quick_find_topic);
                    return;
                }
                page = input;
                getData();
            }
        });
        return header;
    }

    private void getData() {
        // The body comes from ParamsUtil.findListMtPage with bookId and the current page, and the
        // reply text goes to notifyUi.
        postRequest(URL.getInstance().parentServer, ParamsUtil.findListMtPage(bookId, page), new ResponseParser<>(String.class), new GetCallBack() {
            @Override
            public void succeed(Object o) {
                notifyUi((String) o);
            }

            @Override
            public void fail(ErrorInfo errorInfo) {

            }
        }, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, so none of them run after the
        // activity is destroyed.
        requestHandler.removeCallbacksAndMessages(null);
    }
}
