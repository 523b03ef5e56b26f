/*
 * Supplies one recommend_item row per MainBannerBean in the list, with CustomViewHolder as the
 * holder type handed to convert.
 */
package com.braralor.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.R;
import com.braralor.model.jsonbean.MainBannerBean;

import java.util.List;

/**
 * 推荐列表适配器
 */
public class RecommendAdapter extends BaseQuickAdapter<MainBannerBean, CustomViewHolder> {

    public RecommendAdapter(List<MainBannerBean> data) {
        super(R.layout.recommend_item, data);
    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }

    @Override
    protected void convert(CustomViewHolder helper, MainBannerBean item) {

    }
}
