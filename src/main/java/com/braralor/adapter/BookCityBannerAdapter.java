/*
 * Supplies a ViewPager with a fixed set of full-size ImageViews, one per banner entry, all built
 * once in the constructor. Pages never get views of their own: whichever view a position lands on
 * is pulled out of its current parent and added to the pager again. destroyItem detaches nothing,
 * so each view stays attached until it is reused.
 */
package com.braralor.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.braralor.R;
import com.braralor.model.BookCityBannerBean;

import java.util.List;

public class BookCityBannerAdapter extends PagerAdapter {
    private Context context;
    private List<BookCityBannerBean> list;
    /**
     * Sized once from the list in the constructor, so entries added to or removed from the list
     * later get no view.
     */
    private ImageView[] mImageViews;

    public BookCityBannerAdapter(Context context, List<BookCityBannerBean> list) {
        this.context = context;
        this.list = list;
        addImageView();
    }

    /**
     * The first five slots, or as many as the list has, get the placeholder background.
     */
    private void addImageView() {
        mImageViews = new ImageView[list.size()];
        // One params object is shared by every view, filling the parent in both directions.
        ViewGroup.LayoutParams mParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < mImageViews.length; i++) {
            ImageView mImageView = new ImageView(context);
            mImageView.setLayoutParams(mParams);
            mImageViews[i] = mImageView;
        }
        //给前五张图片设置占位背景
        for (int i = 0; i < mImageViews.length && i < 5; i++) {
            mImageViews[i].setBackground(context.getResources().getDrawable(R.mipmap.cloud_temp1));
        }
    }

    @Override
    public int getCount() {
        // Reports an effectively endless page count, or none for an empty list. Each position
        // maps back onto a real view as position modulo the view count.
        return mImageViews.length == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Identity comparison is enough because instantiateItem returns the view itself as the
        // page key.
        return arg0 == arg1;
    }


    @Override
    public Object instantiateItem(ViewGroup container,final int position) {
        // Example: with 3 views, position 7 uses view 1. Adding a view that still has a parent
        // throws, so it is first removed from its old parent.
        if (mImageViews[position % mImageViews.length].getParent() != null)
            ((ViewGroup) mImageViews[position % mImageViews.length].getParent())
                    .removeView(mImageViews[position % mImageViews.length]);
        ((ViewPager) container).addView(mImageViews[position % mImageViews.length], 0);
        return mImageViews[position % mImageViews.length];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }
}
