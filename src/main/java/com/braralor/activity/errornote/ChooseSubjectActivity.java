/*
 * Shows the subjects of one practice project in a grid, ordered by numeric subject id. Each tap
 * opens ErrorPdfActivity on a report address for that subject's wrong-question PDF. The project id
 * and name come from the launching intent, and the subjects come from a serialized
 * promotePracticeBean extra. If projectId is the empty string, setup stops right after the layout
 * is set, and no grid or back handler is wired.
 */
package com.braralor.activity.errornote;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.braralor.R;
import com.braralor.activity.reports.ErrorPdfActivity;
import com.braralor.adapter.UniversalAdapter;
import com.braralor.base.BaseActivity;
import com.braralor.base.BaseApplication;
import com.braralor.model.RecommandTaskBean;
import com.braralor.model.TaskSubjectBean;
import com.braralor.utils.IntentUtil;
import com.braralor.viewholder.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChooseSubjectActivity extends BaseActivity {

    private List<TaskSubjectBean.DataBean.SubjectsBean> subjects = new ArrayList<>();
    private GridView gv_subjects;
    private UniversalAdapter subjectsAdapter;
    private String projectId, projectName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_subject);
        Intent intent = getIntent();
        projectId = intent.getStringExtra("projectId");
        projectName = intent.getStringExtra("projectName");

        // Only an empty string stops setup; a missing extra gives null and continues.
        if ("".equals(projectId)) {
            return;
        }
        RecommandTaskBean.DataBean.PromotePracticeBean practiceBean = (RecommandTaskBean.DataBean.PromotePracticeBean) intent
                .getSerializableExtra("promotePracticeBean");
        // The bean's subject list replaces the field and is then sorted in place.
        subjects = practiceBean.getSubjects();
        SortSubjectUtil sortSubjectUtil = new SortSubjectUtil();
        Collections.sort(subjects, sortSubjectUtil);
        TextView projectname2 = (TextView) findViewById(R.id.tv_projectname);
        projectname2.setText(projectName);
        gv_subjects = (GridView) findViewById(R.id.gv_subjects);
        subjectsAdapter = new UniversalAdapter<TaskSubjectBean.DataBean.SubjectsBean>(this, subjects, R.layout.gv_subject_item) {
            @Override
            public void update(ViewHolder viewHolder, TaskSubjectBean.DataBean.SubjectsBean subjectsBean, int position) {
                TextView tv_subject = viewHolder.getView(R.id.tv_subject);
                tv_subject.setText(subjectsBean.getSubjectName());
            }
        };

        // The click listener reads studentId when tapped, so it uses the value set here.
        studentId = BaseApplication.getInstance().getStudentId();
        gv_subjects.setAdapter(subjectsAdapter);
        gv_subjects.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                TaskSubjectBean.DataBean.SubjectsBean subjectsBean = subjects.get(i);
                Bundle bundle = new Bundle();
                String subjectId = subjectsBean.getSubjectId();
                // The project id comes from the tapped subject, not from this activity's projectId
                // field.
                bundle.putString("pdfFilePath", "http://report.service.example/generate-pdf/wrong-list-pdf?projectId=" + subjectsBean.getProjectId() + "&subjectId=" + subjectId + "&studentId=" + studentId);
                bundle.putString("title", "提升练习");
                IntentUtil.startActivity(ErrorPdfActivity.class, new Intent().putExtras(bundle));
            }
        });
        findViewById(R.id.imbtn_back).setOnClickListener(view -> finish());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Orders subjects by subject id parsed as an integer, so "3" comes before "10", unlike plain
     * string order. If either id fails to parse, the pair counts as equal.
     */
    public class SortSubjectUtil implements Comparator<TaskSubjectBean.DataBean.SubjectsBean> {
        @Override
        public int compare(TaskSubjectBean.DataBean.SubjectsBean o1, TaskSubjectBean.DataBean.SubjectsBean o2) {
            try {
                int start1 = Integer.parseInt(o1.getSubjectId());
                int start2 = Integer.parseInt(o2.getSubjectId());
                if (start1 > start2) {
                    return 1;
                } else if (start1 < start2) {
                    return -1;
                } else {
                    return 0;
                }
            } catch (Exception e) {

            }
            return 0;
        }
    }
}
