/*
 * Shows recommended goods from a popup as rows with a picture, title, subtitle, sale price and a
 * struck-through original price, and reports taps on the go-buy button through the base adapter's
 * child-click listener.
 */
package com.braralor.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.R;
import com.braralor.model.BouncedBean;

import java.util.List;

public class SalesrecoMmendedAdapter extends BaseQuickAdapter<BouncedBean.PopupBean.GoodsListBean, CustomViewHolder> {
    public SalesrecoMmendedAdapter(List<BouncedBean.PopupBean.GoodsListBean> data) {
        super(R.layout.salesrecom_mended_adapter, data);
    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }

    @Override
    protected void convert(CustomViewHolder helper, BouncedBean.PopupBean.GoodsListBean item) {

        TextView title = helper.getView(R.id.title);
        TextView subTitle = helper.getView(R.id.subTitle);
        TextView salePrice = helper.getView(R.id.salePrice);
        TextView originalPrice = helper.getView(R.id.originalPrice);
        // Strike-through is added to the existing paint flags, so the other flags are kept.
        originalPrice.getPaint().setFlags(originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The picture is loaded from the item's URL through the CustomViewHolder helper.
        helper.setImageToUrl(R.id.picUrl, item.getPicUrl());
        title.setText(item.getTitle());
        subTitle.setText(item.getSubTitle());
        // The sale price is shown as given, while the original price gets a ¥ prefix, for example
        // "99" shows as "¥99".
        salePrice.setText(item.getSalePrice());
        originalPrice.setText("¥" + item.getOriginalPrice());

        // Registering the button lets a tap be handled together with this row's position.
        helper.addOnClickListener(R.id.tv_go_buy);

    }
}
