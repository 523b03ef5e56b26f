/*
 * Binds course list entries into a layout chosen by the caller: title, sub-course count, duration,
 * price, view count and a background image. The image is loaded from background1 through the
 * holder's setImageToUrl. For example, a count of 12 and a duration of 90 show "课程数：12节" and
 * "总时长：90分钟".
 */
package com.braralor.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.R;
import com.braralor.model.KechengModel;

import java.util.List;

public class KeChengAdapter extends BaseQuickAdapter<KechengModel.DataBean.ListBean, CustomViewHolder> {


    public KeChengAdapter(int layoutResId, List<KechengModel.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(CustomViewHolder helper, KechengModel.DataBean.ListBean item) {

        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_xiaojie, "课程数：" + item.getSubCourseNum() + "节");
        helper.setText(R.id.tv_total_time, "总时长：" + item.getDuration() + "分钟");
        helper.setText(R.id.tv_money, "¥" + item.getPrice());
        helper.setText(R.id.tv_look_num, item.getView() + "人已观看");
        helper.setImageToUrl(R.id.iv_img, item.getBackground1());
    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }
}
