/*
 * Shows the student's recent exam projects and returns the tapped one to its caller. init sends
 * request 1024 for the latest projects and sets up a RecyclerView adapter with an empty-data view,
 * and initListener wires row taps. RequestHandler passes each successful reply to analyse. analyse
 * keeps only projects with a positive total score and replaces the adapter data with them. A row
 * tap puts the project's name and id in the result intent with RESULT_OK and finishes. The back
 * button finishes without a result.
 */
package com.braralor.activity.errornote;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.R;
import com.braralor.adapter.ChooseProjectAdapter;
import com.braralor.base.BaseActivity;
import com.braralor.base.BaseApplication;
import com.braralor.http.ParamsUtil;
import com.braralor.model.jsonbean.MainProjectBean;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.DecimalUtil;
import com.braralor.utils.UtilSendRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ChageProjectActivity extends BaseActivity {

    @Bind(R.id.text_title_name)
    TextView textTitleName;
    @Bind(R.id.imbtn_back)
    RelativeLayout imbtnBack;
    @Bind(R.id.choose_project_top)
    RelativeLayout chooseProjectTop;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.activity_choose_project)
    LinearLayout activityChooseProject;
    private ChooseProjectAdapter chooseProjectAdapter;
    private List<MainProjectBean.ResultBean> mHistoryNewProjectData = new ArrayList<>();
    private RequestHandler requestHandler = new RequestHandler(this);
    private ChooseProjectAdapter mChooseProjectAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_project);
        ButterKnife.bind(this);
        init();
        initListener();
    }

    @Override
    public void init() {
        super.init();
        textTitleName.setText("考试记录");
        // The student id comes from the application object, and the reply comes back through
        // requestHandler.
        UtilSendRequest.sendRequest(this, 1, "https://app.service.example/app-middle-server-v4/api/ParentServer/single", ParamsUtil.queryLatestProjects(BaseApplication.getInstance().getStudentId()), requestHandler, 1024);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list, so the empty view shows until a reply supplies projects.
        mChooseProjectAdapter = new ChooseProjectAdapter(new ArrayList<>());
        mChooseProjectAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.nodata_layout, null));
        recyclerView.setAdapter(mChooseProjectAdapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        mChooseProjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The position indexes the adapter's current data, which is the filtered list from
                // analyse.
                MainProjectBean.ResultBean item = mChooseProjectAdapter.getItem(position);
                String transName = item.getName();
                String projectId = item.getProjectId();
                intent.putExtra("projectName", transName);
                intent.putExtra("projectId", projectId);
                // AddPricticeTaskActivity reads exactly these two extras from the result.
                ChageProjectActivity.this.setResult(RESULT_OK, intent);
                finish();
            }
        });
    }


    @OnClick(R.id.imbtn_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        requestHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Holds the activity weakly and skips replies once it is gone or finishing.
     */
    private static class RequestHandler extends Handler {
        private WeakReference<ChageProjectActivity> atyInstance;

        public RequestHandler(ChageProjectActivity reference) {
            this.atyInstance = new WeakReference<>(reference);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ChageProjectActivity instance = atyInstance.get();
            if (instance != null) {
                if (!instance.isFinishing()) {
                    // what == 0 means the request succeeded
                    if (msg.what == 0) {
                        String response = msg.obj.toString();
                        instance.analyse(response);
                    }
                }
            }
        }
    }

    private void analyse(String response) {
        // Cleared before parsing, so a reply with no projects returns early with this list empty
        // and the adapter untouched.
        mHistoryNewProjectData.clear();
        MainProjectBean mainProjectBean = JSON.parseObject(response, MainProjectBean.class);
        List<MainProjectBean.ResultBean> rs = mainProjectBean.getProjects();
        if (CheckUtils.isEmpty(rs)) {
            return;
        }
        for (MainProjectBean.ResultBean r : rs) {
            // Only projects whose score converts to more than zero are kept. A score converting to
            // 0 is dropped, while 85.5 is kept.
            if (DecimalUtil.changeDouble(r.getTotalScore()) > 0.00) {
                mHistoryNewProjectData.add(r);
            }
        }
        mChooseProjectAdapter.setNewData(mHistoryNewProjectData);
    }
}
