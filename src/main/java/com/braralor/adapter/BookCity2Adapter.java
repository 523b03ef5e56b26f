/*
 * Binds book entries in one of three layouts chosen once by the type given at construction. Summer
 * mode shows cover, title and subject, and picks the title by whether the entry has a number.
 * Book-city mode shows cover, name, a subject, grade and volume line, and the publisher. Materials
 * mode shows cover and name and hides the grade text. A type matching none of the three constants
 * binds nothing, so rows keep whatever the layout holds.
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
import com.braralor.utils.CheckUtils;
import com.braralor.utils.LogUtil;

import java.util.List;

public class BookCity2Adapter extends BaseQuickAdapter<BookCityBean.ListBean, CustomViewHolder> {
    /**
     * Fixed per adapter instance, so every row takes the same branch and the layout id passed in
     * must hold that branch's views.
     */
    private int type;

    /**
     * The three mode values are public mutable statics, and convert compares against their current
     * values.
     */
    public static int SUMMER_ENTER = 1;

    public static int BOOK_CITY_ENTER = 2;

    public static int MATERIALS_SELECT_ENTER = 3;


    public BookCity2Adapter(int layoutResId, List<BookCityBean.ListBean> data, int type) {
        super(layoutResId, data);

        this.type = type;
    }

    @Override
    protected void convert(CustomViewHolder item, BookCityBean.ListBean i) {
        if (type == SUMMER_ENTER) {
            ImageView img_book_cover = item.getView(R.id.img_book_cover);
            TextView tv_book_subject = item.getView(R.id.tv_book_subject);
            TextView tv_book_grade = item.getView(R.id.tv_book_grade);


            // Only summer mode skips loading when the cover is empty. The other modes always hand
            // the address to Glide.
            if (!CheckUtils.isEmpty(i.getCoverImage())) {
                Glide.with(mContext)
                        .load(i.getCoverImage())
                        .centerCrop()
                        .placeholder(R.mipmap.anz)
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(img_book_cover);
            }

            // An entry with a number counts as a book-style record and shows its book name. Any
            // other entry shows its general name.
            if (!CheckUtils.isEmpty(i.getNumber())) {
                tv_book_subject.setText(i.getBookName());
                LogUtil.e("item.getSubjectName()=" + i.getSubjectName());
            } else {
                tv_book_subject.setText(i.getName());
            }


            tv_book_grade.setText(i.getSubjectName());
        } else if (type == BOOK_CITY_ENTER) {
            ImageView cover_img = item.getView(R.id.cover_img);//cover_img
            TextView tv_title = item.getView(R.id.tv_title);//book name
            TextView publish_info = item.getView(R.id.publish_info);//info
            TextView tv_publisher = item.getView(R.id.tv_publisher);//publisher

            Glide.with(mContext)
                    .load(i.getCoverImage())
                    .centerCrop()
                    .placeholder(R.mipmap.anz)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(cover_img);
            tv_title.setText(i.getName());
            // The volume must be non-null. A value of "pictureBook" is shown as blank, so subject
            // Math, grade 3 and volume pictureBook becomes "Math  3  " with two-space separators.
            String s = i.getVolume().equals("pictureBook") ? "" : i.getVolume();
            publish_info.setText(i.getSubjectName() + "  " + i.getGradeName() + "  " + s);
            tv_publisher.setText(i.getPublisherName());
        } else if (type == MATERIALS_SELECT_ENTER) {
            ImageView img_book_cover = item.getView(R.id.img_book_cover);
            TextView tv_book_subject = item.getView(R.id.tv_book_subject);
            TextView tv_book_grade = item.getView(R.id.tv_book_grade);

            Glide.with(mContext)
                    .load(i.getCoverImage())
                    .centerCrop()
                    .placeholder(R.mipmap.anz)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(img_book_cover);
            tv_book_subject.setText(i.getName());
            // Hidden on every bind in this mode. Nothing here makes it visible again.
            tv_book_grade.setVisibility(View.GONE);
        }
    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }
}
