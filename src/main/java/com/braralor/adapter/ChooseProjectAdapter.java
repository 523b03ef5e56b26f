/*
 * Binds each exam project to a row showing whether its scores are fast or cloud scores, its name,
 * its start date and, when allowed, its score panel. Visibility is decided in two passes. The
 * first pass uses the project's show flags to pick the score panel, a no-access notice, or
 * neither. For cloud-score projects, a second pass can then override that choice. Rows are created
 * as CustomViewHolder through createBaseViewHolder.
 */
package com.braralor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.R;
import com.braralor.model.jsonbean.MainProjectBean;
import com.braralor.utils.CheckUtils;

import java.util.List;

public class ChooseProjectAdapter extends BaseQuickAdapter<MainProjectBean.ResultBean, CustomViewHolder> {

    public ChooseProjectAdapter(List<MainProjectBean.ResultBean> data) {
        super(R.layout.lv_choose_project_item, data);
    }


    @Override
    protected void convert(CustomViewHolder helper, MainProjectBean.ResultBean item) {
        helper.setText(R.id.tv_fast, item.isFastScore() ? "快速成绩" : "云成绩");
        helper.setText(R.id.tv_project, item.getName());
        // The date text passes through CheckUtils.isEmptyString before display.
        helper.setText(R.id.tv_date, CheckUtils.isEmptyString(item.getExamStartDate()));
        TextView tv_project_score = helper.getView(R.id.tv_project_score);
        TextView tv_noauth = helper.getView(R.id.tv_noauth);
        View iv_score = helper.getView(R.id.line);
        TextView tv_project_full_score = helper.getView(R.id.tv_project_full_score2);
        TextView tv_project_full_score_bottom = helper.getView(R.id.tv_project_full_score_bottom);
        ImageView mImageViewBug = helper.getView(R.id.image_chage_project_bug);
        TextView tv_projectStudent_weighting_score = helper.getView(R.id.tv_projectStudent_weighting_score);
        TextView tv_project_full_score1 = helper.getView(R.id.tv_project_full_score1);
        View left_layout = helper.getView(R.id.left_layout_elective_analyze);
        View ly_marking_project = helper.getView(R.id.ly_marking_project);
        View line1 = helper.getView(R.id.line1);
        // The purchase marker icon is shown only for bought projects.
        mImageViewBug.setVisibility(item.isBuy() ? View.VISIBLE : View.GONE);
        // Project visible but score panel off: the panel, the notice and the divider are all
        // hidden.
        if (!item.isShowScorePanel() && item.isShowProject()) {
            //阅卷关闭
            ly_marking_project.setVisibility(View.GONE);
            tv_noauth.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
        } else if (item.isShowProject()) {
            ly_marking_project.setVisibility(View.VISIBLE);
            tv_noauth.setVisibility(View.GONE);
            line1.setVisibility(View.VISIBLE);
            // Elective-analysis projects show the weighted score against the paper total on the
            // left, with the total score labelled as raw score; other projects show only the total
            // score, labelled as overall score.
            if (item.isElectiveAnalyze()) {
                tv_projectStudent_weighting_score.setText(item.getWeightingScore());
                tv_project_full_score1.setText("/" + item.getPaperTotalScore());
                left_layout.setVisibility(View.VISIBLE);
                iv_score.setVisibility(View.VISIBLE);
                tv_project_full_score.setVisibility(View.VISIBLE);
                tv_project_full_score_bottom.setText("原始成绩");
            } else {
                tv_project_full_score.setVisibility(View.VISIBLE);
                left_layout.setVisibility(View.GONE);
                tv_project_full_score_bottom.setText("总成绩");
                iv_score.setVisibility(View.GONE);
            }
            // Both score texts are set in either branch; e.g. a total of "85" with a paper total
            // of 100 reads "85" and "/100".
            tv_project_score.setText(item.getTotalScore());
            tv_project_full_score.setText("/" + item.getPaperTotalScore());
        } else {
            ly_marking_project.setVisibility(View.GONE);
            tv_noauth.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
        }
        // For cloud-score projects these rules win over the first pass. Hidden scores or a
        // score-level display clear the whole score area. A hidden project still ends with the
        // notice shown, because that check runs last.
        if (!item.isFastScore()) {
            if (!item.isShowScore() || item.isShowScoreLevel()) {
                ly_marking_project.setVisibility(View.GONE);
                tv_noauth.setVisibility(View.GONE);
                line1.setVisibility(View.GONE);
            }
            if (!item.isShowProject()) {
                ly_marking_project.setVisibility(View.GONE);
                tv_noauth.setVisibility(View.VISIBLE);
                line1.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }
}
