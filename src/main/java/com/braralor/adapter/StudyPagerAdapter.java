/*
 * Supplies the pages of a looping banner shown in a RollPagerView. Each page is a new ImageView
 * whose picture Glide loads from the banner item's image address, rounded through
 * GlideRoundTransform. getRealCount reports how many banners the list holds, and the loop base
 * class works from that count. The list is kept by reference, not copied, so it must hold an item
 * for every position the pager asks for.
 */
package com.braralor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.braralor.base.BaseApplication;
import com.braralor.model.jsonbean.MainBannerBean;
import com.braralor.utils.GlideRoundTransform;

import java.util.List;

public class StudyPagerAdapter extends LoopPagerAdapter {
    private List<MainBannerBean.ListBean> list;
    private final Context mContext;

    public StudyPagerAdapter(Context mContext, RollPagerView viewPager, List<MainBannerBean.ListBean> list) {
        super(viewPager);
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        // A fresh view is made on every call. It is created from the container's context, while
        // Glide is tied to the context given to the constructor.
        final ImageView view = new ImageView(container.getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The original download is cached on disk, so the rounding is redone from cache instead of
        // fetching again. The result goes to a custom ViewTarget that sets the drawable as the
        // view's background, not its image, so the ImageView's scale type does not shape how it is
        // drawn.
        Glide.with(mContext)
                .load(list.get(position).getImg())
                .crossFade().centerCrop()
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .transform(new BitmapTransformation[]{new GlideRoundTransform(BaseApplication.getContext(), 5)})
                .into(new ViewTarget<View, GlideDrawable>(view) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        this.view.setBackground(resource);
                    }
                });
        return view;
    }

    @Override
    public int getRealCount() {
        return list.size();
    }

}
