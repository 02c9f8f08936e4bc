/*
 * Supplies the layout and icon id that DrawableGridAdapter uses to build emoticon cells. Context,
 * listener, start and count are passed straight to it.
 */
package com.ixlavia.geesen.adapter;

import android.content.Context;
import android.view.View;

import com.ixlavia.geesen.R;
import com.gensee.adapter.DrawableClickListener;
import com.gensee.adapter.DrawableGridAdapter;

/**
 * Uses the same layout and image id as ExpressionAdapter, but is built on DrawableGridAdapter
 * instead of ExpressionBaseAdapter.
 */
public class LibExpressionAdapter extends DrawableGridAdapter {

	public LibExpressionAdapter(Context context, DrawableClickListener listener, int start, int count) {
		super(context, listener, start, count);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.single_expression_layout;
	}

	/**
	 * The holder returned here differs from IconHolder only in the icon id it reports.
	 */
	@Override
	protected IconHolder createHolder(View convertView) {
		return new LibExpressionHolder(convertView);
	}

	private class LibExpressionHolder extends IconHolder {

		public LibExpressionHolder(View convertView) {
			super(convertView);
		}

		@Override
		protected int getIconId() {
			return R.id.image;
		}
	}
}
