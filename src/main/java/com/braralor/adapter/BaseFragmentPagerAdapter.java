/*
 * Pages a fixed list of fragments and takes each tab title from the type list at the same index.
 * The fragment list alone decides the page count.
 */
package com.braralor.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.braralor.model.KemuType;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;
    private Context mContext;
    private List<KemuType> typeList;

    public BaseFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, Context context, List<KemuType> typeList) {
        super(fm);
        this.mContext = context;
        this.fragments = fragments;
        this.typeList = typeList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Index i of typeList names page i, so typeList needs at least as many entries as
        // fragments, or a title lookup for a later page fails.
        return typeList.get(position).getChannel_name();
    }

    @Override
    public int getCount() {
        // The page count comes from the fragments only. Extra type entries are ignored.
        return fragments.size();
    }
}
