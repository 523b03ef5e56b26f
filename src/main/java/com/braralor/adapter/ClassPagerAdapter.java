/*
 * Supplies the looping pages of the home banner carousel. The page count comes from the list
 * passed in. Every page loads the same fixed image URL through Glide into a new ImageView, cropped
 * and with rounded corners.
 */
package com.braralor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.braralor.utils.GlideRoundTransform;

import java.util.List;

public class ClassPagerAdapter extends LoopPagerAdapter {
    private final Context mContext;
    private List<String> list;


    public ClassPagerAdapter(Context context, RollPagerView viewPager, List<String> data) {
        super(viewPager);
        list = data;
        mContext = context;
    }

    @Override
    public View getView(ViewGroup container, final int position) {

        ImageView view = new ImageView(mContext);
        String url = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1573464644603&di=055f15eacf92f42ac252f8ee7a412bd7&imgtype=0&src=http%3A%2F%2Fhbimg.b0.upaiyun.com%2Ffaad29c6643c88d8736be3846c791624725bb492e447-Han5mr_fw658";

        // The image is center-cropped, cross-faded in and rounded with radius 5 by
        // GlideRoundTransform. Its source is cached on disk, so later pages reuse the download.
        Glide.with(mContext)
                .load(url)
                .centerCrop()
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .transform( new GlideRoundTransform(mContext, 5))
                .into(new ViewTarget<View, GlideDrawable>(view) {
                    // The drawable is set as the view's background, not its image, so it is
                    // stretched to the view bounds.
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
