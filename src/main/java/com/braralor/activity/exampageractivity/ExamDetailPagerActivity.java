/*
 * Shows one student's exam report for a single subject at a time. initData first reads the student
 * name and id from shared preferences and the project id and name from the launching intent. It
 * then binds the views and requests the project's subject list. When that succeeds, the first
 * subject is marked selected and loadReport requests its paper score, and fillData draws the
 * result into two distribution lists and the summary text views. The subject button opens a popup
 * where picking another subject replaces mExamSubjectsBean and subjectId and reloads the report,
 * so both jump buttons always carry the most recently selected subject.
 */
package com.braralor.activity.exampageractivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braralor.Interface.GetCallBack;
import com.braralor.R;
import com.braralor.adapter.ExamDetailLVKnowledgeAdapter;
import com.braralor.adapter.ExamDetailLVTopicAdapter;
import com.braralor.adapter.WindowGridViewAdapter;
import com.braralor.http.ParamsUtil;
import com.braralor.http.URL;
import com.braralor.model.ErrorInfo;
import com.braralor.model.jsonbean.ExamDetailBean;
import com.braralor.model.jsonbean.ExampageMainBean;
import com.braralor.mvp.XActivity;
import com.braralor.parser.ResponseParser;
import com.braralor.popWindow.CustomPopWindow;
import com.braralor.popWindow.PopWindowTool;
import com.braralor.router.Router;
import com.braralor.ui.home.answer.DetailsAnswerActivity;
import com.braralor.ui.home.study.reports.ReportsActivity;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.DecimalUtil;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.Utility;
import com.braralor.widget.VerticalTextView;

import java.util.ArrayList;
import java.util.List;

public class ExamDetailPagerActivity extends XActivity implements View.OnClickListener {

    private TextView tv_page_title, btn_jump_exampaper_page, btn_jump_exampaper_analyse_page, exam_his_btn;
    private ListView lv_topic_distribution, lv_knowledge_point_distribution;
    /**
     * Subject list from the first request; it stays null until that request succeeds, and
     * fillSubject and showWindow do nothing while it is empty.
     */
    private List<ExampageMainBean.ExamSubjectsBean> mExamSubjectsData;
    private TextView tv_subjectname, tv_myscore, tv_myname, nodata1, nodata2;
    /**
     * subjectId is the card subject id of the selected subject; it goes into every report request
     * and both jump intents, and is null before any subject is chosen.
     */
    private String studentName, projectId, studentId, subjectId;
    private TextView tv_subject_classrank, tv_subject_graderank, tv_paper_rank, tv_question_count, tv_titles;
    private ExamDetailLVTopicAdapter examDetailLVTopicAdapter;
    private ExamDetailLVKnowledgeAdapter examDetailLVKnowledgeAdapter;
    private VerticalTextView img_ssub;
    /**
     * Currently selected subject; null until the subject list loads, which is why fillData and the
     * analyse button check it first.
     */
    private ExampageMainBean.ExamSubjectsBean mExamSubjectsBean;
    private CustomPopWindow window;
    private WindowGridViewAdapter adapter;
    private View top_divider;
    private String paperRank, examName,imgUrl;



    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must run before initView, which shows examName as the title, and before the request,
        // which needs projectId.
        getSharedPreferencesInfo();
        initView();
        postRequest(URL.getInstance().parentServer, ParamsUtil.ListStudentExamSubjects(projectId), new ResponseParser<>(ExampageMainBean.class), new GetCallBack() {
            @Override
            public void succeed(Object object) {
                ExampageMainBean bean = (ExampageMainBean) object;
                mExamSubjectsData = bean.getExamSubjects();
                fillSubject();

            }

            @Override
            public void fail(ErrorInfo errorInfo) {
                // With no subject list there is nothing to show, so both placeholders are made
                // visible and both lists are hidden.
                nodata2.setVisibility(View.VISIBLE);
                lv_knowledge_point_distribution.setVisibility(View.GONE);
                nodata1.setVisibility(View.VISIBLE);
                lv_topic_distribution.setVisibility(View.GONE);
            }
        },true);
    }

    private void fillSubject() {
        // Only the first subject is chosen automatically; an empty list means no report is ever
        // requested.
        if (!CheckUtils.isEmpty(mExamSubjectsData)) {
            mExamSubjectsBean = mExamSubjectsData.get(0);
            mExamSubjectsBean.setSelected(true);
            subjectId = mExamSubjectsBean.getCardSubjectId();
            loadReport();
        }
    }

    private void fillData(ExamDetailBean bean) {

        List<ExamDetailBean.QuestTypeScoresBean> dataTopic = bean.getQuestTypeScores();
        // Total question count is the sum of each question-type row's totalCount after
        // DecimalUtil.changeInt; for example, rows of "10", "5" and "3" give 18, and a null list
        // leaves 0.
        int totleCount=0;
        if (dataTopic != null)
        for (ExamDetailBean.QuestTypeScoresBean topicKey:dataTopic){
            totleCount+= DecimalUtil.changeInt(topicKey.getTotalCount());
        }
        List<String> dataKnowledge = bean.getPointNames();
        // Each list is toggled independently with its own placeholder: nodata2 belongs to the
        // knowledge points and nodata1 to the question types.
        nodata2.setVisibility(CheckUtils.isEmpty(dataKnowledge) ? View.VISIBLE : View.GONE);
        lv_knowledge_point_distribution.setVisibility(CheckUtils.isEmpty(dataKnowledge) ? View.GONE : View.VISIBLE);
        nodata1.setVisibility(CheckUtils.isEmpty(dataTopic) ? View.VISIBLE : View.GONE);
        lv_topic_distribution.setVisibility(CheckUtils.isEmpty(dataTopic) ? View.GONE : View.VISIBLE);
        examDetailLVKnowledgeAdapter.update(this, dataKnowledge);
        examDetailLVTopicAdapter.update(this, dataTopic);
        // Runs again after the adapters receive new rows; initView called it once while both
        // adapters were still empty.
        Utility.setListViewHeightBasedOnChildren(lv_topic_distribution);
        Utility.setListViewHeightBasedOnChildren(lv_knowledge_point_distribution);
        tv_question_count.setText(totleCount+"题");
        // This local paperRank shadows the field. A paperDiff of "0" maps to A, and any other
        // value, null included, maps to B.
        String paperRank = "0".equals(bean.getPaperDiff()) ? "A" : "B";
        tv_paper_rank.setText("试卷难度  " + paperRank + "卷");
        tv_subject_classrank.setText(bean.getClazzAverage() + "分");
        tv_subject_graderank.setText(bean.getSchoolAverage() + "分");
        tv_myname.setText("姓名：" + studentName);
        // Subject-specific labels are only written when a subject is selected; otherwise they keep
        // their previous text.
        if (!CheckUtils.isNull(mExamSubjectsBean)) {
            tv_subjectname.setText("(" +
                    mExamSubjectsBean.getName() + "卷)");
            tv_myscore.setText(mExamSubjectsBean.getScore() + "分");
            exam_his_btn.setText(mExamSubjectsBean.getName() + " ▼");
            img_ssub.setText(mExamSubjectsBean.getName());
            tv_titles.setText(mExamSubjectsBean.getName() + "一整卷预览");


        }
    }

    private void getSharedPreferencesInfo() {
        // Missing keys default to an empty string, so studentName is never null here.
        SharedPreferences sharedPreferencesUser = getSharedPreferences("ajia_sp", Context.MODE_MULTI_PROCESS);
        studentId = sharedPreferencesUser.getString("studentId", "");
        studentName = sharedPreferencesUser.getString("studentName", "");
        Intent intent = getIntent();
        examName=CheckUtils.isEmptyString(intent.getStringExtra("projectName"));
        // getStringExtra returns null when the extra is absent, and that null is then passed
        // straight into both requests.
        projectId = intent.getStringExtra("projectId");
    }

    private void initView() {
        top_divider = findViewById(R.id.top_divider);
        tv_page_title = findViewById(R.id.tv_page_title);
        tv_subjectname = findViewById(R.id.tv_subjectname);
        tv_myscore = findViewById(R.id.tv_myscore);
        tv_myname = findViewById(R.id.tv_myname);
        tv_titles = findViewById(R.id.tv_titles);
        tv_subject_classrank = findViewById(R.id.tv_subject_classrank);
        tv_subject_graderank = findViewById(R.id.tv_subject_graderank);
        tv_paper_rank = findViewById(R.id.tv_paper_rank);
        tv_question_count = findViewById(R.id.tv_question_count);
        img_ssub = findViewById(R.id.img_ssub);
        img_ssub.requestFocus();
        nodata1 = findViewById(R.id.nodata1);
        nodata2 = findViewById(R.id.nodata2);
        btn_jump_exampaper_page = findViewById(R.id.btn_jump_exampaper_page);
        btn_jump_exampaper_analyse_page = findViewById(R.id.btn_jump_exampaper_analyse_page);
        exam_his_btn = findViewById(R.id.exam_his_btn);
        top_divider = findViewById(R.id.top_divider);
        RelativeLayout ll_exam_detail_pager = findViewById(R.id.activity_exam_detail_pager);
        lv_topic_distribution = findViewById(R.id.lv_topic_distribution);
        lv_knowledge_point_distribution = findViewById(R.id.lv_knowledge_point_distribution);
        // Adapters start with empty lists; fillData later supplies rows through update rather than
        // creating new adapters.
        examDetailLVTopicAdapter = new ExamDetailLVTopicAdapter(this, new ArrayList<>());
        lv_topic_distribution.setAdapter(examDetailLVTopicAdapter);
        examDetailLVKnowledgeAdapter = new ExamDetailLVKnowledgeAdapter(this, new ArrayList<>());
        lv_knowledge_point_distribution.setAdapter(examDetailLVKnowledgeAdapter);
        lv_knowledge_point_distribution.setFocusable(false);
        lv_topic_distribution.setFocusable(false);
        Utility.setListViewHeightBasedOnChildren(lv_topic_distribution);
        Utility.setListViewHeightBasedOnChildren(lv_knowledge_point_distribution);
        btn_jump_exampaper_page.setOnClickListener(this);
        btn_jump_exampaper_analyse_page.setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        exam_his_btn.setOnClickListener(this);
        tv_page_title.setText(examName);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_detail_pager;
    }

    @Override
    public void initListener() {
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_jump_exampaper_page:
                // subjectId can still be null here if the subject list never loaded.
                IntentUtil.startActivity(mContext, DetailsAnswerActivity.class, new Intent().putExtra("projectId", projectId).putExtra("subjectId", subjectId));
                break;
            case R.id.btn_jump_exampaper_analyse_page:
                // No subject is loaded yet, so there is no subject name or isFree flag to pass on.
                if (CheckUtils.isNull(mExamSubjectsBean)) {
                    return;
                }
                Router.newIntent(this)
                        .putString("projectName",examName)
                        .putString("subjectName",mExamSubjectsBean.getName())
                        .putString("projectId",projectId)
                        .putString("subjectId", subjectId)
                        .putBoolean("isFree",mExamSubjectsBean.isFree())
                        .putInt("isErrorEnter",0)
                        .putString("link", "https://app.example/app-middle-resources/appH5/error.html")
                        .to(ReportsActivity.class)
                        .launch();
                break;
            case R.id.exam_his_btn:
                showWindow();
                break;
        }
    }

    private void showWindow() {
        // Without subjects the popup would have no rows, so the click is ignored.
        if (CheckUtils.isEmpty(mExamSubjectsData)) {
            return;
        }
        // The returned popup is kept in window so the item listener can dismiss it after a choice.
        window = PopWindowTool.showPopEnterFactory(top_divider, this, mExamSubjectsData, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Exactly one subject stays selected; for example, picking position 2 of 4 sets
                // item 2 to true and items 0, 1 and 3 to false.
                mExamSubjectsBean = mExamSubjectsData.get(position);
                mExamSubjectsData.get(position).setSelected(true);
                for (int i = 0; i < mExamSubjectsData.size(); i++) {
                    if (i != position) {
                        mExamSubjectsData.get(i).setSelected(false);
                    }
                }
                subjectId = mExamSubjectsBean.getCardSubjectId();
                loadReport();
                if (window != null) {
                    window.dissmiss();
                }
            }
        });
    }

    /**
     * Requests the paper score for the current projectId and subjectId. A failure is ignored, so
     * the previous report stays on screen.
     */
    private void loadReport() {
        postRequest(URL.getInstance().parentServer,
                ParamsUtil.GetParentExamPaperScore(projectId, subjectId),
                new ResponseParser<>(ExamDetailBean.class),
                new GetCallBack() {
                    @Override
                    public void succeed(Object object) {
                        fillData((ExamDetailBean) object);
                    }

                    @Override
                    public void fail(ErrorInfo errorInfo) {
                    }
                }, true);
    }


}
