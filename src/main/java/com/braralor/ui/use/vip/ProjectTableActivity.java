/*
 * Lists the student's tested projects so the user can pick one before buying, then passes the
 * choice to the next purchase screen. initData reads the Intent extras, attaches an empty adapter
 * and requests the student's projects; analyse keeps the qualifying projects and checks the first
 * one, and the item click listener keeps exactly one row checked. The open button reads the
 * checked project and either opens ProjectTableChildActivity or asks the server for subjects,
 * showing them in a dialog that must be confirmed before openVip starts PayTypeActivity. A
 * PAY_FINISG event closes this screen.
 */
package com.braralor.ui.use.vip;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braralor.Interface.GetCallBack;
import com.braralor.R;
import com.braralor.adapter.PayTypedapter;
import com.braralor.dialog.DialogTool;
import com.braralor.eventbus.PayEvent;
import com.braralor.http.ParamsUtil;
import com.braralor.http.URL;
import com.braralor.model.ErrorInfo;
import com.braralor.model.ProjectTableBean;
import com.braralor.model.jsonbean.MainProjectBean;
import com.braralor.mvp.XActivity;
import com.braralor.parser.ResponseParser;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.DecimalUtil;
import com.braralor.utils.IntentUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ProjectTableActivity extends XActivity {

    ImageView imageBack;
    RecyclerView recyclerView;
    Button fastOpenButton;

    private PayTypedapter mPayTypedapter;
    private List<Integer> mViewList = new ArrayList<>();
    private List<MainProjectBean.ResultBean> mHistoryNewProjectData = new ArrayList<>();
    private String currentProjectId, currentSubjectId;
    /**
     * Empty until the open button copies the checked project's id and name; if no row is checked,
     * they keep their previous values.
     */
    String projectIds = "";
    String projectName = "";
    private boolean isOpenActivity;
    private String typeName;
    private String price;
    private String payType;
    /**
     * When true, the open button skips the subject request and goes to ProjectTableChildActivity
     * instead.
     */
    private boolean isOnlychildBranch;
    private String payId;


    @Override
    public int getLayoutId() {
        return R.layout.activity_project_purchase;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        currentProjectId = getIntent().getStringExtra("currentProjectId");
        currentProjectId = CheckUtils.isEmptyString(currentProjectId);
        currentSubjectId = getIntent().getStringExtra("currentSubjectId");
        currentSubjectId = CheckUtils.isEmptyString(currentSubjectId);
        payId = getIntent().getStringExtra("payId");
        payType = getIntent().getStringExtra("payType");
        typeName = getIntent().getStringExtra("vipTypeName");
        price = getIntent().getStringExtra("price");
        isOnlychildBranch = getIntent().getBooleanExtra("isOnlychildBranch", false);
        isOpenActivity = getIntent().getBooleanExtra("isOpenActivity", false);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPayTypedapter = new PayTypedapter(new ArrayList<>());
        // The empty view shows until analyse supplies data, and it stays if no project qualifies.
        mPayTypedapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.nodata_layout, null));//没有数据时显示
        recyclerView.setAdapter(mPayTypedapter);
        netWork();
    }

    @Override
    public void initListener() {

        // Unchecks every row except the clicked one and redraws the whole list, so at most one
        // project is checked at a time.
        mPayTypedapter.setOnItemClickListener((adapter, view, position) -> {
            List<MainProjectBean.ResultBean> data = mPayTypedapter.getData();
            for (int i = 0; i < data.size(); i++) {
                MainProjectBean.ResultBean resultBean = data.get(i);
                if (i == position) {
                    resultBean.setIschecked(true);
                } else {
                    resultBean.setIschecked(false);
                }
            }
            mPayTypedapter.notifyDataSetChanged();
        });

    }

    private void netWork() {
        // The student id comes from the same preferences file that PayTypeActivity reads the phone
        // number from; if no id is stored, an empty string is sent.
        String studentId = getSharedPreferences("ajia_sp", MODE_PRIVATE).getString("studentId", "");
        postRequest(URL.getInstance().parentServer, ParamsUtil.listStudentProjects(studentId), new ResponseParser<>(MainProjectBean.class), new GetCallBack() {
            @Override
            public void succeed(Object object) {
                analyse((MainProjectBean) object);
            }

            @Override
            public void fail(ErrorInfo errorInfo) {

            }
        }, true);
    }

    private void analyse(MainProjectBean mainProjectBean) {

        // Cleared first so that a reload does not duplicate projects. If the response has no
        // projects, the method returns before touching the adapter.
        mHistoryNewProjectData.clear();
        List<MainProjectBean.ResultBean> projects = mainProjectBean.getProjects();
        if (CheckUtils.isEmpty(projects)) {
            return;
        }
        for (MainProjectBean.ResultBean project : projects) {
            //只存在测试正常的数据
            if (DecimalUtil.changeDouble(project.getTotalScore()) > 0.0 && project.isShowReport() && project.isShowProject()) {
                mHistoryNewProjectData.add(project);
            }
        }

        if (!CheckUtils.isEmpty(mHistoryNewProjectData)) {
            // The first kept project is preselected, so the open button has a choice even if the
            // user never taps a row.
            mHistoryNewProjectData.get(0).setIschecked(true);
        }
        mPayTypedapter.setNewData(mHistoryNewProjectData);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fast_open_button:
                // With no projects there is nothing to buy, so the click is ignored.
                if (CheckUtils.isEmpty(mPayTypedapter.getData())) {
                    return;
                }
                // Loops over all rows; because of the single-check rule, this picks the one
                // checked project.
                for (MainProjectBean.ResultBean resultBean : mPayTypedapter.getData()) {
                    if (resultBean.isIschecked()) {
                        projectIds = resultBean.getProjectId();
                        projectName = resultBean.getProjectName();
                    }
                }
                if (isOnlychildBranch) {
                    IntentUtil.startActivity(mContext, ProjectTableChildActivity.class, new Intent().putExtra("projectIds", projectIds).putExtra("currentProjectId", currentProjectId).putExtra("currentSubjectId", currentSubjectId).putExtra("projectName", projectName).putExtra("vipTypeName", typeName).putExtra("price", price).putExtra("payType", payType).putExtra("isOpenActivity", isOpenActivity).putExtra("payId", payId));

                } else {
                    // Requests the subjects for the chosen project with an empty second parameter
                    // and passes the response to questionSubject.
                    postRequest(URL.getInstance().parentServer, ParamsUtil.listNoPaperQuestionSubject(projectIds, ""), new ResponseParser<>(ProjectTableBean.class), new GetCallBack() {

                        @Override
                        public void succeed(Object object) {

                            questionSubject((ProjectTableBean) object);

                        }

                        @Override
                        public void fail(ErrorInfo errorInfo) {

                        }
                    }, true);
                }

                break;
            case R.id.image_back:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * With no subjects it goes straight to payment. Otherwise the subject names are joined with
     * "、", so ["a", "b", "c"] becomes "a、b、c", and shown in a dialog that must be confirmed before
     * payment.
     */
    private void questionSubject(ProjectTableBean projectTableBean) {

        List<String> subjects = projectTableBean.getSubjects();

        if (CheckUtils.isEmpty(subjects)) {
            openVip();
        } else {

            StringBuffer svalues = new StringBuffer();
            for (int i = 0; i < subjects.size(); i++) {
                String s = subjects.get(i);

                if (i == subjects.size() - 1) {
                    svalues.append(s);
                } else {
                    svalues.append(s + "、");
                }
            }

            DialogTool.getSingleton().showGoOpeningDialog(getSupportFragmentManager(), svalues.toString(), new DialogTool.DialogSubmitListener() {
                @Override
                public void onSubmitClick(int tatu, Object object) {

                    if (tatu == R.id.edit_name_submit) {

                        openVip();
                    }
                }
            });

        }

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe
    public void onEvent(PayEvent payEvent) {
        switch (payEvent.getMessage()) {
            // On a PAY_FINISG event this selection screen closes; other events are ignored.
            case PAY_FINISG:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * projectName is also passed as vipTypeName, so PayTypeActivity shows the project name as the
     * service.
     */
    private void openVip() {
        IntentUtil.startActivity(mContext, PayTypeActivity.class, new Intent().putExtra("currentProjectId", currentProjectId).putExtra("currentSubjectId", currentSubjectId).putExtra("projectIds", projectIds).putExtra("projectName", projectName).putExtra("vipTypeName", projectName).putExtra("isOpenActivity", isOpenActivity).putExtra("price", price).putExtra("payType", payType).putExtra("payId", payId));
    }
}
