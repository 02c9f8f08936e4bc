/*
 * Base for chat list panels: onMessage pushes each delivered message list into the adapter, ends
 * the list's refresh or load-more state, and 200 ms later scrolls to the newest row if the list is
 * at the bottom. It also maps a tapped row to the user to chat with. The argsObject passed to the
 * constructor must be a ChatPanel. Until a subclass sets adapter, setMessages and resolveChatUser
 * do nothing.
 */
package com.gensee.fastsdk.ui.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import com.gensee.adapter.InflatingAdapter;
import com.gensee.entity.chat.AbsChatMessage;
import com.gensee.entity.chat.PrivateMessage;
import com.gensee.entity.chat.PublicMessage;
import com.gensee.fastsdk.core.LiveManager;
import com.gensee.fastsdk.ui.holder.ChatListHolder;
import com.gensee.fastsdk.ui.view.xlistview.XListView;
import com.gensee.routine.UserInfo;
import com.gensee.utils.GenseeLog;

import java.util.List;

/**
 * 聊天列表
 *
 */
public abstract class ChatListPanel extends ChatListHolder implements AbsListView.OnScrollListener, XListView.XListViewListener {
    /**
     * Taken from the runtime class, so log lines name the concrete subclass.
     */
    protected String logTag = getClass().getSimpleName();
    protected InflatingAdapter adapter;
    protected ChatPanel chatPanel;

    public ChatListPanel(View root, Object argsObject) {
        super(root, argsObject);

        // Throws ClassCastException if argsObject is not a ChatPanel.
        chatPanel = (ChatPanel) argsObject;
    }

    /**
     * Returns the other party of the tapped message, or null. The adapter index is position - 1,
     * so position must be at least 1. For a private message, the receiver is returned if self sent
     * it and the sender if self received it; e.g. with self id 7, a message from 7 to 12 yields id
     * 12 with the receive name. For a public message, the sender is returned unless it is self.
     * The result is null when self info is missing or no case applies. A found user also gets the
     * message's chat id.
     */
    protected UserInfo resolveChatUser(int position, long selfId) {
        UserInfo chatUser = null;
        if (adapter != null && chatPanel != null) {
            AbsChatMessage abschatmessage = (AbsChatMessage) adapter
                    .getItem(position - 1);
            chatUser = null;
            if (abschatmessage instanceof PrivateMessage) {
                UserInfo selfInfo = LiveManager.getInstance().getSelfInfo();
                if (null != selfInfo) {
                    if (abschatmessage.getSendUserId() == selfInfo.getId()) {
                        chatUser = new UserInfo();
                        chatUser.setId(abschatmessage.getReceiveUserId());
                        chatUser.setName(
                                ((PrivateMessage) abschatmessage).getReceiveName());
                    } else if (abschatmessage.getReceiveUserId() == selfInfo.getId()) {
                        chatUser = new UserInfo();
                        chatUser.setId(abschatmessage.getSendUserId());
                        chatUser.setName(abschatmessage.getSendUserName());
                    }
                }else{
                    GenseeLog.log(logTag, "onChatItemClick self is null abschatmessage = " + abschatmessage);
                }
            } else if (abschatmessage instanceof PublicMessage) {
                UserInfo selfInfo = LiveManager.getInstance().getSelfInfo();
                if (selfInfo != null) {

                    if (abschatmessage.getSendUserId() != selfInfo.getId()) {
                        chatUser = new UserInfo();
                        chatUser.setId(abschatmessage.getSendUserId());
                        chatUser.setName(abschatmessage.getSendUserName());
                    }
                }else{
                    GenseeLog.log(logTag, "onChatItemClick self is null abschatmessage = " + abschatmessage);
                }
            }

            if (chatUser == null) {
                GenseeLog.log(logTag, "onChatItemClick to user is null abschatmessage = " + abschatmessage);
            } else {
                chatUser.setChatId(abschatmessage.getChatId());
            }
        }
        return chatUser;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * Called only for the first group of codes, before the list is replaced.
     */
    protected OnRefreshListener loadListener;

    /**
     * Base handling runs first. Every handled code reads "LATEST" from bundle, so bundle must not
     * be null for them. Unlisted codes reach only the base class.
     */
    @Override
    public void onMessage(int code, Object data, Bundle bundle) {
        super.onMessage(code, data, bundle);
        switch (code) {
            case 10000:
            case 10004:
            case 30000:
                boolean takeLast = bundle.getBoolean("LATEST");
                if (null != loadListener)
                    loadListener.onRefresh();
                // Unchecked cast: data must be a List<AbsChatMessage>.
                setMessages((List<AbsChatMessage>) data);
                onLoadFinished(takeLast);
                break;
            case 10001:
            case 10007:
                setMessages((List<AbsChatMessage>) data);
                // Only 10001 runs the delayed bottom check. E.g. first visible 5 plus 10 children
                // equals count 15, so the list is marked at the bottom and the edge callback
                // fires.
                if (10001 == code) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //已滑动到底部
                            if (listView.getFirstVisiblePosition() + listView.getChildCount() == listView.getCount()) {
                                setAtBottom(true);
                                onScrollEdge(true);
                            }
                        }
                    }, 200);
                }
                onLoadFinished(bundle.getBoolean("LATEST"));
                break;
            case 10002:
            case 10005:
            case 30002:
                // This group ends the load before replacing the data, then finishes the refresh
                // and clears loaded.
                onLoadFinished(bundle.getBoolean("LATEST"));
                setMessages((List<AbsChatMessage>) data);
                finishRefresh();
                loaded = false;
                break;
            case 10003:
            case 10006:
            case 30003:
                // Turns off load-more before replacing the data.
                listView.disableLoadMore();
                setMessages((List<AbsChatMessage>) data);
                onLoadFinished(bundle.getBoolean("LATEST"));
                loaded = false;
                break;

        }
    }

    /**
     * 设置消息数据
     *
     * @param msgs
     */
    protected void setMessages(final List<AbsChatMessage> msgs) {
        // Replaces the adapter data. 200 ms later, if the list is still at the bottom, it selects
        // position msgs.size(); with the one-row offset used in resolveChatUser, that is the last
        // item.
        if (adapter != null) {
            adapter.notifyData(msgs);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAtBottom()) {
                        listView.setSelection(msgs.size());
                    }
                }
            }, 200);
        }
    }
}
