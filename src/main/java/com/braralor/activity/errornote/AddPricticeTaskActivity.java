/*
 * Lets the user pick an exam project and then knowledge points from that project's wrong answers,
 * and passes the choice on to AddTaskActivity. Tapping the project row opens ChageProjectActivity
 * for a result, and onActivityResult stores the returned name and id and sends a request tagged
 * 1027. RequestHandler hands the reply to analysePoints, which rebuilds the subject grid. Each
 * grid tap toggles a subject and rebuilds taskSPSelectedList, which backs the point list. The
 * adapter reports the ticked count through onSelectcount, and commit reads the ticked point ids
 * from the same adapter.
 */
package com.braralor.activity.errornote;

import com.braralor.ui.home.study.ChageProjectActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.braralor.R;
import com.braralor.activity.studyplan.AddTaskActivity;
import com.braralor.adapter.ChoosePointAdapter;
import com.braralor.adapter.WindowGridViewAdapter;
import com.braralor.base.BaseActivity;
import com.braralor.base.BaseApplication;
import com.braralor.model.WindowSubjects;
import com.braralor.model.jsonbean.TaskSubjectsPoints;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.UtilSendRequest;
import com.braralor.widget.MyGridView;
import com.braralor.widget.MyListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AddPricticeTaskActivity extends BaseActivity implements View.OnClickListener, ChoosePointAdapter.OnSelectPointsListener {
    private ChoosePointAdapter choosePointAdapter;

    private WindowGridViewAdapter windowGridViewAdapter;
    private List<TaskSubjectsPoints.ListKnoPointBean> subjectPointBeanList = new ArrayList<>();
    private List<WindowSubjects> sList = new ArrayList<>();

    String[] subName = new String[]{"语文", "数学", "英语", "物理", "化学", "生物", "政治", "历史", "地理"};
    private String projectName = "", projectId = "";
    private TextView go_chooseproject;
    private List<TaskSubjectsPoints> taskSubjectsPointsList = new ArrayList<>();
    private List<TaskSubjectsPoints> taskSPSelectedList = new ArrayList<>();
    /**
     * Created at construction so it can be passed to sendRequest. It holds the activity only
     * weakly.
     */
    private RequestHandler requestHandler = new RequestHandler(this);
    private ArrayList<String> selectedPoints = new ArrayList<>();
    private TextView tv_select_count;
    private int select_count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_prictice_task);
        tv_select_count = (TextView) findViewById(R.id.tv_select_count);
        go_chooseproject = (TextView) findViewById(R.id.go_chooseproject);
        windowGridViewAdapter = new WindowGridViewAdapter(AddPricticeTaskActivity.this, sList);
        GridView gv_subjects = (MyGridView) findViewById(R.id.gv_subjects);
        gv_subjects.setAdapter(windowGridViewAdapter);
        MyListView lv_Choose = (MyListView) findViewById(R.id.lv_choose_point);
        choosePointAdapter = new ChoosePointAdapter(this, taskSPSelectedList);
        lv_Choose.setAdapter(choosePointAdapter);
        findViewById(R.id.imbtn_back).setOnClickListener(this);
        findViewById(R.id.rl_choose_project).setOnClickListener(this);
        findViewById(R.id.tv_task_commit).setOnClickListener(this);
        choosePointAdapter.setOnSelectPointsListener(this);
        gv_subjects.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Index i addresses both taskSubjectsPointsList and sList. This works because
                // analysePoints builds sList from taskSubjectsPointsList one-to-one, in the same
                // order.
                if (taskSubjectsPointsList.get(i).isSelected()) {
                    taskSubjectsPointsList.get(i).setSelected(false);
                    sList.get(i).setSelected(false);
                    // Deselecting a subject also clears the selected flag on each of its knowledge
                    // points. Reselecting it later then starts with no points ticked.
                    for (int m = 0; m < taskSubjectsPointsList.get(i).getListKnoPoint().size(); m++) {
                        taskSubjectsPointsList.get(i).getListKnoPoint().get(m).setSelected(false);
                    }
                } else {
                    taskSubjectsPointsList.get(i).setSelected(true);
                    sList.get(i).setSelected(true);
                }
                windowGridViewAdapter.update(AddPricticeTaskActivity.this, sList);
                // The selected list is rebuilt from scratch in source order, not patched.
                // Selecting subjects 2 then 0 still lists subject 0 first.
                if (taskSPSelectedList != null && taskSPSelectedList.size() > 0) {
                    taskSPSelectedList.clear();
                }
                for (int n = 0; n < taskSubjectsPointsList.size(); n++) {
                    if (taskSubjectsPointsList.get(n).isSelected()) {
                        taskSPSelectedList.add(taskSubjectsPointsList.get(n));
                        select_count++;
                    }
                }
                choosePointAdapter.update(AddPricticeTaskActivity.this, taskSPSelectedList);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued replies so none is handled after destroy.
        requestHandler.removeCallbacksAndMessages(null);
    }

    private void analysePoints(String response) {
        // Replaces the whole list with the parsed array. sList gets a fresh WindowSubjects for
        // each entry, with only a name set. For example, a reply with three subjects gives three
        // grid cells, and the point list is emptied until one is tapped.
        taskSubjectsPointsList = JSON.parseArray(response, TaskSubjectsPoints.class);
        if (sList != null && sList.size() > 0) {
            sList.clear();
        }
        for (int i = 0; i < taskSubjectsPointsList.size(); i++) {
            WindowSubjects subject = new WindowSubjects();
            subject.setName(taskSubjectsPointsList.get(i).getSubjectName());
            sList.add(subject);
        }
        windowGridViewAdapter.update(AddPricticeTaskActivity.this, sList);
        taskSPSelectedList.clear();
        choosePointAdapter.update(AddPricticeTaskActivity.this, taskSPSelectedList);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.imbtn_back:
                finish();
                break;
            case R.id.rl_choose_project:
                intent = new Intent(this, ChageProjectActivity.class);
                // Request code 1 is sent here, but onActivityResult acts on any RESULT_OK without
                // checking the code.
                intent.putExtra("fromclick", "cloudpage");
                startActivityForResult(intent, 1);

                break;


            case R.id.tv_task_commit:
                // The project check runs first, so with no project and no points only the project
                // hint shows. The count check runs only when getPoints returns a list.
                selectedPoints = choosePointAdapter.getPoints();
                if (projectName.isEmpty()) {
                    showHint(AddPricticeTaskActivity.this, "请选择项目", R.id.activity_add_prictice_task);
                    return;
                }
                if (selectedPoints != null) {
                    if (selectedPoints.size() == 0) {
                        showHint(AddPricticeTaskActivity.this, "请选择知识点", R.id.activity_add_prictice_task);
                        return;
                    }
                }
                intent = new Intent();
                intent.putExtra("projectId", projectId);
                intent.putStringArrayListExtra("pointIds", selectedPoints);
                // The project id and point ids go to AddTaskActivity. This screen then finishes,
                // so going back does not return here.
                IntentUtil.startActivity(AddTaskActivity.class, intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Holds the activity through a WeakReference so a queued reply does not keep it alive. Replies
     * that arrive once it is gone or finishing are ignored.
     */
    private static class RequestHandler extends Handler {
        private WeakReference<AddPricticeTaskActivity> atyInstance;

        public RequestHandler(AddPricticeTaskActivity reference) {
            this.atyInstance = new WeakReference<AddPricticeTaskActivity>(reference);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AddPricticeTaskActivity instance = atyInstance.get();
            if (instance != null) {
                if (!instance.isFinishing()) {
                    // arg1 is compared with 1027, the code this activity passes with its points
                    // request.
                    int basecode = msg.arg1;
                    // what == 0 means the request succeeded
                    if (msg.what == 0) {
                        String response = msg.obj.toString();
                        // 1027: wrong-answer knowledge points request
                        if (basecode == 1027) {
                            instance.analysePoints(response);
                        }
                    }
                }
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ChageProjectActivity sets RESULT_OK only when a project row is tapped.
        if (RESULT_OK == resultCode) {
            // Reads both extras that ChageProjectActivity puts when a row is tapped. Choosing
            // another project triggers a new points request and a grid rebuild.
            projectName = data.getExtras().getString("projectName");
            projectId = data.getExtras().getString("projectId");
            studentId = BaseApplication.getInstance().getStudentId();
            go_chooseproject.setText(projectName);
            // The query carries the student id, the chosen project id and level=3. The reply
            // reaches analysePoints through requestHandler.
            UtilSendRequest.sendRequest(AddPricticeTaskActivity.this, 0, "https://app.service.example/app-middle-server-v4/points/project/wrong?studentId=" + studentId + "&projectId=" + projectId + "&level=3", null, requestHandler, 1027);
        }
    }

    @Override
    public void onSelectcount(int count) {
        // Called by ChoosePointAdapter with its current count, for example "已选择错题知识点  4个".
        tv_select_count.setText("已选择错题知识点  " + count + "个");
    }
}
