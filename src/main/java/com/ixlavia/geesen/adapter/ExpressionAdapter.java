/*
 * Concrete ExpressionBaseAdapter that sets the cell layout to single_expression_layout and the
 * icon view to R.id.image. start and count go unchanged to the base class, which picks the window
 * of emoticons.
 */
package com.ixlavia.geesen.adapter;

import android.content.Context;
import android.view.View;

import com.ixlavia.geesen.R;
import com.gensee.adapter.DrawableClickListener;

public class ExpressionAdapter extends ExpressionBaseAdapter {

    public ExpressionAdapter(Context context, DrawableClickListener listener, int start, int count) {
        super(context, listener, start, count);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.single_expression_layout;
    }

    @Override
    protected ExpressionHolder createViewHolder(View view) {
        return new ExpressionImageHolder(view);
    }

    private class ExpressionImageHolder extends ExpressionHolder {

        public ExpressionImageHolder(View convertView) {
            super(convertView);
        }

        /**
         * Runs inside the base holder's constructor, so it must not depend on state set in this
         * class's constructor. It returns a constant.
         */
        @Override
        protected int getIconId() {
            return R.id.image;
        }
    }
}
