/*
 * Shows a student's wrong-answer subjects for one project and lets the user open a subject's
 * report, request a PDF of its errors, switch project or refresh. initData sets up the list and
 * makes the first load; getPracticeSubject is the single loader, storing the response in
 * errorBigDataBean, which the item click and the unlock dialog then read. A purchase event sets
 * isReLoad, and onResume performs the deferred reload. Picking another project returns through
 * onActivityResult with request code 10, replacing projectId and reloading.
 */
package com.braralor.ui.home.study;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.Interface.GetCallBack;
import com.braralor.R;
import com.braralor.adapter.ErrorSubjectAdapter;
import com.braralor.dialog.DialogTool;
import com.braralor.dialog.GoodDialogFragment;
import com.braralor.dialog.OpenDialogFragment;
import com.braralor.dialog.OpenEasyDialogFragment;
import com.braralor.eventbus.PayEvent;
import com.braralor.http.ParamsUtil;
import com.braralor.http.URL;
import com.braralor.model.ErrorInfo;
import com.braralor.model.ErrorSubjectBean;
import com.braralor.model.jsonbean.ErrorBigDataBean;
import com.braralor.mvp.XActivity;
import com.braralor.parser.ResponseParser;
import com.braralor.router.Router;
import com.braralor.ui.home.study.reports.ErrorPdfActivity;
import com.braralor.ui.home.study.reports.ReportsActivity;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.DisplayUtil;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.LogUtil;
import com.braralor.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

public class ErrorBigDataActivity extends XActivity {
    ImageView imgBack;
    RelativeLayout activityErrorTop;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView btnChangeProject;
    LinearLayout activityErrorBigData;
    RelativeLayout imbtnBack;
    /**
     * Current project; set from the intent, then replaced when another project is picked.
     */
    private String projectId;

    TextView textTitleName;
    private ErrorSubjectAdapter mErrorSubjectAdapter;
    private String studentId;
    private String phone;
    /**
     * Last successful load; it stays null until the first load succeeds.
     */
    private ErrorBigDataBean errorBigDataBean;
    LinearLayout projectNameLayout;
    TextView tvProjectName;

    private GoodDialogFragment mGoodDialogFragment;
    /**
     * Set by a matching purchase event and cleared after a successful load, so onResume refetches
     * at most until the next success.
     */
    private boolean isReLoad;
    //是否错题题库进入
    private int isErrorEnter;


    @Override
    public void initData(Bundle savedInstanceState) {
        projectId = getIntent().getStringExtra("projectId");
        isErrorEnter = getIntent().getIntExtra("isErrorEnter",0);
        // Student id and phone come from shared preferences, defaulting to empty strings; both go
        // into request URLs and parameters.
        studentId = (String) SPUtils.get("studentId", "");
        phone = (String) SPUtils.get("phone", "");
        // Adds a 10dp gap below every list item, converted to pixels for the current screen
        // density.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = DisplayUtil.dip2px(ErrorBigDataActivity.this,10);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mErrorSubjectAdapter = new ErrorSubjectAdapter(new ArrayList<>());
        // The no-data layout is handed to the adapter to show while the subject list is empty.
        View view = getLayoutInflater().inflate(R.layout.nodata_layout, null);
        mErrorSubjectAdapter.setEmptyView(view);
        recyclerView.setAdapter(mErrorSubjectAdapter);

        // Initial load shows a progress indicator; later pull-to-refresh loads do not.
        getPracticeSubject(true);
    }

    @Override
    public void initListener() {
        mErrorSubjectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Both child buttons act on the subject at the tapped position.
                ErrorSubjectBean errorSubjectBean = mErrorSubjectAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.error_jump_btn:
                        // Opening the report needs the project name from a loaded response, so
                        // before the first successful load this tap does nothing.
                        if (!CheckUtils.isNull(errorBigDataBean)) {
                            Router.newIntent(ErrorBigDataActivity.this)
                                    .to(ReportsActivity.class)
                                    .putString("subjectName", errorSubjectBean.getSubjectName())
                                    .putString("projectName", errorBigDataBean.getProjectName())
                                    .putString("projectId", projectId)
                                    .putString("link", "https://app.example/app-middle-resources/appH5/error.html")
                                    .putString("subjectId", errorSubjectBean.getSubjectId())
                                    .putBoolean("isFree", errorSubjectBean.isFree())
                                    .putInt("isErrorEnter",1)
                                    .launch();
                        }
                        break;
                    case R.id.print_text:
                       //生成PDF
                        getPrintSubject(errorSubjectBean);
                        break;
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // No progress dialog here because the swipe spinner already shows activity; both
                // load outcomes stop that spinner.
                getPracticeSubject(false);

            }
        });
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isReLoad){
            getPracticeSubject(true);
        }
    }

    @Subscribe
    public void onEvent(PayEvent message) {
        // Only the finished-payment message is handled; other PayEvent messages are ignored.
        switch (message.getMessage()) {
            case PAY_FINISG:
                LogUtil.e("onEvent");
                HashMap<String,String> data = (HashMap<String, String>) message.getData();
                String enterMode = data.get("enterMode");
                String subjectId = data.get("subjectId");
                String projectIds = data.get("projectIds");
                // A "oneYear" or "sixMonth" purchase always marks a reload, while any other mode
                // does so only when the paid project ids string equals the current projectId
                // exactly. The reload itself waits until onResume.
                if (enterMode.equals("oneYear")||enterMode.equals("sixMonth")){
                    isReLoad = true;
                }else{
                    if (projectId.equals(projectIds)){
                        isReLoad = true;
                    }
                }
                break;
        }
    }
    //生成错题pdf
    public void getPrintSubject(ErrorSubjectBean errorSubjectBean) {
        // Request body is built from the subject id, student, project and phone and posted to the
        // parent server.
        String params = ParamsUtil.errorPDF(errorSubjectBean.getSubjectId(), studentId, projectId,phone).toString();
        // getPracticeSubject sets this inherited flag to true, so each request sets it just before
        // it is sent.
        showErrorHide = false;
        postRequest(URL.getInstance().parentServer, params, new ResponseParser<>(ErrorBigDataBean.class), new GetCallBack() {
            @Override
            public void succeed(Object result) {
                ErrorBigDataBean errorBigDataBean = (ErrorBigDataBean) result;
                // The response's url is passed to the PDF viewer as the file path, with an empty
                // title.
                IntentUtil.startActivity(mContext, ErrorPdfActivity.class, new Intent().putExtra("pdfFilePath",errorBigDataBean.getUrl())
                .putExtra("title","").putExtra("isShoppMainEnter",true));
            }

            @Override
            public void fail(ErrorInfo error) {
                // Error code -104, or a server message equal to one fixed text, leads to the
                // unlock offer; every other failure is ignored here.
                if (error.getErrorCode() == -104||CheckUtils.isEmptyString(error.getErrorMsg()).equals("访问佳分宝模块失败")){
                    showOpenDialogFragment(errorSubjectBean);
                }
            }
        }, true);
    }



    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_change_project:
                // Request code 10 is the value onActivityResult matches to pick up the chosen
                // project.
                Intent intent = new Intent(this, ChageProjectActivity.class);
                startActivityForResult(intent, 10);
                break;
            case R.id.imbtn_back:
                finish();
                break;
        }
    }

    /**
     * Offers access to the wrong-answer feature; choosing to open it leads to the purchase dialog
     * for this subject and project.
     */
    public void showOpenDialogFragment(ErrorSubjectBean errorSubjectBean) {
        OpenEasyDialogFragment openDialogFragment = OpenEasyDialogFragment.newInstance("考后错题",
                "归纳个人历次考试错题，深度剖析错题原因和知识点", R.drawable.open_easy_one);
        openDialogFragment.setOnSubmitClickListener(new DialogTool.DialogSubmitListener() {
            @Override
            public void onSubmitClick(int viewId, Object carryObject) {
                switch (viewId) {
                    case R.id.tv_open:
                        // The project name is read from the last loaded response, and the ids come
                        // from the current project and the tapped subject.
                        DialogTool.getSingleton().showGoodDialogFragment(getSupportFragmentManager(),
                                projectId, errorSubjectBean.getSubjectId(), errorBigDataBean.getProjectName(), errorSubjectBean.getSubjectName());
                        break;
                }
            }
        });
        openDialogFragment.show(getSupportFragmentManager(), OpenDialogFragment.class.getName());
    }


    public void getPracticeSubject(boolean isShowProgress) {
        showErrorHide = true;
        // Loads the subject list with a GET whose query carries studentId and projectId.
        getRequest(URL.getInstance().errorBigdata + "?studentId=" + studentId + "&projectId=" + projectId, new ResponseParser<>(ErrorBigDataBean.class), new GetCallBack() {
            @Override
            public void succeed(Object result) {
                // A successful load satisfies any pending reload, so the next onResume does not
                // refetch.
                isReLoad = false;
                swipeRefreshLayout.setRefreshing(false);
                errorBigDataBean = (ErrorBigDataBean) result;
                // Replaces the whole list; an empty result makes the adapter show the no-data
                // view.
                mErrorSubjectAdapter.setNewData(errorBigDataBean.getListWrongQuestSubject());

                boolean isEmpty = CheckUtils.isEmpty(errorBigDataBean.getListWrongQuestSubject());
                // The project name bar is hidden when the list is empty and shown otherwise.
                projectNameLayout.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                tvProjectName.setText(CheckUtils.isEmptyString(errorBigDataBean.getProjectName()));

            }

            @Override
            public void fail(ErrorInfo error) {
                // On failure only the spinner stops, and the list keeps its previous contents.
                swipeRefreshLayout.setRefreshing(false);

            }
        }, isShowProgress);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_error_big_data;
    }


    @Nullable
    @Override
    public Object newP() {
        // No presenter is used; requests go through the activity's own request methods.
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result is acted on, so backing out of the picker keeps the current
        // project.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 10:
                    Bundle bundle = data.getExtras();
                    projectId = bundle.getString("projectId");
                    // Reloads with a progress indicator for the newly chosen project.
                    getPracticeSubject(true);
                    break;
            }
        }
    }
}
