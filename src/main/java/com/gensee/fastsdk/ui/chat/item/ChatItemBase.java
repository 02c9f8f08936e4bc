package com.gensee.fastsdk.ui.chat.item;

import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;

import com.gensee.adapter.InflatingAdapter;
import com.gensee.entity.chat.AbsChatMessage;
import com.gensee.entity.chat.PrivateMessage;
import com.gensee.fastsdk.util.ResourceHelper;
import com.gensee.view.MyTextViewEx;

/** Chat rows as plain text; the row helpers of the other chat adapters. */
public class ChatItemBase extends InflatingAdapter {
    static final int TEXT = 0, PICTURES = 1, FILE = 2;


    private long holderId = 0;

    /** Rows of gs_chat_item. */
    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(ResourceHelper.getLayoutId("gs_chat_item"), null);
    }

    @Override
    protected ViewHolder createHolder(final View row) {
        return new ViewHolder() {
            @Override
            public void bind(int position) {
                ChatItemBase.bind(row, (AbsChatMessage) getItem(position), TEXT);
            }
        };
    }

    /**
     * Binds a chat row (content_tv): the sender, or sender and receiver of a private message, then
     * the message, as plain text, with its emoticons drawn, or as a file.
     */
    static void bind(View row, AbsChatMessage msg, int kind) {
        MyTextViewEx content = (MyTextViewEx) row.findViewById(ResourceHelper.getIdId("content_tv"));
        String prefix = msg instanceof PrivateMessage
                ? String.format(row.getResources().getString(ResourceHelper.getStringId("chat_private_prefix")), msg.getSendUserName(), ((PrivateMessage) msg).getReceiveName())
                : msg.getSendUserName() + "：";
        if (kind == PICTURES) {
            content.setRichContent(TextUtils.htmlEncode(prefix) + msg.getRich(), prefix,
                    new ForegroundColorSpan(row.getResources().getColor(ResourceHelper.getColorId("chat_name"))));
        } else {
            content.setText(prefix + msg.getText());
        }
        content.setCompoundDrawablesWithIntrinsicBounds(kind == FILE ? ResourceHelper.getDrawableId("gs_chat_file") : 0, 0, 0, 0);
    }
}
