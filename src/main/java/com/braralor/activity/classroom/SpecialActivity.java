/*
 * Shows a two-page tabbed screen for one item whose id arrives as the "infoId" intent extra.
 * onCreate binds views first, then reads the extra, then builds the pages, because initView needs
 * both the id and the bound pager and tab strip. Each page is a fragment given the same channel id
 * but its own name and stage. setFragmentData links the pager, its adapter and the tab strip. Back
 * and collect clicks come through onViewClicked.
 */
package com.braralor.activity.classroom;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.braralor.R;
import com.braralor.adapter.BaseFragmentPagerAdapter;
import com.braralor.base.BaseActivity;
import com.braralor.fragments.SupportStudentFragment;
import com.braralor.fragments.SupportStudentFragment1;
import com.braralor.model.KemuType;
import com.braralor.utils.IntentUtil;
import com.braralor.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class SpecialActivity extends BaseActivity {
    RelativeLayout rlBack;
    PagerSlidingTabStrip tabs;
    ViewPager mViewPager;
    LinearLayout llPager;
    RelativeLayout rlCollect;
    private String infoId;
    private List<KemuType> typeList=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special);
        ButterKnife.bind(this);
        initIntent();
        initView();
    }

    private void initIntent() {
        // Stays null when the extra is missing.
        infoId=getIntent().getStringExtra("infoId");
    }

    private void initView() {
        KemuType kt1=new KemuType();
        // String concatenation turns a null infoId into the text "null", so each fragment always
        // receives a non-null channel id.
        kt1.setChannel_id(""+infoId);
        kt1.setChannel_name("高中");
        kt1.setChannel_stage("3");
        typeList.add(kt1);
        KemuType kt2=new KemuType();
        kt2.setChannel_id(""+infoId);
        kt2.setChannel_name("初中");
        kt2.setChannel_stage("2");
        typeList.add(kt2);
        // Fragments are added in the same order as typeList: index 0 carries stage "3" and index 1
        // carries stage "2". Both lists go to the adapter together.
        ArrayList<Fragment> list=new ArrayList<>();
        Fragment ssf1=new SupportStudentFragment();
        Bundle bundle1=new Bundle();
        bundle1.putString("channel_id",typeList.get(0).getChannel_id());
        bundle1.putString("channel_name",typeList.get(0).getChannel_name());
        bundle1.putString("channel_stage",typeList.get(0).getChannel_stage());
        ssf1.setArguments(bundle1);
        list.add(ssf1);
        Fragment ssf2=new SupportStudentFragment1();
        Bundle bundle2=new Bundle();
        bundle2.putString("channel_id",typeList.get(1).getChannel_id());
        bundle2.putString("channel_name",typeList.get(1).getChannel_name());
        bundle2.putString("channel_stage",typeList.get(1).getChannel_stage());
        ssf2.setArguments(bundle2);
        list.add(ssf2);
        setFragmentData(list,typeList);
    }

    private void setFragmentData(ArrayList<Fragment> fragments, List<KemuType> stringlist) {
        mViewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(),
                fragments, this, stringlist));
        // With only two pages, a limit of 2 keeps both fragments alive while the user swipes
        // between them.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setPageMargin(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The strip is linked after the adapter is set, so the pager already holds both pages when
        // the strip attaches to it.
        tabs.setViewPager(mViewPager);
        tabs.setUnderlineHeight(0);
        tabs.setScrollOffset(5);
        tabs.setTextColorResource(R.color.black3);
        tabs.setTextColor(getResources().getColor(R.color.black3));
        tabs.setSelectedTextColor(getResources().getColor(R.color.background_tab_pressed));
        tabs.setTextSize(getResources().getDimensionPixelSize(R.dimen.pagetitle));
        tabs.setIndicatorColorResource(R.color.background_tab_pressed);
        tabs.setBackgroundResource(R.color.ffffff);
    }

    public void onViewClicked(View view) {
        // Ids other than rl_back and rl_collect are ignored.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_collect:
                IntentUtil.startActivity(mContext, CollectActivity.class);
                break;
        }
    }
}
