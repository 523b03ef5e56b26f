/*
 * Shows a student's wrong-question report for one project as a list of subjects, with
 * pull-to-refresh, a project switcher and a PDF export for each subject. onCreate reads the
 * projectId extra, sets up the list and sends the report request. Each reply comes back through
 * RequestHandler, which stops the refresh spinner and passes success payloads to notifyUi, keyed
 * by the request code in msg.arg1 (1011 for the report, 1101 for a PDF link). The parsed report is
 * kept in errorBigDataBean so item clicks can reuse its project name. Returning from the project
 * picker reloads the report with the new projectId.
 */
package com.braralor.activity.errornote;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.R;
import com.braralor.activity.reports.ErrorPdfActivity;
import com.braralor.activity.vip.GoodSubconBuyActivity;
import com.braralor.adapter.ErrorSubjectAdapter;
import com.braralor.base.BaseActivity;
import com.braralor.base.BaseApplication;
import com.braralor.dialog.DialogTool;
import com.braralor.dialog.OpenDialogFragment;
import com.braralor.dialog.OpenEasyDialogFragment;
import com.braralor.http.ParamsUtil;
import com.braralor.model.ErrorSubjectBean;
import com.braralor.model.jsonbean.ErrorBigDataBean;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.DisplayUtil;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.UtilSendRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 错题大数据
 */
public class ErrorBigDataActivity extends BaseActivity {
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.text_title_name)
    TextView textTitleName;
    @Bind(R.id.imbtn_back)
    RelativeLayout imbtnBack;
    @Bind(R.id.btn_change_project)
    TextView btnChangeProject;
    @Bind(R.id.activity_error_top)
    RelativeLayout activityErrorTop;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.activity_error_big_data)
    LinearLayout activityErrorBigData;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.tv_projectName)
    TextView tvProjectName; //项目
    @Bind(R.id.projectName_layout)
    LinearLayout projectNameLayout;
    /**
     * Handed to every request so that replies arrive on this handler, which holds the activity
     * only weakly.
     */
    private RequestHandler requestHandler = new RequestHandler(this);
    private ErrorSubjectAdapter mErrorSubjectAdapter;
    private ErrorBigDataBean errorBigDataBean;
    private int isErrorEnter;

    /**
     * It is static with a weak reference so that a pending reply cannot keep a destroyed activity
     * alive, and replies for a gone or finishing activity are dropped.
     */
    private static class RequestHandler extends Handler {
        private WeakReference<ErrorBigDataActivity> atyInstance;

        public RequestHandler(ErrorBigDataActivity act) {
            atyInstance = new WeakReference<>(act);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ErrorBigDataActivity instance = atyInstance.get();
            if (instance != null && !instance.isFinishing()) {
                // Every reply, success or failure, ends the spinner started by a pull or by
                // showRefreshDialog.
                if (instance.swipeRefreshLayout != null) {
                    instance.swipeRefreshLayout.setRefreshing(false);
                }
                switch (msg.what) {
                    case 0:
                        // arg1 carries the request code passed to sendRequest, which tells
                        // notifyUi how to read the payload.
                        int requestCode = msg.arg1;
                        instance.notifyUi(msg.obj.toString(), requestCode);
                        break;
                    case -1:
                        // Only this one failure text opens the open-service dialog, and any other
                        // failure just ends the spinner.
                        String str = CheckUtils.isEmptyString(msg.obj.toString());
                        if (str.equals("访问佳分宝模块失败")) {
                            instance.showOpenDialogFragment();
                            break;
                        }
                        break;
                }
            }
        }
    }

    /**
     * 在这里执行请求成功后的页面逻辑
     */
    private void notifyUi(String jsonDatas, int requestCode) {
        switch (requestCode) {
            case 1011:
                // The parsed report is kept for later item clicks, and setNewData replaces the
                // adapter's list, so a refresh never appends to old rows.
                errorBigDataBean = JSON.parseObject(jsonDatas, ErrorBigDataBean.class);
                mErrorSubjectAdapter.setNewData(errorBigDataBean.getListWrongQuestSubject());
                // The project row is only ever made visible here and never hidden, so after a
                // later empty reply it keeps its previous visibility.
                if (!CheckUtils.isEmpty(errorBigDataBean.getListWrongQuestSubject())){
                    projectNameLayout.setVisibility(View.VISIBLE);
                }
                tvProjectName.setText(CheckUtils.isEmptyString(errorBigDataBean.getProjectName()));
                break;
            case 1101: {
                try {
                    JSONObject data = new JSONObject(jsonDatas);
                    // A reply without a url string throws JSONException, which is only logged, so
                    // no viewer opens.
                    String pdfFilePath = data.getString("url");
                    IntentUtil.startActivity(ErrorPdfActivity.class,
                            new Intent().putExtra("pdfFilePath", pdfFilePath)
                                    .putExtra("title", "")
                                    .putExtra("isShoppMainEnter", true));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_big_data);
        // Binding must come before init, which uses recyclerView. init must run before
        // initListener, which needs the adapter, and it also sets projectId before the first
        // request.
        ButterKnife.bind(this);
        init();
        initListener();
        getNetWork(projectId);
    }

    private void getNetWork(String projectId) {
        studentId = BaseApplication.getInstance().getStudentId();
        // This uses method flag 0, where the PDF request uses 1, and the reply is tagged 1011 so
        // that notifyUi parses it as the report.
        UtilSendRequest.sendRequest(
                this,
                0,
                "https://api.example/app-middle-server-v4/v1/cloud/wq/report?studentId=" + studentId + "&projectId=" + projectId,
                null,
                requestHandler,
                1011);
    }

    @Override
    public void init() {
        super.init();
        projectId = getIntent().getStringExtra("projectId");
        isErrorEnter = getIntent().getIntExtra("isErrorEnter", 0);
        // 给recyclerview添加间距
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 10dp gap under every item, converted to pixels for the screen density.
                outRect.bottom = DisplayUtil.dip2px(ErrorBigDataActivity.this, 10);
            }
        };
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mErrorSubjectAdapter = new ErrorSubjectAdapter(new ArrayList<ErrorSubjectBean>());
        // The adapter shows this layout while its list is empty, for example before the first
        // reply or when the report has no subjects.
        mErrorSubjectAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.nodata_layout, null));
        recyclerView.setAdapter(mErrorSubjectAdapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        mErrorSubjectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                final ErrorSubjectBean item = (ErrorSubjectBean) mErrorSubjectAdapter.getItem(position);
                switch (view.getId()) {
                    /** 前往错题复习详情页 */
                    case R.id.error_jump_btn:
                        // errorBigDataBean stays null until the first report reply arrives, so
                        // taps on the review button do nothing before then.
                        if (CheckUtils.isNull(errorBigDataBean)){
                            return;
                        }
                        IntentUtil.startActivity(ErrorReviewPointActivity.class, new Intent()
                                .putExtra("subjectName", item.getSubjectName())
                                .putExtra("projectName",errorBigDataBean.getProjectName())
                                .putExtra("studentId", studentId)
                                .putExtra("projectId", projectId)
                                .putExtra("subjectId", item.getSubjectId())
                                .putExtra("isErrorEnter", 1));
                        break;
                    case R.id.print_text:
                        String phone = BaseApplication.getInstance().getPhone();
                        // The reply is tagged 1101, so notifyUi reads its url and opens the PDF
                        // viewer.
                        UtilSendRequest.sendRequest(
                                ErrorBigDataActivity.this,
                                1,
                                "https://api.example/app-middle-server-v4/api/ParentServer/single",
                                ParamsUtil.errorPDF(item.getSubjectId(),studentId,projectId,phone),
                                requestHandler,
                                1101);
                        break;
                }
            }
        });
        //刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads the current project, and the handler stops the spinner when the reply
                // arrives.
                getNetWork(projectId);
            }
        });
    }

    @OnClick({R.id.imbtn_back, R.id.btn_change_project})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imbtn_back:
                finish();
                break;
            case R.id.btn_change_project:
                // Request code 10 is matched in onActivityResult, which reloads the report with
                // the chosen project.
                startActivityForResult(new Intent(this, ChageProjectActivity.class), 10);
                break;
        }
    }

    /**
     * 未开通佳分宝时弹出单项开通弹窗
     */
    private void showOpenDialogFragment() {
        // Shown when the report request fails with that specific failure text, and its open button
        // leads to the single-item purchase screen.
        OpenEasyDialogFragment dialog = OpenEasyDialogFragment.newInstance();
        dialog.setOnSubmitClickListener(new DialogTool.DialogSubmitListener() {
            @Override
            public void onSubmitClick(int viewId, Object object) {
                switch (viewId) {
                    case R.id.tv_open: //跳转商品单项购买
                        IntentUtil.startActivity(GoodSubconBuyActivity.class);
                        break;
                }
            }
        });
        dialog.show(getSupportFragmentManager(), OpenDialogFragment.class.getName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker keeps the current project and data.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 10:
                    // Shows the spinner for the reload, and the handler turns it off when the
                    // reply arrives.
                    showRefreshDialog(swipeRefreshLayout);
                    // Expects the picker to return a projectId extra, which replaces the current
                    // one so that later refreshes and item clicks use it.
                    projectId = data.getExtras().getString("projectId");
                    getNetWork(projectId);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops replies still queued so that none reach the handler after teardown.
        requestHandler.removeCallbacksAndMessages(null);
    }
}
