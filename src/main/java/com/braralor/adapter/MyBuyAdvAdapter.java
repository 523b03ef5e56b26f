/*
 * Binds purchased service orders: order name, pay price prefixed with "¥ ", purchase date and end
 * date. Each date line is hidden when its value is null or empty. Otherwise it is shown with its
 * label and the time part cut off.
 */
package com.braralor.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.R;
import com.braralor.model.MyBuyedAdvanceBean;

import java.util.List;

/**
 * 类描述：我的购买的服务
 */

public class MyBuyAdvAdapter extends BaseQuickAdapter<MyBuyedAdvanceBean.OrdersBean, CustomViewHolder> {

    public MyBuyAdvAdapter(List<MyBuyedAdvanceBean.OrdersBean> data) {
        super(R.layout.layout_mybuyadv_item, data);
    }

    @Override
    protected void convert(CustomViewHolder helper, MyBuyedAdvanceBean.OrdersBean item) {
        helper.setText(R.id.tv_pname, item.getOrderName());
        helper.setText(R.id.tv_advprice, "¥ " + item.getPayPrice());
        String buydate = item.getCreateTime();

        if (buydate != null && !"".equals(buydate)) {
            helper.setVisible(R.id.tv_buytime, true);
            // Keeps only the text before the first space, so "YYYY-MM-DD hh:mm:ss" shows
            // "YYYY-MM-DD". A value with no space is shown whole.
            helper.setText(R.id.tv_buytime, "购买日期：" + (buydate.indexOf(" ") < 0 ? buydate : buydate.substring(0, buydate.indexOf(" "))));
        } else {
            helper.setVisible(R.id.tv_buytime, false);
        }

        String validdate = item.getEndTime();
        if (validdate != null && !"".equals(validdate)) {
            helper.setVisible(R.id.tv_valid, true);
            // Uses the same trimming rule as the purchase date, so a value with no space is shown
            // whole.
            helper.setText(R.id.tv_valid, "到期日期：" + (validdate.indexOf(" ") < 0 ? validdate : validdate.substring(0, validdate.indexOf(" "))));
        } else {
            // Visibility is set in both branches, so a reused row never keeps the last order's
            // date line.
            helper.setVisible(R.id.tv_valid, false);
        }

    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }
}
