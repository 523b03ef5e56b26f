/*
 * Binds book-center entries into rows of a fixed layout. Each row loads its cover image through
 * the custom holder helper and shows the book's name beneath it.
 */
package com.braralor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.R;
import com.braralor.model.jsonbean.BookCityBean;

import java.util.List;

public class BookCenterAdapter extends BaseQuickAdapter<BookCityBean.ListBean, CustomViewHolder> {

    public BookCenterAdapter(List<BookCityBean.ListBean> data) {
        super(R.layout.centre_bookcity_item, data);
    }

    @Override
    protected void convert(CustomViewHolder helper, BookCityBean.ListBean item) {
        ImageView img_book_cover = helper.getView(R.id.img_book_cover);
        TextView tv_book_subject = helper.getView(R.id.tv_book_subject);
        // The cover is loaded by the holder helper, which takes the view id, the image address and
        // an extra numeric argument.
        helper.setImageToImageView(R.id.img_book_cover, item.getCoverImage(), 5);
        tv_book_subject.setText(item.getName());
    }

    /**
     * Supplies CustomViewHolder so convert can reach setImageToImageView.
     */
    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }
}
