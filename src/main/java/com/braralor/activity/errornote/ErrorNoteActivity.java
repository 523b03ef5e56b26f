/*
 * Shows a student's wrong-question book for one subject as three tabbed lists: items not yet
 * mastered, items answered wrong again, and items marked mastered. initData fetches the book with
 * request code 1012, and RequestHandler passes the reply to analyse, which replaces the three list
 * fields and pushes them into their adapters. A tap on an adapter's mastered button calls
 * onMasteredClicked, which saves the list and position in changetype and changePosition and sends
 * request 1013. When that reply arrives, updateListview moves or drops the item locally. An
 * EventBus "pointChange" message triggers a full refetch, and setIndicator decides which list or
 * empty view is visible.
 */
package com.braralor.activity.errornote;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.braralor.R;
import com.braralor.adapter.ErrorNoteAdapter;
import com.braralor.base.BaseActivity;
import com.braralor.base.BaseApplication;
import com.braralor.http.RequestObject;
import com.braralor.model.ErrorNoteBean;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.LogUtil;
import com.braralor.utils.UtilSendRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements both adapter callbacks, so all three adapters report mastered and review taps back to
 * this one activity; the adapter's list code (0, 1 or 2) tells which list the tap came from.
 */
public class ErrorNoteActivity extends BaseActivity implements View.OnClickListener, ErrorNoteAdapter.OnMasteredClickedListener,
        ErrorNoteAdapter.OnReviewClickListener {
    private ListView lv_error_note_mastering, lv_error_note_again, lv_error_note_mastered;
    /**
     * nodata_view1, nodata_view2 and nodata_view3 are the empty-state views paired with the first,
     * second and third list, in that order.
     */
    private View indicator_ai, indicator_define, indicator_teacher_asign, nodata_view1, nodata_view2, nodata_view3;
    private String studentId, projectId, subjectId, subjectName;
    private TextView tv_master_failed, tv_error_again, tv_wipe_out;
    private ErrorNoteAdapter errorNoteMasteringAdapter, errorNoteAgainAdapter, errorNoteMasteredAdapter;
    /**
     * These start empty so the adapters built in initView have lists before the first reply;
     * analyse then replaces these references with the parsed lists, which may be null.
     */
    private List<ErrorNoteBean.MasteringBean> masteringBeanList = new ArrayList<>();
    private List<ErrorNoteBean.MasteringBean> errorAgainBeanList = new ArrayList<>();
    private List<ErrorNoteBean.MasteringBean> masteredBeanList = new ArrayList<>();
    /**
     * Set by onMasteredClicked and read by updateListview when reply 1013 arrives, so they
     * describe one pending change at a time; a second tap before the first reply overwrites them.
     */
    private int changetype = 0, changePosition = 0;
    /**
     * Holds the tab number 1, 2 or 3 as passed to setIndicator; analyse reads it to restore the
     * shown tab after new data arrives.
     */
    private int currentTab = 1;
    /**
     * Created during field initialisation with this activity; replies to both requests reach the
     * activity only through this handler.
     */
    private RequestHandler requestHandler = new RequestHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_note);
        //注册eventbus
        EventBus.getDefault().register(this);
        // initData runs before initView because initView reads subjectName for the title. The 1012
        // reply calls analyse, which needs the adapters from initView, so that reply has to be
        // handled after onCreate returns.
        initData();
        initView();
    }

    /**
     * 初始化获取传递过来的数据
     */
    private void initData() {
        Intent intent = getIntent();
        // Any missing extra is null, and the string concatenation below then puts the text "null"
        // into the query.
        studentId = intent.getStringExtra("studentId");
        projectId = intent.getStringExtra("projectId");
        subjectId = intent.getStringExtra("subjectId");
        subjectName = intent.getStringExtra("subjectName");
        intent.getStringExtra("name");
        BaseApplication.getInstance().setSubjectId(subjectId);
        // Example: ids s1, p1 and m1 give "?studentId=s1&projectId=p1&subjectId=m1"; the values
        // are appended exactly as they are.
        String params = "?studentId=" + studentId + "&projectId=" + projectId + "&subjectId=" + subjectId;
        //错题本接口
        UtilSendRequest.sendRequest(this, 0, "https://app.service.example/app-middle-server-v4/v1/cloud/wq/book" + params,
                null, requestHandler, 1012);
    }

    /**
     * 接收eventbus发送过来的消息，去刷新当前列表数据
     */
    @Subscribe
    public void onEvent(Object event) {

        // The subscriber receives every posted object, but only the exact string "pointChange"
        // starts a refetch; the "1" posted by onMasteredClicked does not match and is ignored
        // here.
        if ("pointChange".equals(event)) {
            // Uses the same query as initData, and reply code 1012 sends the result through
            // analyse, so a refetch replaces all three lists.
            String params = "?studentId=" + studentId + "&projectId=" + projectId + "&subjectId=" + subjectId;
            //错题本接口
            UtilSendRequest.sendRequest(this, 0, "https://app.service.example/app-middle-server-v4/v1/cloud/wq/book" + params,
                    null, requestHandler, 1012);
        }

    }

    /**
     * 解析获取到的数据，并更新列表
     */
    private void analyse(String request) {
        // fastjson parses the reply text into the book bean; its notMaster, repeatError and
        // mastered lists become the three tabs.
        ErrorNoteBean errorNoteBean = JSON.parseObject(request, ErrorNoteBean.class);
        // These assignments replace the list objects that the item click listeners and
        // updateListview read, so each adapter is updated with the same object below.
        masteringBeanList = errorNoteBean.getNotMaster();
        errorAgainBeanList = errorNoteBean.getRepeatError();
        masteredBeanList = errorNoteBean.getMastered();
        // A null or empty first list shows nodata_view1 and leaves the first adapter's previous
        // rows as they were.
        if ((masteringBeanList != null) && (masteringBeanList.size() > 0)) {
            errorNoteMasteringAdapter.update(this, masteringBeanList, 0);
            nodata_view1.setVisibility(View.GONE);
            nodata_view2.setVisibility(View.GONE);
            nodata_view3.setVisibility(View.GONE);
        } else {
            nodata_view1.setVisibility(View.VISIBLE);
        }
        // The second and third adapters are always refreshed, with an empty list when none came back.
        if (errorAgainBeanList == null) {
            errorAgainBeanList = new ArrayList<>();
        }
        errorNoteAgainAdapter.update(this, errorAgainBeanList, 1);
        if (masteredBeanList == null) {
            masteredBeanList = new ArrayList<>();
        }
        errorNoteMasteredAdapter.update(this, masteredBeanList, 2);
        // The block above sets the empty-state views as for tab 1; for tab 2 or 3, setIndicator
        // runs again so the visible list and empty view match the fresh data.
        if (currentTab != 1) {
            setIndicator(currentTab);
        }
    }

    /**
     * 更新列表
     */
    private void updateListview() {
        ErrorNoteBean.MasteringBean masteringBean = new ErrorNoteBean.MasteringBean();
        // Example: with the not-mastered list [A, B, C] and changePosition 1, case 0 appends B to
        // the mastered list and leaves [A, C]. get runs before remove because removal shifts the
        // later items down.
        switch (changetype) {
            case 0:
                if (masteredBeanList == null) {
                    masteredBeanList = new ArrayList<>();
                }
                // remove(int) removes by index, so changePosition must still point at the tapped
                // row when the reply arrives.
                masteringBean = masteringBeanList.get(changePosition);
                masteredBeanList.add(masteringBean);
                masteringBeanList.remove(changePosition);
                errorNoteMasteringAdapter.update(this, masteringBeanList, 0);
                errorNoteMasteredAdapter.update(this, masteredBeanList, 2);
                break;
            case 1:
                if (masteredBeanList == null) {
                    masteredBeanList = new ArrayList<>();
                }
                masteringBean = errorAgainBeanList.get(changePosition);
                masteredBeanList.add(masteringBean);
                errorAgainBeanList.remove(changePosition);
                errorNoteAgainAdapter.update(this, errorAgainBeanList, 1);
                errorNoteMasteredAdapter.update(this, masteredBeanList, 2);
                break;
            // Case 2 only deletes from the mastered list, matching the "remove" action that
            // onMasteredClicked sends for list 2.
            case 2:
                masteredBeanList.remove(changePosition);
                errorNoteMasteredAdapter.update(this, masteredBeanList, 2);
                break;
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        lv_error_note_mastering = (ListView) findViewById(R.id.lv_error_note_mastering);
        lv_error_note_again = (ListView) findViewById(R.id.lv_error_note_again);
        lv_error_note_mastered = (ListView) findViewById(R.id.lv_error_note_mastered);

        LinearLayout ll_ai = (LinearLayout) findViewById(R.id.ll_ai);
        LinearLayout ll_define = (LinearLayout) findViewById(R.id.ll_difine);
        LinearLayout ll_teacher_asign = (LinearLayout) findViewById(R.id.ll_teacher_asign);

        indicator_ai = (View) findViewById(R.id.indicator_ai);
        indicator_define = (View) findViewById(R.id.indicator_define);
        indicator_teacher_asign = (View) findViewById(R.id.indicator_teacher_asign);

        tv_master_failed = (TextView) findViewById(R.id.textview1);
        tv_error_again = (TextView) findViewById(R.id.textview2);
        tv_wipe_out = (TextView) findViewById(R.id.textview3);

        TextView text_title = (TextView) findViewById(R.id.text_title_name);

        nodata_view1 = findViewById(R.id.nodata_view1);
        nodata_view2 = findViewById(R.id.nodata_view2);
        nodata_view3 = findViewById(R.id.nodata_view3);

        // The title is the subject name from the intent followed by the Chinese word for
        // wrong-question book; a missing name shows as "null" before it.
        text_title.setText(subjectName + "错题本");

        ll_ai.setOnClickListener(this);
        ll_define.setOnClickListener(this);
        ll_teacher_asign.setOnClickListener(this);
        findViewById(R.id.imbtn_back).setOnClickListener(this);

        // The codes 0, 1 and 2 given to the adapters come back as whichlist in onMasteredClicked
        // and become the changetype values that updateListview switches on.
        errorNoteMasteringAdapter = new ErrorNoteAdapter(this, masteringBeanList, 0);
        lv_error_note_mastering.setAdapter(errorNoteMasteringAdapter);
        errorNoteAgainAdapter = new ErrorNoteAdapter(this, errorAgainBeanList, 1);
        lv_error_note_again.setAdapter(errorNoteAgainAdapter);
        errorNoteMasteredAdapter = new ErrorNoteAdapter(this, masteredBeanList, 2);
        lv_error_note_mastered.setAdapter(errorNoteMasteredAdapter);

        errorNoteMasteringAdapter.setOnMasteredClickedListener(this);
        errorNoteAgainAdapter.setOnMasteredClickedListener(this);
        errorNoteMasteredAdapter.setOnMasteredClickedListener(this);

        errorNoteMasteringAdapter.setOnReviewClickListener(this);
        errorNoteAgainAdapter.setOnReviewClickListener(this);
        errorNoteMasteredAdapter.setOnReviewClickListener(this);
        errorNoteMasteredAdapter.setOnReviewClickListener(this);

        //点击列表某个条目时，跳转至复习界面
        lv_error_note_mastering.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the activity's field rather than the adapter, so it relies on
                // the adapter showing the same list in the same order.
                String pointId = masteringBeanList.get(position).getPointId();
                // Opens the review screen for one point, passing the same ids that the book
                // request uses.
                IntentUtil.startActivity(ErrorReviewPointActivity.class, new Intent()
                        .putExtra("studentId", studentId).putExtra("projectId", projectId)
                        .putExtra("subjectId", subjectId).putExtra("pointId", pointId));
            }
        });

        lv_error_note_again.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String pointId = errorAgainBeanList.get(position).getPointId();
                IntentUtil.startActivity(ErrorReviewPointActivity.class, new Intent()
                        .putExtra("studentId", studentId).putExtra("projectId", projectId)
                        .putExtra("subjectId", subjectId).putExtra("pointId", pointId));
            }
        });

        lv_error_note_mastered.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String pointId = masteredBeanList.get(position).getPointId();
                IntentUtil.startActivity(ErrorReviewPointActivity.class, new Intent()
                        .putExtra("studentId", studentId).putExtra("projectId", projectId)
                        .putExtra("subjectId", subjectId).putExtra("pointId", pointId));
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The three header layouts map to tabs 1, 2 and 3; the back button closes the screen.
        switch (view.getId()) {
            case R.id.imbtn_back:
                finish();
                break;

            case R.id.ll_ai:
                setIndicator(1);
                break;

            case R.id.ll_difine:
                setIndicator(2);
                break;

            case R.id.ll_teacher_asign:
                setIndicator(3);
                break;
        }
    }

    /**
     * 设置条目显示/隐藏以及父布局的是否显示
     */
    private void setIndicator(int type) {
        // Recorded before the views change so analyse can reapply this tab after the next refresh.
        currentTab = type;
        // Each case colours the chosen header red and the others white or gray. It then shows only
        // its own list, or that list's empty view when the list is null or empty.
        switch (type) {
            case 1:
                indicator_ai.setBackgroundColor(getResources().getColor(R.color.main_red));
                indicator_define.setBackgroundColor(getResources().getColor(R.color.mywhitecolor));
                indicator_teacher_asign.setBackgroundColor(getResources().getColor(R.color.mywhitecolor));
                tv_master_failed.setTextColor(getResources().getColor(R.color.main_red));
                tv_error_again.setTextColor(getResources().getColor(R.color.gray_font_color_1));
                tv_wipe_out.setTextColor(getResources().getColor(R.color.gray_font_color_1));

                if ((masteringBeanList != null) && (masteringBeanList.size() > 0)) {
                    nodata_view1.setVisibility(View.GONE);
                    lv_error_note_mastering.setVisibility(View.VISIBLE);
                } else {
                    nodata_view1.setVisibility(View.VISIBLE);
                }
                nodata_view2.setVisibility(View.GONE);
                lv_error_note_again.setVisibility(View.GONE);
                nodata_view3.setVisibility(View.GONE);
                lv_error_note_mastered.setVisibility(View.GONE);
                break;

            case 2:
                indicator_ai.setBackgroundColor(getResources().getColor(R.color.mywhitecolor));
                indicator_define.setBackgroundColor(getResources().getColor(R.color.main_red));
                indicator_teacher_asign.setBackgroundColor(getResources().getColor(R.color.mywhitecolor));
                tv_master_failed.setTextColor(getResources().getColor(R.color.gray_font_color_1));
                tv_error_again.setTextColor(getResources().getColor(R.color.main_red));
                tv_wipe_out.setTextColor(getResources().getColor(R.color.gray_font_color_1));

                nodata_view1.setVisibility(View.GONE);
                lv_error_note_mastering.setVisibility(View.GONE);

                if ((errorAgainBeanList != null) && (errorAgainBeanList.size() > 0)) {
                    nodata_view2.setVisibility(View.GONE);
                    lv_error_note_again.setVisibility(View.VISIBLE);
                } else {
                    nodata_view2.setVisibility(View.VISIBLE);
                }
                nodata_view3.setVisibility(View.GONE);
                lv_error_note_mastered.setVisibility(View.GONE);
                break;

            case 3:
                indicator_ai.setBackgroundColor(getResources().getColor(R.color.mywhitecolor));
                indicator_define.setBackgroundColor(getResources().getColor(R.color.mywhitecolor));
                indicator_teacher_asign.setBackgroundColor(getResources().getColor(R.color.main_red));
                tv_master_failed.setTextColor(getResources().getColor(R.color.gray_font_color_1));
                tv_error_again.setTextColor(getResources().getColor(R.color.gray_font_color_1));
                tv_wipe_out.setTextColor(getResources().getColor(R.color.main_red));

                lv_error_note_mastering.setVisibility(View.GONE);
                lv_error_note_again.setVisibility(View.GONE);

                nodata_view1.setVisibility(View.GONE);
                nodata_view2.setVisibility(View.GONE);

                if ((masteredBeanList != null) && (masteredBeanList.size() > 0)) {
                    nodata_view3.setVisibility(View.GONE);
                    lv_error_note_mastered.setVisibility(View.VISIBLE);
                } else {
                    nodata_view3.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * 掌握标记按钮回调方法
     */
    @Override
    public void onMasteredClicked(int position, int whichlist) {
        // The empty defaults remain if whichlist is not 0, 1 or 2, and in that case changetype
        // keeps its previous value.
        String pointId = "", handleType = "";
        switch (whichlist) {
            case 0:
                changetype = 0;
                pointId = masteringBeanList.get(position).getPointId();
                handleType = "mastered";
                break;

            case 1:
                changetype = 1;
                pointId = errorAgainBeanList.get(position).getPointId();
                handleType = "mastered";
                break;

            case 2:
                changetype = 2;
                pointId = masteredBeanList.get(position).getPointId();
                handleType = "remove";
                break;
        }
        // Saved together with changetype so updateListview can apply the same move when reply 1013
        // arrives; the local lists are not touched until then.
        changePosition = position;
        //发送eventbus消息
        EventBus.getDefault().post("1");
        // Lists 0 and 1 ask the server to mark the point mastered, and list 2 asks to remove it.
        // Reply code 1013 routes to updateListview.
        UtilSendRequest.sendRequest(ErrorNoteActivity.this, 1,
                "https://app.service.example/app-middle-server-v4/v1/cloud/wq/pointReviewResult",
                RequestObject.commitMasted(pointId, projectId, handleType, studentId),
                requestHandler, 1013);
    }

    /**
     * 查看按钮回调方法，并跳转至复习界面
     */
    @Override
    public void onReviewClicked(String pointId) {
        // Opens the same screen with the same extras as a row tap, but the point id comes straight
        // from the adapter.
        IntentUtil.startActivity(ErrorReviewPointActivity.class, new Intent()
                .putExtra("studentId", studentId).putExtra("projectId", projectId)
                .putExtra("subjectId", subjectId).putExtra("pointId", pointId));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further refetches on "pointChange" once the screen is gone.
        EventBus.getDefault().unregister(this);
        // Passing null drops every pending message, so a late 1012 or 1013 reply cannot call
        // analyse or updateListview.
        requestHandler.removeCallbacksAndMessages(null);
        LogUtil.e("ErrorNoteActivity onDestroy");
    }

    /**
     * 解决内存泄漏的static handler
     */
    private static class RequestHandler extends Handler {
        /**
         * The weak reference lets the activity be collected while a request is pending; after
         * that, get returns null.
         */
        private WeakReference<ErrorNoteActivity> atyInstance;

        public RequestHandler(ErrorNoteActivity instance) {
            this.atyInstance = new WeakReference<ErrorNoteActivity>(instance);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ErrorNoteActivity instance = atyInstance.get();
            // Replies are dropped if the activity is gone or finishing, so no list or view is
            // touched after the screen closes.
            if (instance != null && !instance.isFinishing()) {
                // arg1 carries the request code given to sendRequest. A what of 0 is the only
                // result handled, and any other what value changes nothing on screen.
                int requestCode = msg.arg1;
                switch (msg.what) {
                    case 0:
                        switch (requestCode) {
                            case 1013:
                                // For 1013 the reply body is not read; its arrival alone applies
                                // the saved change.
                                instance.updateListview();
                                break;

                            case 1012:
                                // For 1012, the text of obj is the JSON body that analyse parses.
                                instance.analyse(msg.obj.toString());
                                break;

                            default:
                                break;
                        }
                        break;
                }
            }
        }
    }
}
