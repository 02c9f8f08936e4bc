package com.gensee.adapter;

import android.graphics.drawable.Drawable;

/**
 * 用户点击事件的回调函数
 */
public interface DrawableClickListener {
	/**
	 * 点击事件用户的回调
	 * 
	 * @param drawable
	 *            被点击的drawable对象
	 */
	public void onDrawableClick(String key, Drawable drawable);

}
