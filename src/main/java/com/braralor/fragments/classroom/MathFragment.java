/*
 * Hosts five tab pages under a sliding tab strip. onCreateView inflates and binds the view, then
 * onViewCreated fills the ViewPager with MathChildFragment instances and links the tab strip to
 * it. The child fragment manager owns the pages, and onDestroyView unbinds the views.
 */
package com.braralor.fragments.classroom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.jude.rollviewpager.RollPagerView;
import com.braralor.R;
import com.braralor.adapter.MyPagerAdapter;
import com.braralor.fragments.BaseFragment;

import java.util.ArrayList;

public class MathFragment extends BaseFragment {

    ViewPager viewpager;
    SlidingTabLayout slidingTabLayout;
    RollPagerView pagerView;
    /**
     * One title per page, in page order; the adapter gets these together with the five fragments,
     * so adding a tab means adding both.
     */
    private final String[] mTitles = {
            "热门", "iOS", "Android", "前端", "后端"
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_math, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initData runs here, after onCreateView has bound the fields, because it uses viewpager
        // and slidingTabLayout.
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new MathChildFragment());
        fragments.add(new MathChildFragment());
        fragments.add(new MathChildFragment());
        fragments.add(new MathChildFragment());
        fragments.add(new MathChildFragment());
        MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager(), fragments, mTitles);
        viewpager.setAdapter(adapter);

        // Called after setAdapter because the tab strip builds its tabs from the pager's adapter.
        slidingTabLayout.setViewPager(viewpager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
