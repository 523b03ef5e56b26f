/*
 * Drives an endlessly cycling image banner. The constructor builds one ImageView per entry and
 * loads each entry's image at screen width in a 2:1 box. instantiateItem then maps any pager
 * position onto those views by taking it modulo their count. Lists of one or two entries are first
 * padded with repeated entries; because both list fields point at the same object, this also grows
 * the caller's list. Tapping a page picks a target from its title: three fixed titles pass their
 * own activity class to IntentUtil.startActivity, and any other title passes the title and link to
 * the banner screen.
 */
package com.braralor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.braralor.R;
import com.braralor.activity.classroom.ClassroomActivity;
import com.braralor.activity.classroom.HotTimuActivity;
import com.braralor.activity.classroom.TodayNewsMessageActivity;
import com.braralor.activity.homefrag.MainBannerActivity;
import com.braralor.model.jsonbean.CloudBannerBean;
import com.braralor.utils.IntentUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 云资源的轮播adapter
 */

public class CloudBannerAdapter extends PagerAdapter {
    private Context context;
    private List<CloudBannerBean> list;
    private List<CloudBannerBean> imglist = new ArrayList<>();
    private ImageView[] mImageViews;


    public CloudBannerAdapter(Context context, List<CloudBannerBean> list) {
        this.context = context;
        this.list = list;
        // imglist and list are now the same object, so the additions below also grow list, which
        // keeps list.get(position % length) in range in the click handler.
        imglist = list;
        addImageView();
    }

    private void addImageView() {
        //只有两张时复制一份，保证循环轮播
        if (list.size() == 2) {
            mImageViews = new ImageView[list.size() * 2];
            imglist.add(list.get(0));
            imglist.add(list.get(1));
        } else if (list.size() == 1) {
            mImageViews = new ImageView[3];
            imglist.add(list.get(0));
            imglist.add(list.get(0));
        } else {
            mImageViews = new ImageView[list.size()];
        }
        for (int i = 0; i < mImageViews.length; i++) {
            ImageView mImageView = new ImageView(context);
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            // Height is half the width; for example, a 1080-pixel-wide display gives 540.
            int height = width * 320 / 640;
            Glide.with(context).load(imglist.get(i).getImg())
                    .centerCrop()
                    .placeholder(R.mipmap.nodata)
                    .crossFade()
                    .override(width, height)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(mImageView);
            mImageViews[i] = mImageView;
        }
    }

    @Override
    public int getCount() {
        // The count is practically endless, so swiping keeps going, and the real views repeat
        // every mImageViews.length positions.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        if (mImageViews[position % mImageViews.length].getParent() != null)
            ((ViewGroup) mImageViews[position % mImageViews.length].getParent())
                    .removeView(mImageViews[position % mImageViews.length]);
        ((ViewPager) container).addView(mImageViews[position % mImageViews.length], 0);
        // The listener is replaced each time the view is placed; the captured position picks the
        // entry whose data is read on tap. For example, with 4 views, position 9 reads entry 1.
        mImageViews[position % mImageViews.length].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String link = list.get(position % mImageViews.length).getLink();
                String title = list.get(position % mImageViews.length).getTitle();
                if ("百校联考教程".equals(title)) {
                    IntentUtil.startActivity(ClassroomActivity.class);
                } else if ("热门题目".equals(title)) {
                    IntentUtil.startActivity(HotTimuActivity.class);
                } else if ("新手攻略".equals(title)) {
                    IntentUtil.startActivity(TodayNewsMessageActivity.class);
                } else {
                    IntentUtil.startActivity(MainBannerActivity.class, new Intent().putExtra("title", title).putExtra("link", link).putExtra("isFromHP", false)
                            .putExtra("isfromMain",false));

                }

            }
        });
        return mImageViews[position % mImageViews.length];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }
}
