/*
 * First-run guide that pages through three full-screen images. On creation it stores isFirstuse as
 * false and isFirstsearch as true in ajia_sp, so the next BaseApplication.onCreate takes its SDK
 * branch. A page listener shows the enter button only on the last page, and a small adapter hands
 * the prebuilt ImageViews to the ViewPager by position.
 */
package com.braralor.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.braralor.R;
import com.braralor.utils.LogUtil;

public class GuideActivity extends BaseActivity {
    ViewPager vp_guide;
    /**
     * Its length of 3 sets getCount, and onPageSelected treats index 2 as the last page, so both
     * must change together.
     */
    ImageView[] imgs = new ImageView[3];
    private TextView skip;
    private TextView btn_go_app;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView because requestWindowFeature must come before any content
        // is set.
        setFullScreen(this);
        overridePendingTransition(R.anim.activity_fade_in,R.anim.activity_fade_out);
        setContentView(R.layout.activity_guide);
        getWindow().setBackgroundDrawable(null);

        sharedPreferences = getSharedPreferences("ajia_sp", Context.MODE_MULTI_PROCESS);

        SharedPreferences.Editor sp = sharedPreferences.edit();
        sp.putBoolean("isFirstuse", false);
        sp.putBoolean("isFirstsearch",true);
        // apply writes in the background, and the flag is saved as soon as the guide opens, not
        // when the user reaches the last page.
        sp.apply();

        vp_guide = (ViewPager) findViewById(R.id.vp_guide);
        btn_go_app =  findViewById(R.id.btn_go_app);
        skip =  findViewById(R.id.skip);

        ImageView img1 = new ImageView(this);

        // getResources goes through BaseActivity's override, so the default configuration is
        // applied before each drawable lookup.
        Drawable drawable = getResources().getDrawable(R.mipmap.guide1);
        img1.setBackground(drawable);

        ImageView img2 = new ImageView(this);
        Drawable drawable1 = getResources().getDrawable(R.mipmap.guide2);
        img2.setBackground(drawable1);

        ImageView img3 = new ImageView(this);
        Drawable drawable2 = getResources().getDrawable(R.mipmap.guide3);
        img3.setBackground(drawable2);

        new ImageView(this);

        imgs[0] = img1;
        imgs[1] = img2;
        imgs[2] = img3;
        // The adapter reads imgs on demand, so the array must be filled before the adapter is set.
        vp_guide.setAdapter(new MyPagerAdapter());
        vp_guide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LogUtil.e("onPageScrolled:"+position);

            }
            @Override
            public void onPageSelected(int position) {

                LogUtil.e("onPageSelected:"+position);

                // 最后一页显示进入按钮
                if (position == 2) {
                    btn_go_app.setVisibility(View.VISIBLE);
                } else {
                    btn_go_app.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                LogUtil.e("onPageScrollStateChanged:"+state);

            }
        });


        vp_guide.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch event to the ViewPager, so swiping still works.
                return false;
            }
        });

        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        btn_go_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Each page's key object is the ImageView itself, so isViewFromObject is a reference
     * comparison. The same views are reused, so destroyItem must remove a view before
     * instantiateItem adds it again, because a view can have only one parent.
     */
    class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imgs.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ((ViewPager) container).addView(imgs[position]);
            return imgs[position];
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(imgs[position]);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
