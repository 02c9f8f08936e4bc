/*
 * Builds chat rows from ChatMessage objects. Each row's text is a prefix chosen by message type,
 * wrapped in an HTML font tag and followed by the message's rich body, all passed to
 * MyTextViewEx.setRichText. createView inflates live_listitem_chat, createHolder wraps the view in
 * a ChatViewHolder, and bind fills that holder from getItem for each position.
 */
package com.ixlavia.geesen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.gensee.adapter.InflatingAdapter;
import com.gensee.adapter.ItemListAdapter;
import com.gensee.chat.msg.ChatMessage;
import com.gensee.chat.msg.PrivateChatMessage;
import com.gensee.chat.msg.PublicChatMessage;
import com.gensee.chat.msg.SystemChatMessage;
import com.ixlavia.geesen.R;
import com.ixlavia.geesen.util.BitmapUtils;
import com.ixlavia.geesen.util.LogUtils;
import com.ixlavia.geesen.widget.MyTextViewEx;

public class ChatListAdapter extends ItemListAdapter {
    public ChatListAdapter(Context context) {
        super(context);
    }

    /**
     * System prefixes get colour #b6322c and all others #707171. An empty prefix still produces an
     * empty font element.
     */
    private static String formatMessage(boolean isSystemMsg, String prefix) {
        return isSystemMsg ? "<font color=\"#b6322c\">" + prefix + "</font>" : "<font color=\"#707171\">" + prefix + "</font>";
    }

    @Override
    protected View createView(LayoutInflater layoutInflater) {
        // Inflating with a null root means this call does not apply the layout root's layout
        // parameters.
        return layoutInflater.inflate(R.layout.live_listitem_chat, null);
    }

    @Override
    protected InflatingAdapter.ViewHolder createHolder(View convertView) {
        return new ChatViewHolder(convertView);
    }

    private class ChatViewHolder extends InflatingAdapter.ViewHolder {

        private MyTextViewEx contentView;

        public ChatViewHolder(View convertView) {
            contentView = (MyTextViewEx) convertView.findViewById(R.id.live_chat_content);
        }

        @Override
        public void bind(int position) {
            // A null item is skipped, so the view keeps whatever text it already had.
            ChatMessage chatMsg = (ChatMessage) getItem(position);
            if (chatMsg != null) {
                // Message types other than the three checked below keep this empty prefix and the
                // non-system colour.
                String prefix = "";
                boolean isSystemMsg = false;
                if (chatMsg instanceof SystemChatMessage) {
                    prefix = "系统消息：";
                    isSystemMsg = true;
                } else if (chatMsg instanceof PrivateChatMessage) {
                    prefix = chatMsg.getSender() + " 对我说：";
                } else if (chatMsg instanceof PublicChatMessage) {
                    // When isSelf accepts the sender, the line reads as said by me rather
                    // than by name.
                    prefix = BitmapUtils.isSelf(chatMsg.getSender()) ? "我 说：" : chatMsg.getSender() + " 说：";
                }
                LogUtils.logError("msg:" + chatMsg.getRich());
                contentView.setRichText(formatMessage(isSystemMsg, prefix) + chatMsg.getRich());
            }
        }
    }
}
