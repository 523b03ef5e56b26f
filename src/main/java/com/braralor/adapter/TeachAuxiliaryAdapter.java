/*
 * Lists reference-book categories, each shown as a cover image with its name. On every bind,
 * convert takes the cover and name views from the row's holder and has Glide load the cover
 * address into the image. A placeholder is shown while the image is loading.
 */
package com.braralor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.R;
import com.braralor.model.jsonbean.TeachingAuxiliaryBean;

import java.util.List;

import butterknife.Bind;

/**
 * 教辅adapter
 */
public class TeachAuxiliaryAdapter extends BaseQuickAdapter<TeachingAuxiliaryBean.ReferenceTypeListBean, CustomViewHolder> {

    @Bind(R.id.img_book_cover)
    ImageView imgBookCover;
    @Bind(R.id.tv_book_subject)
    TextView tvBookSubject;

    public TeachAuxiliaryAdapter(List<TeachingAuxiliaryBean.ReferenceTypeListBean> list) {
        super(R.layout.item_teach_auxiliary, list);
    }

    @Override
    protected void convert(CustomViewHolder holder, final TeachingAuxiliaryBean.ReferenceTypeListBean item) {

        // These locals hide the class fields of the same names. The views come from this row's
        // holder, so each recycled row updates its own cover and text.
        ImageView imgBookCover = holder.getView(R.id.img_book_cover);
        TextView tvBookSubject = holder.getView(R.id.tv_book_subject);

        // The source image is cached on disk so recycled rows reload the cover without fetching it
        // again. The placeholder fills the view until the image arrives, so a reused row does not
        // keep showing the previous book's cover.
        Glide.with(mContext).
                load(item.getCoverImage()).
                centerCrop()
                .placeholder(R.mipmap.anz)
                .crossFade().
                diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imgBookCover);
        tvBookSubject.setText(item.getName());
    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }

}
