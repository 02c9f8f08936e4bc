/*
 * Inflates the live_footer_loading layout into itself, so GSVodBaseView can hand it to its adapter
 * as the load-more indicator.
 */
package com.ixlavia.geesen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.ixlavia.geesen.R;

public class FooterLoadingView extends RelativeLayout {
    public FooterLoadingView(Context context) {
        super(context);
        inflateLayout(context);
    }

    public FooterLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        // attachToRoot is true, so the inflated content becomes a child of this layout.
        LayoutInflater.from(context).inflate(R.layout.live_footer_loading,this,true);
    }
}
