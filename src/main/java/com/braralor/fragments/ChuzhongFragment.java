/*
 * Shows nine fixed entries as tabs over a ViewPager, one child fragment per entry. onCreateView
 * inflates the layout and binds the tabs and pager fields. initTabs then fills typeList and
 * creates a separate fragment class for each entry. Each child gets the entry's id, name and stage
 * in its arguments. setFragmentData gives both lists to a BaseFragmentPagerAdapter and attaches
 * the tab strip. Binding must finish before initTabs, because setFragmentData uses mViewPager and
 * tabs directly.
 */
package com.braralor.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.braralor.R;
import com.braralor.adapter.BaseFragmentPagerAdapter;
import com.braralor.model.KemuType;
import com.braralor.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class ChuzhongFragment extends Fragment {
    private Context context;
    PagerSlidingTabStrip tabs;
    ViewPager mViewPager;
    /**
     * Cleared and rebuilt on each onCreateView, so returning to this fragment does not duplicate
     * entries.
     */
    private List<KemuType> typeList = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_school, container, false);
        ButterKnife.bind(this, view);
        initTabs();
        return view;
    }

    private void initTabs() {
        // Entries are added in order with ids 001 through 009, all with stage "2". Index i here
        // must match fragment i below, because each fragment's arguments are read from
        // typeList.get(i).
        typeList.clear();
        KemuType kemu = new KemuType();
        kemu.setChannel_id("001");
        kemu.setChannel_name("语文");
        kemu.setChannel_stage("2");
        typeList.add(kemu);
        KemuType kemu1 = new KemuType();
        kemu1.setChannel_id("002");
        kemu1.setChannel_name("数学");
        kemu1.setChannel_stage("2");
        typeList.add(kemu1);
        KemuType kemu2 = new KemuType();
        kemu2.setChannel_id("003");
        kemu2.setChannel_name("英语");
        kemu2.setChannel_stage("2");
        typeList.add(kemu2);
        KemuType kemu3 = new KemuType();
        kemu3.setChannel_id("004");
        kemu3.setChannel_name("物理");
        kemu3.setChannel_stage("2");
        typeList.add(kemu3);
        KemuType kemu4 = new KemuType();
        kemu4.setChannel_id("005");
        kemu4.setChannel_name("化学");
        kemu4.setChannel_stage("2");
        typeList.add(kemu4);
        KemuType kemu5 = new KemuType();
        kemu5.setChannel_id("006");
        kemu5.setChannel_name("生物");
        kemu5.setChannel_stage("2");
        typeList.add(kemu5);
        KemuType kemu6 = new KemuType();
        kemu6.setChannel_id("007");
        kemu6.setChannel_name("政治");
        kemu6.setChannel_stage("2");
        typeList.add(kemu6);
        KemuType kemu7 = new KemuType();
        kemu7.setChannel_id("008");
        kemu7.setChannel_name("历史");
        kemu7.setChannel_stage("2");
        typeList.add(kemu7);
        KemuType kemu8 = new KemuType();
        kemu8.setChannel_id("009");
        kemu8.setChannel_name("地理");
        kemu8.setChannel_stage("2");
        typeList.add(kemu8);
        // Each fragment gets a Bundle with the keys channel_id, channel_name and channel_stage;
        // Collect1Fragment reads this key set in onCreateView. For example, the fragment at
        // position 3 receives channel_id "004" and stage "2".
        ArrayList<Fragment> fragmentsList = new ArrayList<>();
        KemuFragment kemuFragment = new KemuFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channel_id", typeList.get(0).getChannel_id());
        bundle.putString("channel_name", typeList.get(0).getChannel_name());
        bundle.putString("channel_stage", typeList.get(0).getChannel_stage());
        kemuFragment.setArguments(bundle);
        fragmentsList.add(kemuFragment);
        Kemu1Fragment kemuFragment1 = new Kemu1Fragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("channel_id", typeList.get(1).getChannel_id());
        bundle1.putString("channel_name", typeList.get(1).getChannel_name());
        bundle1.putString("channel_stage", typeList.get(1).getChannel_stage());
        kemuFragment1.setArguments(bundle1);
        fragmentsList.add(kemuFragment1);
        Kemu2Fragment kemuFragment2 = new Kemu2Fragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("channel_id", typeList.get(2).getChannel_id());
        bundle2.putString("channel_name", typeList.get(2).getChannel_name());
        bundle2.putString("channel_stage", typeList.get(2).getChannel_stage());
        kemuFragment2.setArguments(bundle2);
        fragmentsList.add(kemuFragment2);
        Kemu3Fragment kemuFragment3 = new Kemu3Fragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("channel_id", typeList.get(3).getChannel_id());
        bundle3.putString("channel_name", typeList.get(3).getChannel_name());
        bundle3.putString("channel_stage", typeList.get(3).getChannel_stage());
        kemuFragment3.setArguments(bundle3);
        fragmentsList.add(kemuFragment3);
        Kemu4Fragment kemuFragment4 = new Kemu4Fragment();
        Bundle bundle4 = new Bundle();
        bundle4.putString("channel_id", typeList.get(4).getChannel_id());
        bundle4.putString("channel_name", typeList.get(4).getChannel_name());
        bundle4.putString("channel_stage", typeList.get(4).getChannel_stage());
        kemuFragment4.setArguments(bundle4);
        fragmentsList.add(kemuFragment4);
        Kemu5Fragment kemuFragment5 = new Kemu5Fragment();
        Bundle bundle5 = new Bundle();
        bundle5.putString("channel_id", typeList.get(5).getChannel_id());
        bundle5.putString("channel_name", typeList.get(5).getChannel_name());
        bundle5.putString("channel_stage", typeList.get(5).getChannel_stage());
        kemuFragment5.setArguments(bundle5);
        fragmentsList.add(kemuFragment5);
        Kemu6Fragment kemuFragment6 = new Kemu6Fragment();
        Bundle bundle6 = new Bundle();
        bundle6.putString("channel_id", typeList.get(6).getChannel_id());
        bundle6.putString("channel_name", typeList.get(6).getChannel_name());
        bundle6.putString("channel_stage", typeList.get(6).getChannel_stage());
        kemuFragment6.setArguments(bundle6);
        fragmentsList.add(kemuFragment6);
        Kemu7Fragment kemuFragment7 = new Kemu7Fragment();
        Bundle bundle7 = new Bundle();
        bundle7.putString("channel_id", typeList.get(7).getChannel_id());
        bundle7.putString("channel_name", typeList.get(7).getChannel_name());
        bundle7.putString("channel_stage", typeList.get(7).getChannel_stage());
        kemuFragment7.setArguments(bundle7);
        fragmentsList.add(kemuFragment7);
        Kemu8Fragment kemuFragment8 = new Kemu8Fragment();
        Bundle bundle8 = new Bundle();
        bundle8.putString("channel_id", typeList.get(8).getChannel_id());
        bundle8.putString("channel_name", typeList.get(8).getChannel_name());
        bundle8.putString("channel_stage", typeList.get(8).getChannel_stage());
        kemuFragment8.setArguments(bundle8);
        fragmentsList.add(kemuFragment8);
        // Passes the same typeList to the adapter, which presumably takes its tab titles from it,
        // so the list and fragmentsList must stay the same length and order.
        setFragmentData(fragmentsList, typeList);
    }

    private void setFragmentData(ArrayList<Fragment> lists, List<KemuType> typeList) {
        // Uses the child fragment manager because the pages are nested inside this fragment.
        mViewPager.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager(), lists, context, typeList));
        // With nine pages, a limit of 9 covers every neighbour of any page, so all nine fragments
        // stay created after their first load instead of being destroyed and rebuilt on swipes.
        mViewPager.setOffscreenPageLimit(9);

        mViewPager.setPageMargin(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {


            }
        });

        // setViewPager must come after the adapter is set, since the strip builds its tabs from
        // the pager's adapter.
        tabs.setViewPager(mViewPager);
        tabs.setUnderlineHeight(0);// 设置underline高度
        tabs.setScrollOffset(5);
        tabs.setTextColorResource(R.color.black3);
        tabs.setTextColor(getResources().getColor(R.color.black3));
        // Selected text uses the same colour as the indicator set below, so the active tab is
        // marked twice over.
        tabs.setSelectedTextColor(getResources().getColor(R.color.background_tab_pressed));//选中文字颜色
        tabs.setTextSize(getResources().getDimensionPixelSize(R.dimen.pagetitle));
        tabs.setIndicatorColorResource(R.color.background_tab_pressed);
        tabs.setBackgroundResource(R.color.ffffff);
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; initTabs runs again if the view is recreated.
        ButterKnife.unbind(this);
    }
}
