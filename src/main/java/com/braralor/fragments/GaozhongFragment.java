/*
 * Builds a nine-tab pager. initTabs fills typeList with nine entries, each holding an id, a name
 * and the stage "3", and creates one fragment per entry whose arguments copy that entry's three
 * fields. setFragmentData then gives both lists to a BaseFragmentPagerAdapter on the child
 * fragment manager, attaches the pager to the tab strip and styles the strip. onCreateView must
 * bind the views before calling initTabs, since setFragmentData writes to mViewPager and tabs.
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

/**
 * 高中各科目Tab页
 */
public class GaozhongFragment extends Fragment {

    private Context context;
    PagerSlidingTabStrip tabs;
    ViewPager mViewPager;
    /**
     * Holds the tab entries; entry i supplies the arguments of the fragment at index i in the
     * pager list.
     */
    private List<KemuType> typeList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_school, container, false);
        // Must run before initTabs, which reaches tabs and mViewPager through setFragmentData.
        ButterKnife.bind(this, view);
        initTabs();
        return view;
    }

    private void initTabs() {
        // Cleared first, so a recreated view does not append a second set of nine entries to the
        // same list.
        typeList.clear();
        KemuType kemuType = new KemuType();
        // Ids run from "001" to "009" in list order and every entry uses stage "3"; the fragments
        // below are built in this same order.
        kemuType.setChannel_id("001");
        kemuType.setChannel_name("语文");
        kemuType.setChannel_stage("3");
        typeList.add(kemuType);

        KemuType kemuType2 = new KemuType();
        kemuType2.setChannel_id("002");
        kemuType2.setChannel_name("数学");
        kemuType2.setChannel_stage("3");
        typeList.add(kemuType2);

        KemuType kemuType3 = new KemuType();
        kemuType3.setChannel_id("003");
        kemuType3.setChannel_name("英语");
        kemuType3.setChannel_stage("3");
        typeList.add(kemuType3);

        KemuType kemuType4 = new KemuType();
        kemuType4.setChannel_id("004");
        kemuType4.setChannel_name("物理");
        kemuType4.setChannel_stage("3");
        typeList.add(kemuType4);

        KemuType kemuType5 = new KemuType();
        kemuType5.setChannel_id("005");
        kemuType5.setChannel_name("化学");
        kemuType5.setChannel_stage("3");
        typeList.add(kemuType5);

        KemuType kemuType6 = new KemuType();
        kemuType6.setChannel_id("006");
        kemuType6.setChannel_name("生物");
        kemuType6.setChannel_stage("3");
        typeList.add(kemuType6);

        KemuType kemuType7 = new KemuType();
        kemuType7.setChannel_id("007");
        kemuType7.setChannel_name("政治");
        kemuType7.setChannel_stage("3");
        typeList.add(kemuType7);

        KemuType kemuType8 = new KemuType();
        kemuType8.setChannel_id("008");
        kemuType8.setChannel_name("历史");
        kemuType8.setChannel_stage("3");
        typeList.add(kemuType8);

        KemuType kemuType9 = new KemuType();
        kemuType9.setChannel_id("009");
        kemuType9.setChannel_name("地理");
        kemuType9.setChannel_stage("3");
        typeList.add(kemuType9);

        // Each fragment below reads index i of typeList, so typeList must hold at least nine
        // entries or get(i) throws IndexOutOfBoundsException. Reordering typeList changes which
        // entry each fragment class receives.
        ArrayList<Fragment> fragmentArrayList = new ArrayList<>();

        // Index 0 goes to KemuFragment; indices 1 to 8 go to Kemu1Fragment through Kemu8Fragment
        // in turn.
        KemuFragment kemuFragment = new KemuFragment();
        Bundle bundle = new Bundle();
        // channel_id, channel_name and channel_stage are the keys Kemu1Fragment reads back in
        // onCreateView.
        bundle.putString("channel_id", typeList.get(0).getChannel_id());
        bundle.putString("channel_name", typeList.get(0).getChannel_name());
        bundle.putString("channel_stage", typeList.get(0).getChannel_stage());
        kemuFragment.setArguments(bundle);
        fragmentArrayList.add(kemuFragment);

        // Kemu1Fragment receives "002" and stage "3"; it sends the stage through Integer.parseInt,
        // so each stage string here must be a decimal integer.
        Kemu1Fragment kemu1Fragment = new Kemu1Fragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("channel_id", typeList.get(1).getChannel_id());
        bundle1.putString("channel_name", typeList.get(1).getChannel_name());
        bundle1.putString("channel_stage", typeList.get(1).getChannel_stage());
        kemu1Fragment.setArguments(bundle1);
        fragmentArrayList.add(kemu1Fragment);

        Kemu2Fragment kemu2Fragment = new Kemu2Fragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("channel_id", typeList.get(2).getChannel_id());
        bundle2.putString("channel_name", typeList.get(2).getChannel_name());
        bundle2.putString("channel_stage", typeList.get(2).getChannel_stage());
        kemu2Fragment.setArguments(bundle2);
        fragmentArrayList.add(kemu2Fragment);

        Kemu3Fragment kemu3Fragment = new Kemu3Fragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("channel_id", typeList.get(3).getChannel_id());
        bundle3.putString("channel_name", typeList.get(3).getChannel_name());
        bundle3.putString("channel_stage", typeList.get(3).getChannel_stage());
        kemu3Fragment.setArguments(bundle3);
        fragmentArrayList.add(kemu3Fragment);

        Kemu4Fragment kemu4Fragment = new Kemu4Fragment();
        Bundle bundle4 = new Bundle();
        bundle4.putString("channel_id", typeList.get(4).getChannel_id());
        bundle4.putString("channel_name", typeList.get(4).getChannel_name());
        bundle4.putString("channel_stage", typeList.get(4).getChannel_stage());
        kemu4Fragment.setArguments(bundle4);
        fragmentArrayList.add(kemu4Fragment);

        Kemu5Fragment kemu5Fragment = new Kemu5Fragment();
        Bundle bundle5 = new Bundle();
        bundle5.putString("channel_id", typeList.get(5).getChannel_id());
        bundle5.putString("channel_name", typeList.get(5).getChannel_name());
        bundle5.putString("channel_stage", typeList.get(5).getChannel_stage());
        kemu5Fragment.setArguments(bundle5);
        fragmentArrayList.add(kemu5Fragment);

        Kemu6Fragment kemu6Fragment = new Kemu6Fragment();
        Bundle bundle6 = new Bundle();
        bundle6.putString("channel_id", typeList.get(6).getChannel_id());
        bundle6.putString("channel_name", typeList.get(6).getChannel_name());
        bundle6.putString("channel_stage", typeList.get(6).getChannel_stage());
        kemu6Fragment.setArguments(bundle6);
        fragmentArrayList.add(kemu6Fragment);

        Kemu7Fragment kemu7Fragment = new Kemu7Fragment();
        Bundle bundle7 = new Bundle();
        bundle7.putString("channel_id", typeList.get(7).getChannel_id());
        bundle7.putString("channel_name", typeList.get(7).getChannel_name());
        bundle7.putString("channel_stage", typeList.get(7).getChannel_stage());
        kemu7Fragment.setArguments(bundle7);
        fragmentArrayList.add(kemu7Fragment);

        Kemu8Fragment kemu8Fragment = new Kemu8Fragment();
        Bundle bundle8 = new Bundle();
        bundle8.putString("channel_id", typeList.get(8).getChannel_id());
        bundle8.putString("channel_name", typeList.get(8).getChannel_name());
        bundle8.putString("channel_stage", typeList.get(8).getChannel_stage());
        kemu8Fragment.setArguments(bundle8);
        fragmentArrayList.add(kemu8Fragment);


        // Both lists are passed with matching indexes: nine fragments and nine entries.
        setFragmentData(fragmentArrayList, typeList);
    }

    private void setFragmentData(ArrayList<Fragment> fragments, List<KemuType> items) {
        // getChildFragmentManager ties the page fragments to this fragment's lifecycle rather than
        // to the activity's.
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments, context, items);
        // The adapter is set before tabs.setViewPager below, so the strip is attached to a pager
        // that already has its pages.
        mViewPager.setAdapter(adapter);
        // With nine pages, the farthest any page can be from the current one is eight, within the
        // limit of 9 on each side; so every page fragment is kept once created, and no tab reloads
        // when swiped back to.
        mViewPager.setOffscreenPageLimit(9);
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
        // 底部横线和文字切换同步
        tabs.setViewPager(mViewPager);
        tabs.setUnderlineHeight(0);
        tabs.setScrollOffset(5);
        tabs.setTextColorResource(R.color.black3);
        tabs.setTextColor(getResources().getColor(R.color.black3));
        // Unselected tabs use black3 for text, while the selected tab uses background_tab_pressed,
        // the same colour as the indicator.
        tabs.setSelectedTextColor(getResources().getColor(R.color.background_tab_pressed));
        // getDimensionPixelSize turns the pagetitle dimension into whole pixels before it reaches
        // the strip.
        tabs.setTextSize(getResources().getDimensionPixelSize(R.dimen.pagetitle));
        tabs.setIndicatorColorResource(R.color.background_tab_pressed);
        tabs.setBackgroundResource(R.color.ffffff);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears tabs and mViewPager through the view binder so the fragment does not hold the
        // destroyed views.
        ButterKnife.unbind(this);
    }
}
