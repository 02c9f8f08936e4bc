/*
 * Adapter whose rows use the shared gs_chat_item layout and are bound by ChatItemBase.bind with
 * the FILE kind, so each row gets the gs_chat_file icon.
 */
package com.gensee.fastsdk.ui.chat.item;

import android.view.LayoutInflater;
import android.view.View;

import com.gensee.adapter.InflatingAdapter;
import com.gensee.entity.chat.AbsChatMessage;
import com.gensee.fastsdk.util.ResourceHelper;

public class ChatItemFile extends InflatingAdapter {
    /** Rows of a file chat (gs_chat_item), each marked as a file. */
    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(ResourceHelper.getLayoutId("gs_chat_item"), null);
    }

    @Override
    protected ViewHolder createHolder(final View row) {
        return new ViewHolder() {
            @Override
            public void bind(int position) {
                // FILE takes the plain-text path of bind: the sender prefix plus the message text,
                // with the rich field ignored and the file icon on the left.
                ChatItemBase.bind(row, (AbsChatMessage) getItem(position), ChatItemBase.FILE);
            }
        };
    }

}
