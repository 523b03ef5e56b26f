/*
 * Shows a full-screen pager over the bitmaps held in ExamImageDisplayActivity.mBitmapData, opening
 * at the index passed as EXTRA_IMAGE_INDEX. onCreate stops if the shared list is empty and
 * finishes if any bitmap is recycled. Otherwise each bitmap gets its own zoomable ImageView, and
 * tapping a photo closes the screen. The indicator is formatted from viewpager_indicator with the
 * one-based page number and the page count. The screen_type button flips the requested
 * orientation, and isportrait tracks which way the next tap will switch.
 */
package com.braralor.activity.exampageractivity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.meiqia.meiqiasdk.third.photoview.PhotoViewAttacher;
import com.braralor.R;
import com.braralor.base.BaseActivity;
import com.braralor.utils.CheckUtils;
import com.braralor.widget.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerActivity extends BaseActivity implements View.OnClickListener {

    private static final String STATE_POSITION = "STATE_POSITION";
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    private HackyViewPager mPager;
    private TextView indicator;
    private PhotoViewAttacher mAttacher;
    private TextView screen_type;
    /**
     * True means the screen is portrait and the next button tap switches to landscape; onCreate,
     * onClick and onConfigurationChanged keep this in step with the label.
     */
    private boolean isportrait = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreen(this);
        setContentView(R.layout.image_detail_pager);
        // Defaults to the first image when the extra is missing.
        int pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        ArrayList<Bitmap> mBitmapData = ExamImageDisplayActivity.mBitmapData;
        // Returning here leaves the layout without a pager adapter or listeners.
        if (CheckUtils.isEmpty(mBitmapData)) {
            return;
        }
        // A recycled bitmap cannot be drawn, so a single recycled entry makes the whole screen
        // finish instead of showing a partial set.
        boolean isRecycled = false;
        for (Bitmap bitmap : mBitmapData) {
            if (bitmap.isRecycled()) {
                isRecycled = true;
            }
        }
        if (isRecycled) {
            finish();
            return;
        }
        List<ImageView> views = getViews(mBitmapData);
        mPager = (HackyViewPager) findViewById(R.id.pager);
        ImageAdapter ImageAdapter = new ImageAdapter(views);
        mPager.setAdapter(ImageAdapter);
        indicator = (TextView) findViewById(R.id.indicator);
        screen_type = (TextView) findViewById(R.id.screen_type);
        // Always starts at page 1; a different start page is corrected when setCurrentItem below
        // fires onPageSelected.
        CharSequence text = getString(R.string.viewpager_indicator, 1, mPager.getAdapter().getCount());
        indicator.setText(text);
        // If the orientation is neither landscape nor portrait, isportrait keeps its default of
        // true and the label keeps its layout text.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isportrait = false;
            screen_type.setText("切换竖屏");
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            isportrait = true;
            screen_type.setText("切换横屏");
        }
        screen_type.setOnClickListener(this);
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                // arg0 is zero-based, so page index 0 is shown as 1.
                CharSequence text = getString(R.string.viewpager_indicator, arg0 + 1, mPager.getAdapter().getCount());
                indicator.setText(text);

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        // Runs after the listener is attached, so a non-zero start index updates the indicator as
        // well.
        mPager.setCurrentItem(pagerPosition);
    }

    /**
     * Builds every page up front, skipping recycled bitmaps, so page positions match the bitmap
     * indices only when none are recycled.
     */
    private List<ImageView> getViews(ArrayList<Bitmap> bitmaps) {
        List<ImageView> views = new ArrayList<>();
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap bitmap = bitmaps.get(i);
            if (!bitmap.isRecycled()) {
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.setImageBitmap(bitmap);
                views.add(imageView);
                // Each view gets its own attacher; the field ends up holding only the last one
                // created.
                mAttacher = new PhotoViewAttacher(imageView);
                mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float x, float y) {
                        // A tap on the photo itself closes the viewer, while taps outside it do
                        // nothing.
                        finish();
                    }

                    @Override
                    public void onOutsidePhotoTap() {
                    }

                });
            }
        }
        return views;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            // Sets the same label and flag that onClick already set, so the state also matches
            // when the orientation changes some other way.
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                screen_type.setText("切换横屏");
                isportrait = true;
            }
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                screen_type.setText("切换竖屏");
                isportrait = false;
            }
        } catch (Exception ex) {
        }

    }

    @Override
    public void onClick(View view) {
        // The label and flag change at once, without waiting for the configuration change to
        // arrive.
        if (isportrait) {
            screen_type.setText("切换竖屏");
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isportrait = false;
        } else {
            screen_type.setText("切换横屏");
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isportrait = true;
        }
    }

    /**
     * Pages over a fixed list of prebuilt views; each view is its own page key, which is why
     * isViewFromObject compares by identity.
     */
    private class ImageAdapter extends PagerAdapter {

        private List<ImageView> list;

        public ImageAdapter(List<ImageView> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ((ViewPager) container).addView(list.get(position));
            // Returns the view itself as the key that isViewFromObject later matches.
            return list.get(position);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(list.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }
}
