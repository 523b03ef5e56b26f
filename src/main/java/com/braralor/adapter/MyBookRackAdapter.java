/*
 * Binds books on a shelf: a cover loaded with Glide, the name, "grade - publisher", and a
 * selection mark. The cover is center-cropped, shows the anz placeholder until it loads, fades in,
 * and is cached on disk as the source image. select_img is visible only for selected books and is
 * registered as a child click target, so the host receives taps on it.
 */
package com.braralor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.R;
import com.braralor.model.jsonbean.BookCityBean;

import java.util.List;

/**
 * 类描述：我的书架数据适配器
 */

public class MyBookRackAdapter extends BaseQuickAdapter<BookCityBean.ListBean, CustomViewHolder> {

    public MyBookRackAdapter(List<BookCityBean.ListBean> listBeanList) {
        super(R.layout.item_my_bookrack, listBeanList);
    }

    @Override
    protected void convert(CustomViewHolder helper, BookCityBean.ListBean item) {
        ImageView coverImage = helper.getView(R.id.coverImage);
        ImageView select_img = helper.getView(R.id.select_img);
        TextView name = helper.getView(R.id.name);
        TextView gradeName_publisherName = helper.getView(R.id.gradeName_publisherName);
        Glide.with(mContext)
                .load(item.getCoverImage())
                .centerCrop()
                .placeholder(R.mipmap.anz)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(coverImage);

        if (item.isIsselected()) {
            select_img.setVisibility(View.VISIBLE);
        }else {
            // GONE removes the mark's space too, and setting it in both branches keeps reused rows
            // correct.
            select_img.setVisibility(View.GONE);
        }
        name.setText(item.getName());
        // Grade "A" and publisher "B" show as "A - B".
        gradeName_publisherName.setText(item.getGradeName()+" - "+item.getPublisherName());
        helper.addOnClickListener(R.id.select_img);
    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }
}
