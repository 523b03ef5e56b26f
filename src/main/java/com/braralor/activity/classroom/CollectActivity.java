/*
 * Shows a two-page swipeable pager with a tab strip, each page a fragment for one channel.
 * initView builds two fixed KemuType entries. It creates one fragment per entry and gives it that
 * channel's id, name and stage as arguments. setFragmentData then hands both lists to a pager
 * adapter, attaches the tab strip and styles it. The back image finishes the screen.
 */
package com.braralor.activity.classroom;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.braralor.R;
import com.braralor.adapter.BaseFragmentPagerAdapter;
import com.braralor.base.BaseActivity;
import com.braralor.fragments.Collect1Fragment;
import com.braralor.fragments.CollectFragment;
import com.braralor.model.KemuType;
import com.braralor.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends BaseActivity {


    /**
     * Package-private so CollectActivity$$ViewBinder can assign them during ButterKnife.bind. They
     * are null until that call in onCreate.
     */
    PagerSlidingTabStrip tabs;
    ViewPager mViewPager;
    /**
     * Index i here pairs with fragment i in mFragmentList, and the adapter receives both lists.
     * Adding a channel means adding an entry and a fragment at the same position.
     */
    private List<KemuType> typeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // The channels are fixed in code: entry 0 has id "1" and stage "3", and entry 1 has id "2"
        // and stage "2".
        KemuType kemuType = new KemuType();
        kemuType.setChannel_id("1");
        kemuType.setChannel_name("高中");
        kemuType.setChannel_stage("3");
        typeList.add(kemuType);
        KemuType kemuType1 = new KemuType();
        kemuType1.setChannel_id("2");
        kemuType1.setChannel_name("初中");
        kemuType1.setChannel_stage("2");
        typeList.add(kemuType1);

        ArrayList<Fragment> mFragmentList = new ArrayList<>();

        // The first page uses CollectFragment and the second uses Collect1Fragment. Each gets its
        // channel through arguments rather than a constructor, so the values survive when the
        // FragmentManager recreates the fragment.
        Fragment mFragment1 = new CollectFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("channel_id", typeList.get(0).getChannel_id());
        bundle1.putString("channel_name", typeList.get(0).getChannel_name());
        bundle1.putString("channel_stage", typeList.get(0).getChannel_stage());

        mFragment1.setArguments(bundle1);
        mFragmentList.add(mFragment1);

        Fragment mFragment2 = new Collect1Fragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("channel_id", typeList.get(1).getChannel_id());
        bundle2.putString("channel_name", typeList.get(1).getChannel_name());
        bundle2.putString("channel_stage", typeList.get(1).getChannel_stage());
        mFragment2.setArguments(bundle2);
        mFragmentList.add(mFragment2);

        setFragmentData(mFragmentList, typeList);
    }

    //1设置tabs上面的信息 2设置tabs的属性
    private void setFragmentData(ArrayList<Fragment> mFragmentList, List<KemuType> list) {
        mViewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList, CollectActivity.this, list));

        // A limit of 2 keeps both pages alive at once. Swiping between them never tears down
        // either page.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setPageMargin(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The strip is attached after setAdapter, so the pager already holds its two pages when
        // the strip connects.
        tabs.setViewPager(mViewPager);
        tabs.setUnderlineHeight(0);
        tabs.setScrollOffset(5);
        tabs.setTextColorResource(R.color.black3);
        tabs.setTextColor(getResources().getColor(R.color.black3));
        // The selected tab text and the indicator share the background_tab_pressed color.
        // Unselected tabs use black3.
        tabs.setSelectedTextColor(getResources().getColor(R.color.background_tab_pressed));
        // getDimensionPixelSize converts the pagetitle dimen to whole pixels for the current
        // screen density before it is passed in.
        tabs.setTextSize(getResources().getDimensionPixelSize(R.dimen.pagetitle));
        tabs.setIndicatorColorResource(R.color.background_tab_pressed);
        tabs.setBackgroundResource(R.color.ffffff);

    }

    /**
     * Called by the binder when image_back is tapped. It finishes the screen without returning a
     * result.
     */
    public void onViewClicked() {
        finish();
    }
}
