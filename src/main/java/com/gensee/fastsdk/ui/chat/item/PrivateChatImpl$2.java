package com.gensee.fastsdk.ui.chat.item;

import com.gensee.callback.ResultListener;
import com.gensee.entity.ChatMsg;

class PrivateChatImpl$2 implements ResultListener {
	final PrivateChatImpl owner;
	final ChatMsg msg;

	PrivateChatImpl$2(PrivateChatImpl owner, ChatMsg chatMsg) {
		this.owner = owner;
		msg = chatMsg;
	}

	/**
	 * Adds the captured message to the chat only on success; a failed result leaves the chat
	 * unchanged.
	 */
	@Override
	public void onResult(boolean val, int code, String errMsg) {
		if (val) {
			owner.addChatMessage(msg);
		}

	}

}
