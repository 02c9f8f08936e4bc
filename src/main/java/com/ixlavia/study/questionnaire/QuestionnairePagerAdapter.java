/*
 * Pages through a fixed list of fragments in the order given. The page count is the list's size,
 * and each position returns the fragment at that index.
 */
package com.ixlavia.study.questionnaire;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class QuestionnairePagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public QuestionnairePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The caller's list is kept by reference and not copied.
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
