package com.braralor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braralor.model.ReportCard;

import java.util.List;

/**
 * Rows below the score report's header; a ReportCard carries nothing to show, so each row is its
 * layout as inflated.
 */
public class ReportCardAdapter extends BaseQuickAdapter<ReportCard, BaseViewHolder> {

    public ReportCardAdapter(int layoutResId, List<ReportCard> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportCard item) {
    }
}
