/*
 * Binds recommended question entries into a layout chosen by the caller, filling tv_kemu with the
 * subject name, tv_content with the name and tv_time with the creation time. That layout must
 * contain all three ids.
 */
package com.braralor.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.R;
import com.braralor.model.MiddleRecommendQuestionModel;
import com.braralor.utils.Utils;

import java.util.List;

/**
 * 类描述：首页中间推荐数据
 */

public class HotTimuAllAdapter extends BaseQuickAdapter<MiddleRecommendQuestionModel.ResultBean.DataBean.ListBean, CustomViewHolder> {

    public HotTimuAllAdapter(int layoutResId, List<MiddleRecommendQuestionModel.ResultBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(CustomViewHolder helper, MiddleRecommendQuestionModel.ResultBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_kemu, item.getSubjectName());
        helper.setText(R.id.tv_content, item.getName());
        // The create time is turned into a string and given to Utils.timeStamp2Date with the
        // pattern "yyyy-MM-dd HH:mm", which shows minutes but no seconds.
        helper.setText(R.id.tv_time, Utils.timeStamp2Date(item.getCreateTime() + "", "yyyy-MM-dd HH:mm"));
    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }
}
