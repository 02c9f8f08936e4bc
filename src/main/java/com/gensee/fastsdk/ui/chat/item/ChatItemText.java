/*
 * Binds exactly as the picture chat adapter does: gs_chat_item rows go through ChatItemBase.bind
 * with PICTURES.
 */
package com.gensee.fastsdk.ui.chat.item;

import android.view.LayoutInflater;
import android.view.View;

import com.gensee.adapter.InflatingAdapter;
import com.gensee.entity.chat.AbsChatMessage;
import com.gensee.fastsdk.util.ResourceHelper;

public class ChatItemText extends InflatingAdapter {
    /** Rows of the public chat (gs_chat_item), with the emoticons drawn. */
    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(ResourceHelper.getLayoutId("gs_chat_item"), null);
    }

    @Override
    protected ViewHolder createHolder(final View row) {
        return new ViewHolder() {
            @Override
            public void bind(int position) {
                // Text rows also take the rich path; a private message gets the
                // chat_private_prefix format filled with the sender and receiver names.
                ChatItemBase.bind(row, (AbsChatMessage) getItem(position), ChatItemBase.PICTURES);
            }
        };
    }

}
