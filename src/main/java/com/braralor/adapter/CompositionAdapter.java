/*
 * Binds each Composition result to one row of the caller-chosen layout, writing title, intro and
 * three counters into fixed text views; the overridden holder factory builds rows as
 * CustomViewHolder, so its image helpers are available.
 */
package com.braralor.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.R;
import com.braralor.model.Composition;

import java.util.List;

public class CompositionAdapter extends BaseQuickAdapter<Composition.DataBean.ResultBean, CustomViewHolder> {

    public CompositionAdapter(int layoutResId, List<Composition.DataBean.ResultBean> data) {
        super(layoutResId, data);
    }



    @Override
    protected void convert(CustomViewHolder helper, Composition.DataBean.ResultBean item) {

        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_content, item.getIntro());
        // Each count is joined to a Chinese unit suffix, so a collect value of 12 shows as
        // "12人收藏".
        helper.setText(R.id.tv_collect_num, item.getCollect() + "人收藏");
        helper.setText(R.id.tv_read_num, item.getView() + "人阅读");
        helper.setText(R.id.tv_zan_num, item.getLike() + "人点赞");


    }
    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }


}
