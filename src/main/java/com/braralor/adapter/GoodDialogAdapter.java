/*
 * Binds product rows for a purchase dialog: name, remark and price in yuan, plus two display
 * states. An item flagged first shows the recommend badge and a struck-through max price, while
 * other items hide both but keep their space with INVISIBLE. A checked item gets the check
 * background and every other item gets white. createBaseViewHolder makes the library build
 * CustomViewHolder rows.
 */
package com.braralor.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.R;
import com.braralor.model.jsonbean.ListParentProductBean;

import java.util.List;

/**
 * 类描述：商品dialog适配器
 */

public class GoodDialogAdapter extends BaseQuickAdapter<ListParentProductBean.ProductsBean, CustomViewHolder> {

    public GoodDialogAdapter(List<ListParentProductBean.ProductsBean> productsBeanList) {
        super(R.layout.item_open_good, productsBeanList);
    }

    @Override
    protected void convert(CustomViewHolder helper, ListParentProductBean.ProductsBean item) {
        TextView tv_left_title1 = helper.getView(R.id.tv_left_title1);
        TextView tv_left_introduce1 = helper.getView(R.id.tv_left_introduce1);
        TextView tv_max_price = helper.getView(R.id.tv_max_price);
        TextView tv_right_price1 = helper.getView(R.id.tv_right_price1);
        TextView tv_recommend = helper.getView(R.id.tv_recommend);
        if (item.isFirst()) {
            // The strike-through flag is ORed into the existing paint flags, so any other flags
            // stay set.
            tv_max_price.getPaint().setFlags(tv_max_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tv_recommend.setVisibility(View.VISIBLE);
            tv_max_price.setVisibility(View.VISIBLE);
        } else {
            // The else branch hides both views, so a recycled row that last showed a first item
            // does not keep the badge.
            tv_recommend.setVisibility(View.INVISIBLE);
            tv_max_price.setVisibility(View.INVISIBLE);
        }
        // The background is set in both branches, so a reused row never keeps the previous item's
        // highlight.
        if (item.isCheck()) {
            helper.itemView.setBackgroundResource(R.drawable.good_subcon_buy_package_check);
        } else {
            helper.itemView.setBackgroundResource(R.drawable.white);

        }
        tv_left_title1.setText(item.getName());
        tv_left_introduce1.setText(item.getRemark());
        tv_right_price1.setText(item.getPriceOfYuan());
    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }

}
