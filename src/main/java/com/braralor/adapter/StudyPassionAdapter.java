/*
 * Shows one row per exam subject with its name, a score text, an optional rank level, an optional
 * weighted score, and markers for purchase and report access. The screen stores display switches
 * through setRankLevel, setVip and setisElectiveAnalyze. convert reads those fields for every row,
 * so after changing them the list must be redrawn before rows reflect the change. convert also
 * writes back into each item whether it is clickable.
 */
package com.braralor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.R;
import com.braralor.model.StudyPassionBean;
import com.braralor.utils.CheckUtils;

import java.util.List;

/**
 * 学习热情adapter
 */
public class StudyPassionAdapter extends BaseQuickAdapter<StudyPassionBean.ExamScoreBean.SubjectBean, CustomViewHolder> {
    private boolean isBuy;
    private boolean isvip;
    private boolean rankLevel;
    private boolean showReport;
    private String speedType;
    private boolean showScoreLevel;
    private boolean showScore;
    private boolean isElectiveAnalyze;//是否显示科目加权成绩


    public StudyPassionAdapter(List<StudyPassionBean.ExamScoreBean.SubjectBean> list) {
        super(R.layout.layout_study_passion_item, list);
    }

    /**
     * Stores the rank, report, purchase and score switches together with the speed type in one
     * call. speedType must be non-null before any row binds, because convert calls equals on it.
     */
    public void setRankLevel(boolean rankLevel, String speedType, boolean showReport, boolean isbuy, boolean showScoreLevel, boolean showScore) {
        this.rankLevel = rankLevel;
        this.showReport = showReport;
        this.speedType = speedType;
        this.isBuy = isbuy;
        this.showScoreLevel = showScoreLevel;
        this.showScore = showScore;
    }

    public void setisElectiveAnalyze(boolean isElectiveAnalyze) {
        this.isElectiveAnalyze = isElectiveAnalyze;
    }


    public void setVip(boolean isvip) {
        this.isvip = isvip;

    }

    @Override
    public void convert(CustomViewHolder helper, StudyPassionBean.ExamScoreBean.SubjectBean item) {
        TextView tv_bug = helper.getView(R.id.tv_bug);
        TextView tv_free = helper.getView(R.id.tv_free);
        TextView tv_subject_weighting_score =  helper.getView(R.id.tv_subject_weighting_score);
        TextView tvSubjectName =  helper.getView(R.id.tv_subject_name);
        ImageView img_right =  helper.getView(R.id.img_right);
        TextView studentScore =  helper.getView(R.id.studentScore);
        tvSubjectName.setText(item.getSubjectName());
        // A row is clickable and shows the arrow only when reports are shown and the user is a
        // VIP, bought the whole set, or bought this subject. In every other case the item is
        // marked not clickable, so a true value left from an earlier bind is cleared.
        if (showReport) {
            if (isvip || isBuy || item.isBuy()) {
                item.setClick(true);
            } else {
                item.setClick(false);
            }
            img_right.setVisibility((isvip || isBuy || item.isBuy()) ? View.VISIBLE : View.GONE);
        } else {
            item.setClick(false);
            img_right.setVisibility(View.GONE);
        }
        if (item.isBuy()) {
            tv_bug.setVisibility(View.VISIBLE);
        } else {
            tv_bug.setVisibility(View.GONE);
        }
        if (speedType.equals("publish") && item.isFree() && !item.isBuy() && !isvip && !isBuy) {
            tv_free.setVisibility(View.GONE);
        } else {
            tv_free.setVisibility(View.GONE);
        }
        // Score text priority: the score level when showScoreLevel is on; otherwise, when
        // showScore is on, the student's score, falling back to the subject score if the student's
        // is empty. With both switches off the text stays empty.
        String s = "";
        if (showScoreLevel) {
            s = CheckUtils.isEmptyString(item.getScoreLevel());
        } else if (showScore) {
            if (CheckUtils.isEmpty(item.getStudentScore())) {
                s = item.getSubjectScore();
            } else {
                s = item.getStudentScore();
            }
        }
        // With rank level on, an empty score shows only the rank; otherwise the two are joined,
        // for example score 92 and rank A give "92/A".
        if (rankLevel) {
            studentScore.setText(CheckUtils.isEmpty(s) ? item.getSubjectRankLevel() : (s + "/" + item.getSubjectRankLevel()));
        } else {
            if (!CheckUtils.isEmpty(s)) {
                studentScore.setText(s);
            } else {
                studentScore.setText("");
            }
        }
        // The weighted score appears only in plain-score mode (score level off, score on), with
        // elective analysis enabled and a non-empty value. Otherwise the text is cleared so a
        // recycled row drops an old value.
        if (!showScoreLevel && showScore && isElectiveAnalyze && !CheckUtils.isEmpty(item.getSubjectWeightingScore())) {
            tv_subject_weighting_score.setText(item.getSubjectWeightingScore());
        } else {
            tv_subject_weighting_score.setText("");
        }
    }

    @Override
    public CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }
}
