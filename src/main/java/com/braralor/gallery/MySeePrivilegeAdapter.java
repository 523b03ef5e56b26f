/*
 * Supplies one page per drawable id in the list. Each page is a new ImageView added to the pager
 * in instantiateItem and removed in destroyItem. The view itself serves as the page key.
 */
package com.braralor.gallery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pager adapter for the privilege gallery: one page per drawable id, shown as a full-page image.
 */
public class MySeePrivilegeAdapter extends PagerAdapter {

    private final Context mContext;
    private final List<Integer> mImageResIds;

    public MySeePrivilegeAdapter(Context context, List<Integer> imageResIds) {
        mContext = context;
        mImageResIds = imageResIds;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, not a crash.
        return mImageResIds == null ? 0 : mImageResIds.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This identity check works because instantiateItem returns the ImageView itself as the
        // page object.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        // position indexes the list directly, so the list must not shrink while pages still
        // reference higher positions.
        imageView.setImageResource(mImageResIds.get(position));
        container.addView(imageView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // This removes exactly the view that instantiateItem added for this page.
        container.removeView((View) object);
    }
}
