/*
 * Pager adapter over a caller-supplied fragment list with a parallel array of tab titles. The list
 * is held by reference, not copied. Because getItemPosition returns POSITION_NONE, the pager drops
 * and rebuilds pages after notifyDataSetChanged, so changes to that list show up.
 */
package com.ixlavia.geesen.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentTabAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Fragment> fragments;
    private String[] titles;

    public FragmentTabAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    // Forces pages to be recreated whenever the data set changes
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // titles needs at least as many entries as fragments, or this index throws.
        return titles[position];
    }

    @Override
    public Parcelable saveState() {
        // Returning null means the adapter hands back no saved fragment states to restore later.
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
