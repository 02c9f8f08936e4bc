package com.gensee.fastsdk.ui.chat.item;

import com.gensee.callback.ResultListener;
import com.gensee.routine.UserInfo;

class PrivateChatImpl$1 implements ResultListener {
	final PrivateChatImpl owner;
	final long time;
	final String text;
	final String rich;
	final String id;
	final UserInfo user;

	PrivateChatImpl$1(PrivateChatImpl owner, long time, String text, String rich, String id,
			UserInfo user) {
		this.owner = owner;
		this.time = time;
		this.text = text;
		this.rich = rich;
		this.id = id;
		this.user = user;
	}

	/**
	 * Posts the captured message through postPrivateMessage only when the send succeeds; on
	 * failure, state and errMsg are ignored and nothing is posted.
	 */
	@Override
	public void onResult(boolean v, int state, String errMsg) {
		if (v) {
			owner.postPrivateMessage(time, text, rich, id, user.getChatId());
		}
	}
}
