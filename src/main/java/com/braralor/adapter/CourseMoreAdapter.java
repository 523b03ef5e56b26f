/*
 * Supplies the recommended_item layout for a list of MainBannerBean items; convert writes nothing
 * into the rows, so each row shows the layout as inflated.
 */
package com.braralor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.R;
import com.braralor.model.jsonbean.MainBannerBean;

import java.util.List;

public class CourseMoreAdapter extends BaseQuickAdapter<MainBannerBean, CustomViewHolder> {

    public CourseMoreAdapter(List<MainBannerBean> data) {
        super(R.layout.recommended_item, data);

    }

    @Override
    protected void convert(CustomViewHolder helper, MainBannerBean item) {


    }

}
