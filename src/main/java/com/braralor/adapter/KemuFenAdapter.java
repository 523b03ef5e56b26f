/*
 * Binds each subject score entry to a tile from the caller's layout, which must contain
 * tv_kemu_fen; only the subject's rank level is shown.
 */
package com.braralor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braralor.R;
import com.braralor.model.ReportCardModel;

import java.util.List;

/**
 * Subject tiles of the score report: each shows the subject's rank level.
 */
public class KemuFenAdapter extends BaseQuickAdapter<ReportCardModel.ListSubjectScoreBean, BaseViewHolder> {

    public KemuFenAdapter(int layoutResId, List<ReportCardModel.ListSubjectScoreBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportCardModel.ListSubjectScoreBean item) {
        helper.setText(R.id.tv_kemu_fen, item.getSubjectRankLevel());
    }
}
