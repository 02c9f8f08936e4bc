/*
 * Sends public chat text and turns each sent message into a PublicMessage that is passed to
 * updateMessage for local display. The constructor registers the instance with the RoomEngine
 * singleton as a chat listener. sendText works only while chatState is 1. When sendViaServer is
 * set, the local copy appears only after the engine reports success. Otherwise the copy is built
 * at once and a 9000 message is posted to the handler, which must first be set through setHandler.
 */
package com.gensee.fastsdk.ui.chat.item;

import android.os.Handler;

import com.gensee.callback.ResultListener;
import com.gensee.entity.chat.PublicMessage;
import com.gensee.fastsdk.core.RoomEngine;
import com.gensee.fastsdk.ui.chat.ChatPanel;
import com.gensee.holder.chat.impl.AbstractChatImpl;
import com.gensee.routine.UserInfo;

import java.util.Calendar;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class PublicChatImpl extends AbstractChatImpl implements RoomEngine.ChatEventListener, ChatPanel {
	private ChatCallback listener;
	private Handler handler;
	/**
	 * Both atomics keep their starting values, since this class never writes them again; canSend
	 * reports sendViaServer.
	 */
	private AtomicBoolean sendViaServer = new AtomicBoolean(true);
	private AtomicInteger chatState = new AtomicInteger(1);
	private int messageType = 101;

	public interface ChatCallback {

	}

	@Override
	public int getState() {
		return chatState.get();
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void setCallback(ChatCallback callback) {
		this.listener = callback;
	}

	public PublicChatImpl() {
		RoomEngine.getInstance().addChatListener(this);
	}

	public void postPublicMessage(final UserInfo sender,
			final String chatContent, final String rich, String id) {
		PublicMessage msg = new PublicMessage();
		msg.setText(chatContent);
		msg.setRich(rich);
		msg.setSendUserId(sender.getId());
		msg.setTime(Calendar.getInstance().getTimeInMillis());
		msg.setSendUserName(sender.getName());
		// A receiver id of -1 marks the message as public, and both send paths use it.
		msg.setReceiveUserId(-1);
		msg.setId(id);
		updateMessage(msg);

	}

	@Override
	public void sendText(final String message, final String rich) {
		if (chatState.get() != 1) {
			return;
		}
		if (sendViaServer.get()) {
			// The same random id goes with the server request and is set on the local copy, which
			// ties the two together.
			final String id = UUID.randomUUID().toString();

			RoomEngine.getInstance().sendPublicChat(message, rich, id,
					new ResultListener() {

						@Override
						public void onResult(boolean success, int code, String errMsg) {
							if (success) {
								UserInfo owner = RoomEngine.getInstance().getSelfInfo();
								// With no self info the local copy is skipped, and a failed send
								// produces no local message either.
								if (owner != null) {
									postPublicMessage(owner, message, rich, id);
								}
							}
						}
					});
		} else {
			// With two arguments this call resolves to obtainMessage(int, Object), so the 0 is
			// boxed as the message obj.
			handler.sendMessage(handler.obtainMessage(9000, 0));
			PublicMessage msg = new PublicMessage();
			msg.setRich(rich);
			msg.setText(message);
			// Missing self info falls back to id 0 and an empty name, and this path sets no
			// message id.
			msg.setSendUserId(RoomEngine.getInstance().getSelfInfo() == null ? 0 : RoomEngine
					.getInstance().getSelfInfo().getId());
			msg.setTime(Calendar.getInstance().getTimeInMillis());
			msg.setSendUserName(RoomEngine.getInstance().getSelfInfo() == null ? "" : RoomEngine
					.getInstance().getSelfInfo().getName());
			msg.setReceiveUserId(-1);
			updateMessage(msg);
		}
	}

	@Override
	public void sendPrivateText(String message, String rich, UserInfo receiver) {

	}

	@Override
	public boolean canSend() {
		return sendViaServer.get();
	}

}
