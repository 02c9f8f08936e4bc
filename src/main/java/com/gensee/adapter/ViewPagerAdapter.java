/*
 * Pager adapter over a fixed list of views. Each position maps to the view at position modulo the
 * list size, and that view itself is the page object, matched by identity in isViewFromObject.
 */
package com.gensee.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
	private List<View> views;

	public ViewPagerAdapter(List<View> views) {
		this.views = views;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Uses the same modulo index that instantiateItem added with.
		container.removeView(views.get(position % views.size()));
	}

	@Override
	public int getCount() {

		return 1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		
		try{
			((ViewPager)container).addView(views.get(position % views.size()), 0);
		}catch(Exception e){
			
		}
		return views.get(position % views.size());
	}

	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
