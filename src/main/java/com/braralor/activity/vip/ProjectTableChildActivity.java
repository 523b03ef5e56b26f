/*
 * Lets the user pick one subject of an already chosen project before going to payment. init reads
 * the project and payment extras from the intent and requests the project's exam subjects (request
 * code 1008). The reply is shown in a three-column grid through analyse. The open button records
 * the selected subject, builds the membership name and asks the server about missing papers
 * (request code 1112). questionSubject then opens PayTypeActivity directly or after a confirmation
 * dialog. RequestHandler routes replies by request code, and a finished-payment event closes the
 * screen.
 */
package com.braralor.activity.vip;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.braralor.R;
import com.braralor.adapter.PayTypChildadapter;
import com.braralor.base.BaseActivity;
import com.braralor.dialog.DialogTool;
import com.braralor.eventbus.PayEvent;
import com.braralor.http.ParamsUtil;
import com.braralor.model.ProjectTableBean;
import com.braralor.model.jsonbean.ExampageMainBean;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.UtilSendRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ProjectTableChildActivity extends BaseActivity {

    @Bind(R.id.image_back)
    ImageView imageBack;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.fast_open_button)
    Button fastOpenButton;
    @Bind(R.id.tv_projectName)
    TextView tvProjectName;
    @Bind(R.id.image_close)
    ImageView imageClose;
    @Bind(R.id.hide_layout)
    LinearLayout hideLayout;
    /**
     * The reply's subject list after analyse has removed its first entry; it is also the adapter's
     * data.
     */
    private List<ExampageMainBean.ExamSubjectsBean> mExamSubjectsData;
    private PayTypChildadapter mPayTypedapter;
    private List<Integer> mViewList = new ArrayList<>();
    private String projectName;
    private String projectIds;
    /**
     * Set from the selected grid item on each open-button press and forwarded to payment.
     */
    private String subjectName;
    private String subjectId;
    /**
     * Read from the intent, then replaced by "project--subject" when the open button is pressed.
     */
    private String vipTypeName;
    private String price;
    /**
     * Holds the intent's payType extra and is sent back out under the same key.
     */
    private String type;
    private RequestHandler requestHandler = new RequestHandler(this);
    private boolean isOpenActivity;
    private String projectId;
    private String payId;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_table_child);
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
        isOpenActivity = getIntent().getBooleanExtra("isOpenActivity", false);
        projectName = getIntent().getStringExtra("projectName");
        projectIds = getIntent().getStringExtra("projectIds");
        vipTypeName = getIntent().getStringExtra("vipTypeName");
        price = getIntent().getStringExtra("price");
        type = getIntent().getStringExtra("payType");
        payId = getIntent().getStringExtra("payId");

        // Three subjects per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mPayTypedapter = new PayTypChildadapter(new ArrayList());
        View view = LayoutInflater.from(this).inflate(R.layout.nodata_layout, null);
        mPayTypedapter.setEmptyView(view);
        recyclerView.setAdapter(mPayTypedapter);
        // Request code 1008 is not checked by name; RequestHandler sends every code other than
        // 1112 to analyse.
        netWork();
    }

    @Override
    public void initListener() {
        super.initListener();
        // Single choice: the tapped subject becomes selected, all others are cleared, and the grid
        // is redrawn.
        mPayTypedapter.setOnItemClickListener((adapter, view, position) -> {
            List<ExampageMainBean.ExamSubjectsBean> data = mPayTypedapter.getData();
            for (int i = 0; i < data.size(); i++) {
                ExampageMainBean.ExamSubjectsBean subjectsBean = data.get(i);
                if (i != position) {
                    subjectsBean.setSelected(false);
                } else {
                    subjectsBean.setSelected(true);
                }
            }
            mPayTypedapter.notifyDataSetChanged();
        });
    }

    /*
     * 网络请求
     * */

    private void netWork() {
        UtilSendRequest.sendRequest(this, 1, "https://app.service.example/app-middle-server-v4/api/ParentServer/single",
                ParamsUtil.ListStudentExamSubject(projectIds),
                requestHandler, 1008);
    }

    private static class RequestHandler extends Handler {
        private WeakReference<ProjectTableChildActivity> atyInstance;

        public RequestHandler(ProjectTableChildActivity atyInstance) {
            this.atyInstance = new WeakReference(atyInstance);
        }

        /**
         * Same weak-reference guard as the project screen, but there is no empty-body check. Every
         * what == 0 reply is parsed, and other what values are ignored.
         */
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ProjectTableChildActivity atyInstance = this.atyInstance.get();
            if (atyInstance != null) {
                if (!atyInstance.isFinishing()) {
                    int requestCode = msg.arg1;
                    switch (msg.what) {
                        case 0:
                            if (requestCode == 1112) {
                                atyInstance.questionSubject(msg.obj.toString());
                            } else {
                                atyInstance.analyse(msg.obj.toString());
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
            // Closes this screen when the payment flow reports completion.
            case PAY_FINISG:
                finish();
                break;
        }
    }

    @OnClick({R.id.image_back, R.id.fast_open_button, R.id.image_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.fast_open_button:
                List<ExampageMainBean.ExamSubjectsBean> data1 = mPayTypedapter.getData();
                // Takes the last selected subject. If none is selected now, the values from an
                // earlier press stay in place.
                for (ExampageMainBean.ExamSubjectsBean bean : data1) {
                    if (bean.isSelected()) {
                        subjectName = bean.getName();
                        subjectId = bean.getId();
                    }
                }
                // Stops only if no subject has ever been selected on this screen.
                if (CheckUtils.isEmpty(subjectName)) {
                    return;
                }

                // For example, project "P" and subject "S" give "P--S".
                vipTypeName = projectName + "--" + subjectName;
                UtilSendRequest.sendRequest(this, 1, "https://app.service.example/app-middle-server-v4/api/ParentServer/single",
                        ParamsUtil.listNoPaperQuestionSubject(projectIds, subjectId),
                        requestHandler, 1112);
                break;
            // Hides the hideable layout for the rest of this screen's life; nothing here shows it
            // again.
            case R.id.image_close:
                hideLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Unlike the project screen, this also forwards the subject id and name, and sends the
     * combined vipTypeName.
     */
    void openVip() {
        IntentUtil.startActivity(PayTypeActivity.class, new Intent().putExtra("projectIds", projectIds)
                .putExtra("subjectId", subjectId)
                .putExtra("subjectName", subjectName)
                .putExtra("projectName", projectName)
                .putExtra("vipTypeName", vipTypeName)
                .putExtra("isOpenActivity", isOpenActivity)
                .putExtra("price", price)
                .putExtra("payType", type)
                .putExtra("payId", payId));
    }

    private void questionSubject(String returnMsg) {
        ProjectTableBean projectTableBean = JSON.parseObject(returnMsg, ProjectTableBean.class);
        List<String> subjects = projectTableBean.getSubjects();
        // An empty list means no subject lacks papers, so payment opens at once. Otherwise the
        // names are joined with "、" and shown for confirmation.
        if (CheckUtils.isEmpty(subjects)) {
            openVip();
        } else {
            StringBuffer names = new StringBuffer();
            for (int i = 0; i < subjects.size(); i++) {
                String name = subjects.get(i);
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
                        // Only the dialog's submit id continues to payment.
                        case R.id.edit_name_submit:
                            openVip();
                            break;
                    }
                }
            });
        }
    }

    private void analyse(String returnMsg) {
        ExampageMainBean bean = JSON.parseObject(returnMsg, ExampageMainBean.class);
        mExamSubjectsData = bean.getExamSubjects();
        if (!CheckUtils.isEmpty(mExamSubjectsData)) {
            // skip the leading entry
            mExamSubjectsData.remove(0);
            if (!CheckUtils.isEmpty(mExamSubjectsData)) {
                mExamSubjectsData.get(0).setSelected(true);
            }
        }
        // The title is set even when the subject list is empty.
        tvProjectName.setText(bean.getProjectName());
        mPayTypedapter.setNewData(mExamSubjectsData);
    }

    protected void onDestroy() {
        super.onDestroy();
        // Removes queued replies so neither analyse nor questionSubject runs on a destroyed
        // screen.
        this.requestHandler.removeCallbacksAndMessages(null);
    }

}
