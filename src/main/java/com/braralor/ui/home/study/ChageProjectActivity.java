/*
 * Lists the student's exams and returns the chosen one to the caller. Loading is a chain:
 * getListStudentProject fetches the regular projects, analyse filters them into a fresh
 * mHistoryNewProjectData, and listQuickStatsStudentProject appends the quick-stats projects before
 * pushing the list to the adapter. Tapping an item whose showProject is false opens
 * StudyDialogFragment. Any other tap returns projectName, projectId and isCloudScore with
 * RESULT_OK and finishes. Pull-to-refresh reruns the chain without a dialog.
 */
package com.braralor.ui.home.study;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.Interface.GetCallBack;
import com.braralor.R;
import com.braralor.adapter.ChooseProjectAdapter;
import com.braralor.dialog.StudyDialogFragment;
import com.braralor.http.ParamsUtil;
import com.braralor.http.URL;
import com.braralor.model.ErrorInfo;
import com.braralor.model.jsonbean.MainProjectBean;
import com.braralor.mvp.XActivity;
import com.braralor.parser.ResponseParser;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.DecimalUtil;
import com.braralor.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class ChageProjectActivity extends XActivity {


    /**
     * These view fields are assigned by the ViewBinder from the layout and set back to null on
     * unbind.
     */
    TextView textTitleName;
    RelativeLayout imbtnBack;
    RelativeLayout chooseProjectTop;
    RecyclerView recyclerView;
    LinearLayout activityChooseProject;
    SwipeRefreshLayout swipeRefreshLayout;
    private ChooseProjectAdapter mChooseProjectAdapter;
    /* 是否过滤未发布报告的考试*/
    private boolean isFiltereNoReport;
    /**
     * analyse replaces this list with a new one on each load, and the quick-stats callbacks
     * compare against it by identity to tell whether a newer load has started.
     */
    private List<MainProjectBean.ResultBean> mHistoryNewProjectData = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_project;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The extra defaults to true, so a caller that passes nothing gets the filtered list.
        isFiltereNoReport = getIntent().getBooleanExtra("isfiltereNoReport", true);
        textTitleName.setText("考试记录");
        recyclerView.setLayoutManager(new LinearLayoutManager(ChageProjectActivity.this));
        mChooseProjectAdapter = new ChooseProjectAdapter(new ArrayList<>());
        // The nodata layout appears whenever the adapter's data is empty, for example before the
        // quick-stats step has set any data or when both lists are empty.
        mChooseProjectAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.nodata_layout, null));
        recyclerView.setAdapter(mChooseProjectAdapter);
        getListStudentProject(true);

    }

    /***
     * 查询考试列表
     */
    private void getListStudentProject(boolean isShowDialog) {
        String studentId = (String) SPUtils.get("studentId", "");
        postRequest(URL.getInstance().parentServer, ParamsUtil.listStudentProjects(studentId)

                , new ResponseParser<MainProjectBean>(MainProjectBean.class)
                , new GetCallBack<MainProjectBean>() {

                    @Override
                    public void succeed(MainProjectBean mainProjectBean) {
                        // On success the spinner stops here, and analyse then starts the
                        // quick-stats request. On failure nothing else runs and the adapter keeps
                        // its old data.
                        swipeRefreshLayout.setRefreshing(false);
                        analyse(mainProjectBean, isShowDialog);

                    }

                    @Override
                    public void fail(ErrorInfo errorInfo) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, isShowDialog);
    }
    /***
     * 查询快速统计的考试列表
     */
    private void listQuickStatsStudentProject(boolean isShowDialog) {
        String studentId = (String) SPUtils.get("studentId", "");
        // Captures which list was current when this request was issued.
        final List<MainProjectBean.ResultBean> regularProjects = mHistoryNewProjectData;
        postRequest(URL.getInstance().parentServer, ParamsUtil.ListQuickStatsStudentProject(studentId)

                , new ResponseParser<MainProjectBean>(MainProjectBean.class)
                , new GetCallBack<MainProjectBean>() {

                    @Override
                    public void succeed(MainProjectBean mMainProjectBean) {
                        swipeRefreshLayout.setRefreshing(false);
                        // A newer load has replaced the list, so this stale response is dropped.
                        // Example: the user pulls twice and the first quick-stats reply arrives
                        // after the second analyse; regularProjects is the old list, the check
                        // fails and nothing is appended.
                        if (regularProjects != mHistoryNewProjectData) {
                            return;
                        }
                        // Quick-stats projects skip the score and report filter in analyse. They
                        // are all marked fastScore and showProject, so they are always clickable
                        // and return isCloudScore false.
                        List<MainProjectBean.ResultBean> projects = mMainProjectBean.getProjects();
                        for (MainProjectBean.ResultBean project : projects) {
                            project.setFastScore(true);
                            project.setShowScorePanel(true);
                            project.setShowProject(true);
                        }
                        mHistoryNewProjectData.addAll(projects);
                        // The same list instance is handed to the adapter, so later appends on a
                        // refresh use a fresh list rather than mutating this one.
                        mChooseProjectAdapter.setNewData(mHistoryNewProjectData);
                    }

                    @Override
                    public void fail(ErrorInfo errorInfo) {
                        swipeRefreshLayout.setRefreshing(false);
                        // Even when quick-stats fails, the regular projects are shown, as long as
                        // no newer load has started.
                        if (regularProjects == mHistoryNewProjectData) {
                            mChooseProjectAdapter.setNewData(mHistoryNewProjectData);
                        }
                    }
                }, isShowDialog);
    }

    @Override
    public void initListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh runs the same two-request chain, but without the dialog.
                getListStudentProject(false);
            }
        });
        mChooseProjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                MainProjectBean.ResultBean item = (MainProjectBean.ResultBean) mChooseProjectAdapter.getItem(position);
                boolean projectCanClick = item.isShowProject();
                if (!projectCanClick) {//是否能点击
                    //弹出提示
                    StudyDialogFragment mDialogFragment = StudyDialogFragment.newInstance();
                    mDialogFragment.show(getSupportFragmentManager(), StudyDialogFragment.class.getName());
                } else {
                    String projectName = item.getName();
                    String projectId = item.getProjectId();
                    intent.putExtra("projectName", projectName);
                    intent.putExtra("projectId", projectId);
                    // Regular-list items have fastScore unset here and so return true, while
                    // quick-stats items return false.
                    intent.putExtra("isCloudScore", !item.isFastScore());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public Object newP() {
        // No presenter is created; this activity posts its requests itself through postRequest.
        return null;
    }

    public void onViewClicked() {
        finish();
    }

    private void analyse(MainProjectBean mainProjectBean, boolean isShowDialog) {
        // A new list is created instead of clearing the old one, so a quick-stats callback from an
        // earlier load fails its identity check.
        mHistoryNewProjectData = new ArrayList<>();
        List<MainProjectBean.ResultBean> projects = mainProjectBean.getProjects();
        if (!CheckUtils.isEmpty(projects)) {
            for (MainProjectBean.ResultBean bean : projects) {

                // When filtering, a project needs a score above zero, showProject and showReport.
                // Without filtering, only the score counts. Example: a score of 0 is dropped in
                // both modes; 85.5 with showReport false is kept only when isFiltereNoReport is
                // false.
                if (isFiltereNoReport && DecimalUtil.changeDouble(bean.getTotalScore()) > 0 && bean.isShowProject() && bean.isShowReport()) {
                    mHistoryNewProjectData.add(bean);
                } else if (!isFiltereNoReport && DecimalUtil.changeDouble(bean.getTotalScore()) > 0) {
                    mHistoryNewProjectData.add(bean);
                }
            }
        }
        // Always called, even when the regular list is empty. The adapter is updated only in the
        // quick-stats callbacks, so both lists appear together when both load.
        listQuickStatsStudentProject(isShowDialog);

    }


}
