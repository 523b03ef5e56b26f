/*
 * Shows the student's projects as a single-choice list and starts opening a membership for the
 * chosen one. On creation it reads the payment details from the intent and requests the latest
 * projects (request code 1024). The reply is filtered and shown through analyse. The open button
 * then either moves to ProjectTableChildActivity or asks the server which subjects lack papers
 * (request code 1112). That reply reaches questionSubject, which goes to PayTypeActivity at once
 * or after the user confirms a dialog. RequestHandler brings both replies back and dispatches them
 * by request code, and a finished-payment event closes the screen.
 */
package com.braralor.activity.vip;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.braralor.R;
import com.braralor.adapter.PayTypedapter;
import com.braralor.base.BaseActivity;
import com.braralor.dialog.DialogTool;
import com.braralor.eventbus.PayEvent;
import com.braralor.http.ParamsUtil;
import com.braralor.model.ProjectTableBean;
import com.braralor.model.jsonbean.MainProjectBean;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.DecimalUtil;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.UtilSendRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ProjectTableActivity extends BaseActivity {

    @Bind(R.id.image_back)
    ImageView imageBack;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.fast_open_button)
    Button fastOpenButton;
    private PayTypedapter mPayTypedapter;
    private List<Integer> mViewList = new ArrayList<>();
    /**
     * Filled from the checked item when the open button is pressed and forwarded to the next
     * screen. Both start empty.
     */
    String projectIds = "";
    String projectName = "";
    /**
     * When true, the open button goes to the subject screen instead of checking the project
     * directly.
     */
    private boolean isOnlychildBranch;
    /**
     * Read from the intent and only passed on to the next screen.
     */
    private boolean isOpenActivity;
    private String payId;
    private String payType;
    private String typeName;
    private String price;
    /**
     * Receives the network replies for this screen; created with the field so it exists before
     * init sends the first request.
     */
    private RequestHandler requestHandler = new RequestHandler(this);
    /**
     * Holds only projects with a positive total score; it is handed to the adapter as its data.
     */
    private List<MainProjectBean.ResultBean> mHistoryNewProjectData = new ArrayList<>();

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_purchase);
        ButterKnife.bind(this);
        init();
        initListener();
    }

    /*
     * 初始化
     * */
    @Override
    public void init() {
        super.init();
        // Missing string extras come back as null and are forwarded unchanged.
        payId = getIntent().getStringExtra("payId");
        payType = getIntent().getStringExtra("payType");
        typeName = getIntent().getStringExtra("vipTypeName");
        price = getIntent().getStringExtra("price");
        isOnlychildBranch = getIntent().getBooleanExtra("isOnlychildBranch", false);
        isOpenActivity = getIntent().getBooleanExtra("isOpenActivity", false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty and shows the no-data layout until analyse supplies projects.
        mPayTypedapter = new PayTypedapter(new ArrayList());
        View view = LayoutInflater.from(this).inflate(R.layout.nodata_layout, null);
        mPayTypedapter.setEmptyView(view);
        recyclerView.setAdapter(mPayTypedapter);
        // Runs after the adapter is set, so a reply always finds an adapter to fill.
        netWork();
    }

    @Override
    public void initListener() {
        super.initListener();
        // Makes the list single-choice: the tapped row becomes checked and every other row is
        // unchecked, then the whole list is redrawn.
        mPayTypedapter.setOnItemClickListener((adapter, view, position) -> {
            List<MainProjectBean.ResultBean> data = mPayTypedapter.getData();
            for (int i = 0; i < data.size(); i++) {
                MainProjectBean.ResultBean resultBean = data.get(i);
                if (i != position) {
                    resultBean.setIschecked(false);
                } else {
                    resultBean.setIschecked(true);
                }
            }
            mPayTypedapter.notifyDataSetChanged();
        });
    }

    /*
     * 网络请求
     * */

    private void netWork() {
        SharedPreferences spf = getSharedPreferences("ajia_sp", Context.MODE_PRIVATE);
        // Uses an empty id when none has been saved.
        studentId = spf.getString("studentId", "");
        // Request code 1024 routes the reply to analyse in RequestHandler.
        UtilSendRequest.sendRequest(this, 1, "https://app.service.example/app-middle-server-v4/api/ParentServer/single",
                ParamsUtil.queryLatestProjects(studentId),
                requestHandler, 1024);
    }

    @OnClick({R.id.image_back, R.id.fast_open_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.fast_open_button:
                // With no projects loaded, the open button does nothing.
                if (CheckUtils.isEmpty(mPayTypedapter.getData())) {
                    return;
                }
                List<MainProjectBean.ResultBean> data = mPayTypedapter.getData();
                // If several rows were checked, the last one wins. If none is checked, projectIds
                // and projectName keep their previous values, which start empty.
                for (MainProjectBean.ResultBean bean : data) {
                    if (bean.isIschecked()) {
                        projectIds = bean.getProjectId();
                        projectName = bean.getProjectName();
                    }
                }
                if (isOnlychildBranch) {
                    IntentUtil.startActivity(ProjectTableChildActivity.class, new Intent().putExtra("projectIds",
                            projectIds).putExtra("projectName", projectName)
                            .putExtra("vipTypeName", typeName)
                            .putExtra("price", price)
                            .putExtra("payType", payType)
                            .putExtra("isOpenActivity", isOpenActivity)
                            .putExtra("payId", payId));
                } else {
                    // Passes an empty subject id, so the check covers the whole project; code 1112
                    // routes the reply to questionSubject.
                    UtilSendRequest.sendRequest(this, 1, "https://app.service.example/app-middle-server-v4/api/ParentServer/single",
                            ParamsUtil.listNoPaperQuestionSubject(projectIds, ""),
                            requestHandler, 1112);
                }
                break;
        }
    }

    /**
     * Static with a weak reference so queued replies do not keep a closed activity alive. It does
     * nothing once the activity is gone or finishing.
     */
    private static class RequestHandler extends Handler {
        private WeakReference<ProjectTableActivity> atyInstance;

        public RequestHandler(ProjectTableActivity atyInstance) {
            this.atyInstance = new WeakReference(atyInstance);
        }

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ProjectTableActivity atyInstance = this.atyInstance.get();
            if (atyInstance != null) {
                if (!atyInstance.isFinishing()) {
                    // The request code passed to sendRequest is read back from arg1. Only what ==
                    // 0 is handled, and any other value is ignored.
                    int requestCode = msg.arg1;
                    String message = msg.obj.toString();
                    // An empty reply body is dropped before any parsing.
                    if (CheckUtils.isEmpty(message)) {
                        return;
                    }
                    switch (msg.what) {
                        case 0:
                            switch (requestCode) {
                                case 1024:
                                    atyInstance.analyse(message);
                                    break;
                                case 1112:
                                    atyInstance.questionSubject(msg.obj.toString());
                                    break;
                            }

                            break;
                    }
                }
            }
        }
    }

    @Subscribe
    public void onEvent(PayEvent event) {
        switch (event.getMessage()) {
            // Closes this screen once a payment-finished event arrives, so it does not stay behind
            // the payment flow.
            case PAY_FINISG:
                finish();
                break;
        }
    }


    /**
     * Rebuilds the shown list from the 1024 reply. The list is cleared first, so a repeated reply
     * replaces the data rather than appending to it.
     */
    private void analyse(String returnMsg) {
        mHistoryNewProjectData.clear();
        MainProjectBean mainProjectBean = JSON.parseObject(returnMsg, MainProjectBean.class);
        List<MainProjectBean.ResultBean> projects = mainProjectBean.getProjects();
        // With no projects in the reply, setNewData is not called, and the adapter is left as it
        // was.
        if (CheckUtils.isEmpty(projects)) {
            return;
        }
        for (int i = 0; i < projects.size(); i++) {
            MainProjectBean.ResultBean resultBean = projects.get(i);
            // Keeps only projects whose parsed total score is above zero. For example, scores "0"
            // and "85.5" keep only the second project.
            double totalScore = DecimalUtil.changeDouble(resultBean.getTotalScore());
            if (totalScore > 0) {
                mHistoryNewProjectData.add(resultBean);
            }
        }

        // The first kept project starts checked, so the open button has a selection without a tap.
        if (!CheckUtils.isEmpty(mHistoryNewProjectData)) {
            mHistoryNewProjectData.get(0).setIschecked(true);
        }
        mPayTypedapter.setNewData(mHistoryNewProjectData);
    }

    /**
     * Handles the 1112 reply. An empty subject list means nothing blocks the purchase, so it opens
     * payment directly. Otherwise the user is asked to confirm first.
     */
    private void questionSubject(String returnMsg) {
        ProjectTableBean projectTableBean = JSON.parseObject(returnMsg, ProjectTableBean.class);
        List<String> subjects = projectTableBean.getSubjects();
        if (CheckUtils.isEmpty(subjects)) {
            openVip();
        } else {
            StringBuffer names = new StringBuffer();
            for (int i = 0; i < subjects.size(); i++) {
                String name = subjects.get(i);
                // Joins names with "、" but none after the last. For example, ["Math", "Physics"]
                // becomes "Math、Physics".
                if (i == subjects.size() - 1) {
                    names.append(name);
                } else {
                    names.append(name + "、");
                }
            }
            DialogTool.getSingleton().showGoOpeningDialog(getSupportFragmentManager(), names.toString(), new DialogTool.DialogSubmitListener() {
                @Override
                public void onSubmitClick(int id, Object data) {
                    switch (id) {
                        // Only the submit button continues to payment; any other id just leaves
                        // the dialog's handling as is.
                        case R.id.edit_name_submit:
                            openVip();
                            break;
                    }
                }
            });
        }
    }

    /**
     * Sends the chosen project to PayTypeActivity along with the payment extras read in init. The
     * project name is sent both as projectName and as vipTypeName.
     */
    private void openVip() {
        IntentUtil.startActivity(PayTypeActivity.class, new Intent().putExtra("projectIds", projectIds).putExtra("projectName", projectName)
                .putExtra("vipTypeName", projectName)
                .putExtra("isOpenActivity", isOpenActivity)
                .putExtra("price", price)
                .putExtra("payType", payType)
                .putExtra("payId", payId));
    }


    protected void onDestroy() {
        super.onDestroy();
        // Drops any reply still queued, so no handler call runs after the screen is destroyed.
        this.requestHandler.removeCallbacksAndMessages(null);
    }

}
