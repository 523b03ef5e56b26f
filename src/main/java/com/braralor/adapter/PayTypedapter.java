/*
 * Binds project entries: name, total score, a checked or normal background, and a weighting score
 * line shown only when isElectiveAnalyze is true. With GONE, that line takes no space when hidden.
 * Every view is set in both branches, so recycled rows never keep an earlier item's state.
 */
package com.braralor.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.R;
import com.braralor.model.jsonbean.MainProjectBean;
import com.braralor.utils.CheckUtils;

import java.util.List;

/**
 * 类描述：查询分类adapter
 */

public class PayTypedapter extends BaseQuickAdapter<MainProjectBean.ResultBean, CustomViewHolder> {

    public PayTypedapter(List<MainProjectBean.ResultBean> resultBeen) {
        super(R.layout.gv_item_of_project, resultBeen);
    }

    @Override
    protected void convert(CustomViewHolder helper, MainProjectBean.ResultBean item) {
        TextView tv_weighting_score = helper.getView(R.id.tv_weightingScore);
        LinearLayout weighting_score_ly = helper.getView(R.id.ly_tv_weightingScore);
        LinearLayout project_layout = helper.getView(R.id.project_layout);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_totalScore = helper.getView(R.id.tv_totalScore);
        tv_name.setText(item.getName());
        // Adding "" turns the score into a string, so it is not taken as a string resource id.
        tv_totalScore.setText(item.getTotalScore()+"");
        if (item.isIschecked()) {
            project_layout.setBackgroundResource(R.drawable.project_table_adapter_check_bg);
        } else {
            project_layout.setBackgroundResource(R.drawable.project_table_adapter_normer_bg);
        }

        if (item.isElectiveAnalyze()) {
            weighting_score_ly.setVisibility(View.VISIBLE);
            // The weighting score goes through CheckUtils.isEmptyString before it is displayed.
            tv_weighting_score.setText(CheckUtils.isEmptyString(item.getWeightingScore()));
        } else {
            weighting_score_ly.setVisibility(View.GONE    );
        }
    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }
}
