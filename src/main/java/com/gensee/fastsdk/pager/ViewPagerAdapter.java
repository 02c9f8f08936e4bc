/*
 * Supplies ViewPager pages from a list of views, and each view is also its own page key, so
 * isViewFromObject can compare by identity. getCount reports a single page. Positions are taken
 * modulo the list size, so an empty list throws on the division.
 */
package com.gensee.fastsdk.pager;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
	/** 界面列表 */
	private List<View> items;

	/**
	 * Keeps the caller's list as given, and changes to it later show up in the pager.
	 */
	public ViewPagerAdapter(List<View> items) {
		this.items = items;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the same view that instantiateItem added for this position.
		container.removeView(items.get(position % items.size()));
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Any exception from addView is ignored, and the view is still returned as the page key.
		try {
			((ViewPager) container).addView(items.get(position % items.size()),
					0);
		} catch (Exception e) {
		}
		return items.get(position % items.size());
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
