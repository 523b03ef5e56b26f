/*
 * Supplies the pages of a looping banner shown in a RollPagerView. Each page is a new ImageView
 * into which Glide loads the banner item's image. Unlike StudyPagerAdapter, it applies no rounding
 * and uses no custom target, and FIT_XY stretches the image to fill the view's bounds.
 */
package com.braralor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.braralor.model.jsonbean.MainBannerBean;

import java.util.List;

public class ViewPagerAdapter extends LoopPagerAdapter {
    private List<MainBannerBean.ListBean> list;
    private final Context mContext;

    public ViewPagerAdapter(Context mContext, RollPagerView viewPager, List<MainBannerBean.ListBean> list) {
        super(viewPager);
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        final ImageView view = new ImageView(container.getContext());
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        // The original download is cached on disk, so a page rebuilt for the same banner loads
        // from cache.
        Glide.with(mContext).
                load(list.get(position).getImg()).crossFade()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(view);
        return view;
    }

    @Override
    public int getRealCount() {
        // The list is read live, so a change to its contents alters the page count once the pager
        // is notified.
        return list.size();
    }

}
