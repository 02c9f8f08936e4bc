/*
 * Shows each ChatMsg in the vod_chat_content view as the sender, a full-width colon and the rich
 * text. The nickname and a grey #707171 span are passed to setRichContent along with the whole
 * string.
 */
package com.ixlavia.geesen.adapter;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.geesen.R;
import com.gensee.entity.ChatMsg;
import com.gensee.view.MyTextViewEx;

public class ChatMsgAdapter extends BaseQuickAdapter<ChatMsg> {

    public ChatMsgAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMsg item) {
        bindChatMsg(helper, item);
    }


    protected void bindChatMsg(BaseViewHolder helper, ChatMsg item) {
        MyTextViewEx contentView = helper.getView(R.id.vod_chat_content);
        // The colon is part of nick, so it appears in the combined text and in the separate
        // nickname argument.
        String nick = item.getSender() + "：";
        contentView.setRichContent(nick + item.getRichText(), nick, new ForegroundColorSpan(Color.parseColor("#707171")));

    }
}
