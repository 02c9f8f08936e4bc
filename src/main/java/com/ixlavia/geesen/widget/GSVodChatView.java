/*
 * Chat variant of GSVodBaseView: rows use ChatMsgAdapter with the live_item_vod_chat layout, and
 * the end footer is live_end_view.
 */
package com.ixlavia.geesen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixlavia.geesen.R;
import com.ixlavia.geesen.adapter.ChatMsgAdapter;

public class GSVodChatView extends GSVodBaseView {
    public GSVodChatView(Context context) {
        super(context);
    }

    public GSVodChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createFooterView(ViewGroup parent, boolean attachToRoot) {
        // Uses the context field, which the base init assigns before calling this.
        return LayoutInflater.from(context).inflate(R.layout.live_end_view,parent,attachToRoot);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Runs after the base class has inflated the list and attached its adapter.
        ScreenHelper.init(context);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new ChatMsgAdapter(R.layout.live_item_vod_chat);
    }
}
