/*
 * Shows a grid of subjects for the current project, loaded from the parent server with the stored
 * phone and studentId. Tapping a subject opens its practice PDF, or a purchase prompt if the
 * subject is not bought. initData sets up the adapter and click handling and does the first load.
 * Pull-to-refresh refetches the list, and so does a new project returned by ChageProjectActivity.
 * A payment event only sets isReLoad, and the actual refetch happens in onResume the next time the
 * activity resumes.
 */
package com.braralor.ui.home.study;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.braralor.Interface.GetCallBack;
import com.braralor.R;
import com.braralor.adapter.UniversalAdapter;
import com.braralor.dialog.DialogTool;
import com.braralor.dialog.OpenDialogFragment;
import com.braralor.dialog.OpenEasyDialogFragment;
import com.braralor.eventbus.PayEvent;
import com.braralor.http.ParamsUtil;
import com.braralor.http.URL;
import com.braralor.model.ErrorInfo;
import com.braralor.model.TaskSubjectBean;
import com.braralor.mvp.XActivity;
import com.braralor.parser.ResponseParser;
import com.braralor.ui.home.study.reports.ErrorPdfActivity;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.LogUtil;
import com.braralor.utils.SPUtils;
import com.braralor.utils.ToastUtil;
import com.braralor.viewholder.ViewHolder;
import com.braralor.widget.MultipleStatusView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ChooseSubjectActivity extends XActivity {


    /**
     * These package-visible fields are filled by the generated view binder, and are null before
     * bind and after unbind.
     */
    LinearLayout activityChooseSubject;
    RelativeLayout chooseSujectTop;
    GridView gvSubjects;
    RelativeLayout imbtnBack;
    MultipleStatusView lastStatusView;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView textTitleName;
    TextView tvChangProject;
    TextView tvProjectname;

    /**
     * Holds SubjectsBean items, which both the cell update and the item click handler cast to that
     * type.
     */
    private UniversalAdapter subjectsAdapter;
    /**
     * Starts from the launching intent and is replaced when ChageProjectActivity returns an OK
     * result.
     */
    private String projectId;
    private String projectName;
    private String studentId;
    private String phone;
    /**
     * Set by a matching payment event and cleared by every successful load; onResume refetches
     * while it is true.
     */
    private boolean isReLoad;

    /**
     * No presenter is created; requests go straight through postRequest.
     */
    @Override
    public Object newP() {
        return null;

    }

    @Override
    public boolean useEventBus() {
        // Registers the activity with the event bus so that onEvent receives payment results.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_subject;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imbtn_back:
                finish();
                break;
            case R.id.tv_chang_project:
                // Request code 1128 is matched in onActivityResult to read back the chosen
                // project.
                startActivityForResult(new Intent(this, ChageProjectActivity.class), 1128);
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        projectId = getIntent().getStringExtra("projectId");
        projectName = CheckUtils.isEmptyString(getIntent().getStringExtra("projectName"));
        // phone and studentId default to an empty string when they were never stored, and they are
        // sent with every request in this class.
        phone = (String) SPUtils.get("phone", "");
        studentId = (String) SPUtils.get("studentId", "");
        tvProjectname.setText(projectName);
        // The adapter starts empty, and each cell shows only the subject name.
        subjectsAdapter = new UniversalAdapter(this, new ArrayList<>(), R.layout.gv_subject_item) {
            @Override
            public void update(ViewHolder holder, Object item, int position) {
                TextView textSubjectName = (TextView) holder.getView(R.id.tv_subject);
                textSubjectName.setText(((TaskSubjectBean.DataBean.SubjectsBean) item).getSubjectName());
            }
        };

        gvSubjects.setAdapter(subjectsAdapter);

        gvSubjects.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TaskSubjectBean.DataBean.SubjectsBean item = (TaskSubjectBean.DataBean.SubjectsBean) subjectsAdapter.getItem(position);
                // A bought subject opens the PDF only when isCardSubmitted is true. Otherwise a
                // toast is shown instead.
                if (!item.isBuy()) {
                    showOpenDialogFragment(item);
                } else {
                    if (item.isCardSubmitted()) {
                        // The count request runs asynchronously and its result is ignored, so the
                        // PDF screen opens whether or not the counting succeeds.
                        AddAppFileDownloadCount(item.getSubjectId());
                        Bundle mBundle = new Bundle();
                        String subjectId = item.getSubjectId();
                        // The address is built from the current projectId, this subject's id and
                        // the stored studentId. A project change in onActivityResult therefore
                        // changes which report opens.
                        mBundle.putString("pdfFilePath", "https://report.example/generate-pdf/wrong-list-pdf?projectId=" + projectId + "&subjectId=" + subjectId + "&studentId=" + studentId);
                        mBundle.putString("title", "提升练习");
                        IntentUtil.startActivity(mContext, ErrorPdfActivity.class, new Intent().putExtras(mBundle));
                    } else if (!item.isCardSubmitted()) {
                        ToastUtil.show(ChooseSubjectActivity.this, "暂未配置提升练习，请耐心等待哦");

                    }
                }

            }
        });
        // The status view stays in loading until the first response switches it to content, empty
        // or error.
        lastStatusView.showLoading();
        getPromotePracticeSubject(true);
    }

    @Override
    public void initListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPromotePracticeSubject(false);
            }
        });

    }



    /**
     * Records a download for the subject with the tag promote_practice. Both callbacks are empty,
     * and false suppresses the progress dialog.
     */
    public void AddAppFileDownloadCount(String subjectId) {
        postRequest(URL.getInstance().parentServer, ParamsUtil.AddAppFileDownloadCount(projectId, phone, studentId, subjectId, "promote_practice"), new ResponseParser<>(String.class), new GetCallBack() {
            @Override
            public void succeed(Object data) {

            }

            @Override
            public void fail(ErrorInfo info) {


            }
        }, false);
    }

    /**
     * @param showDialog 是否显示请求的进度
     */
    public void getPromotePracticeSubject(boolean showDialog) {
        postRequest(URL.getInstance().parentServer,
                ParamsUtil.listPromotePracticeSubject(projectId, phone, studentId),
                new ResponseParser<>(TaskSubjectBean.DataBean.class),
                new GetCallBack() {
                    @Override
                    public void succeed(Object o) {
                        // isReLoad is cleared before the null check, so even a null payload stops
                        // onResume from refetching.
                        isReLoad = false;
                        swipeRefreshLayout.setRefreshing(false);
                        TaskSubjectBean.DataBean data = (TaskSubjectBean.DataBean) o;
                        // A null payload leaves the status view and the grid untouched, so after
                        // the first load the loading state stays on screen.
                        if (CheckUtils.isNull(data)) {
                            return;
                        }
                        List<TaskSubjectBean.DataBean.SubjectsBean> subjectList = data.getSubjectList();
                        // success holds the result of CheckUtils.isEmpty, so it is true for an
                        // empty list, and content is shown only when it is false.
                        boolean success = CheckUtils.isEmpty(subjectList);
                        if (!success) {
                            //显示成功
                            lastStatusView.showContent();
                        } else {
                            //显示Empty
                            lastStatusView.showEmpty();
                        }
                        // The adapter receives the list in both branches, including an empty one.
                        subjectsAdapter.updateData(subjectList);

                    }

                    @Override
                    public void fail(ErrorInfo info) {
                        // A failure stops the spinner and shows the error state. isReLoad keeps
                        // its value, so a pending reload is tried again on the next resume.
                        swipeRefreshLayout.setRefreshing(false);
                        lastStatusView.showError();
                    }
                }, showDialog);
    }

    public void showOpenDialogFragment(TaskSubjectBean.DataBean.SubjectsBean subjectsBean) {

        OpenEasyDialogFragment mOpenDialogFragment = OpenEasyDialogFragment.
                newInstance("提升练习", "推送错题知识点的相关习题，从而巩固错题知识", R.drawable.open_easy_two);
        mOpenDialogFragment.setOnSubmitClickListener(new DialogTool.DialogSubmitListener() {

            @Override
            public void onSubmitClick(int submitId, Object extra) {
                switch (submitId) {
                    case R.id.tv_open:
                        // Only the tv_open id is acted on. It passes the project and the tapped
                        // subject's id and name to the goods dialog.
                        DialogTool.getSingleton().showGoodDialogFragment(getSupportFragmentManager(), projectId, subjectsBean.getSubjectId(), projectName, subjectsBean.getSubjectName());
                        break;
                }
            }
        });
        mOpenDialogFragment.show(getSupportFragmentManager(), OpenDialogFragment.class.getName());
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads with the progress dialog only if a payment event has marked the list stale since
        // the last successful load.
        if (isReLoad) {
            getPromotePracticeSubject(true);
        }
    }


    @Subscribe
    public void onEvent(PayEvent payEvent) {
        // PAY_FINISG is the only message handled.
        switch (payEvent.getMessage()) {
            case PAY_FINISG:
                LogUtil.e("onEvent");
                HashMap data = (HashMap) payEvent.getData();
                String enterMode = (String) data.get("enterMode");
                String subjectId = (String) data.get("subjectId");
                String projectIds = (String) data.get("projectIds");
                // oneYear and sixMonth purchases always mark the list stale. For any other mode,
                // the list is marked stale only when the paid projectIds equals the shown
                // projectId, so a payment for another project leaves it alone.
                if (enterMode.equals("oneYear") || enterMode.equals("sixMonth")) {
                    isReLoad = true;
                } else {
                    if (projectId.equals(projectIds)) {
                        isReLoad = true;
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result carries the new projectName and projectId
        // extras, and the subject list is then refetched for that project.
        if (RESULT_OK == resultCode){
            switch (requestCode){
                case 1128:
                    projectName = data.getExtras().getString("projectName");
                    projectId = data.getExtras().getString("projectId");
                    tvProjectname.setText(projectName);
                    // Refetches at once with the progress dialog, regardless of isReLoad.
                    getPromotePracticeSubject(true);

            }
        }

    }
}
