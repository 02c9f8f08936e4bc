/*
 * Shows a fixed list of views as pages. Each page is the view at that position, added to the
 * container when instantiated and removed when destroyed. The view itself is the page key that
 * isViewFromObject compares by identity.
 */
package com.ixlavia.geesen.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ListPagerAdapter extends PagerAdapter {
    private List<View> views;

    public ListPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list has no pages.
        return views == null ? 0 : views.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position % views.size()));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        try {
            // The view is inserted at index 0. If it still has a parent, addView throws
            // IllegalStateException, which is caught and printed, and the same view is still
            // returned as the page key.
            container.addView(views.get(position % views.size()), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return views.get(position % views.size());
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
