/*
 * Fills a RecyclerView with subject cards for paper analysis through BaseQuickAdapter, which calls
 * convert for each bound row and creates rows as CustomViewHolder through the overridden factory.
 */
package com.braralor.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.R;
import com.braralor.base.BaseApplication;
import com.braralor.model.PaperAnalyseBean;

import java.util.List;

/**
 * 自由组卷分析列表
 */

public class ExamAnalyseRcycleAdapter extends BaseQuickAdapter<PaperAnalyseBean.SubjectsBean, CustomViewHolder> {

    public ExamAnalyseRcycleAdapter(int layoutResId, List<PaperAnalyseBean.SubjectsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(CustomViewHolder helper, PaperAnalyseBean.SubjectsBean item) {
        // Registers the card area as a child-click target, so taps reach the adapter's child-click
        // listener.
        helper.addOnClickListener(R.id.rl_ppa_item);
        helper.setText(R.id.tv_pp_name, BaseApplication.getInstance().getProjectName());
        helper.setText(R.id.tv_subject, item.getSubjectName());
        ImageView imageView = (ImageView) helper.getView(R.id.iv_pp_cover);
        // Cover colour cycles with position: 0 is blue, 1 is yellow, 2 is pink, then it repeats,
        // so position 4 is yellow.
        switch (helper.getAdapterPosition() % 3) {
            case 0:
                imageView.setImageResource(R.mipmap.ppa_blue_bg);
                break;
            case 1:
                imageView.setImageResource(R.mipmap.ppa_yellow_bg);
                break;
            case 2:
                imageView.setImageResource(R.mipmap.ppa_pink_bg);
                break;
        }
    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }
}
