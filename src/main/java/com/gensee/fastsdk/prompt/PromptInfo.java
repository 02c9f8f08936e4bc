/*
 * Holds a prompt's icon, its type number and a callback that takes a base view, a title and a
 * content string.
 */
package com.gensee.fastsdk.prompt;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 提示信息类
 * 
 */
public class PromptInfo {
	
	/** 图标 */
	private Drawable icon;
	/** 该类型提示回调 */
	private Callback callback;
	
	private int type;

	/**
	 * The constructor is private, so instances can only be made from inside this class.
	 */
	private PromptInfo() {
	}

	
	public int getType() {
		return type;
	}

	
	public void setType(int type) {
		this.type = type;
	}


	public Drawable getIcon() {
		return icon;
	}

	public Callback getCallback() {
		return callback;
	}

	public static interface Callback {
		public void onPrompt(View base, String title, String content);
	}
}
