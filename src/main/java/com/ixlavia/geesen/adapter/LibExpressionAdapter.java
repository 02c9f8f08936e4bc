package com.ixlavia.geesen.adapter;

import android.content.Context;
import android.view.View;

import com.ixlavia.geesen.R;
import com.gensee.adapter.b;
import com.gensee.adapter.e;

/**
 * Uses the same layout and image id as ExpressionAdapter, but is built on b instead of
 * ExpressionBaseAdapter.
 */
public class LibExpressionAdapter extends b {

	public LibExpressionAdapter(Context context, e listener, int startid, int logonum) {
		super(context, listener, startid, logonum);
	}

	@Override
	protected int a() {
		return R.layout.single_expression_layout;
	}

	@Override
	protected b.a_2 a(View convertView) {
		return new LibExpressionHolder(convertView);
	}

	private class LibExpressionHolder extends b.a_2 {

		public LibExpressionHolder(View convertView) {
			super(convertView);
		}

		@Override
		protected int a() {
			return R.id.image;
		}
	}
}
