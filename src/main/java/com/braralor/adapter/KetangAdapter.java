/*
 * Binds class list entries: author, first tag, date, title, intro, view and like counts, and a
 * like icon chosen by isIsLike. iv_zan is registered as a child click target, so taps on it reach
 * the host's item-child-click listener instead of the row click.
 */
package com.braralor.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.R;
import com.braralor.model.ParentClassModel;
import com.braralor.utils.Utils;

import java.util.List;

public class KetangAdapter extends BaseQuickAdapter<ParentClassModel.ResultBean.DataBean.ListBean, CustomViewHolder> {

    public KetangAdapter(int layoutResId, List<ParentClassModel.ResultBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(CustomViewHolder helper, ParentClassModel.ResultBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_user, item.getAuthor());
        // Only the first tag is shown. An empty tag list shows no tag.
        helper.setText(R.id.tv_tag, item.getTags().isEmpty() ? "" : (CharSequence) item.getTags().get(0));

        // Only the day is shown here, with the pattern "yyyy-MM-dd".
        helper.setText(R.id.tv_time, Utils.timeStamp2Date(item.getCreateTime() + "", "yyyy-MM-dd"));
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_desc, item.getIntro());
        // Adding "" makes the numbers strings, so setText takes the text overload and not the int
        // one that expects a string resource id.
        helper.setText(R.id.tv_viewcounts, item.getView() + "");
        helper.setText(R.id.tv_followcount, item.getLike() + "");
        if (item.isIsLike()) {
            // The icon is set in both branches, so a reused row shows this item's like state.
            helper.setImageResource(R.id.iv_zan, R.drawable.ic_zan);
        } else {
            helper.setImageResource(R.id.iv_zan, R.drawable.ic_cancel_zan);
        }
        helper.addOnClickListener(R.id.iv_zan);
    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }
}
