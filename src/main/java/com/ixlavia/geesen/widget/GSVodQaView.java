/*
 * Question-and-answer variant of GSVodBaseView: rows use AnswerAdapter with the live_item_vod_qa
 * layout, and the end footer is the same live_end_view the chat variant uses.
 */
package com.ixlavia.geesen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixlavia.geesen.R;
import com.ixlavia.geesen.adapter.AnswerAdapter;

public class GSVodQaView extends GSVodBaseView {
    public GSVodQaView(Context context) {
        super(context);
    }

    public GSVodQaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSVodQaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View createFooterView(ViewGroup parent, boolean attachToRoot) {
        // The context field is already set by the base init when this runs; the result is not
        // attached to parent.
        return LayoutInflater.from(context).inflate(R.layout.live_end_view,parent,attachToRoot);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new AnswerAdapter(R.layout.live_item_vod_qa);
    }
}
