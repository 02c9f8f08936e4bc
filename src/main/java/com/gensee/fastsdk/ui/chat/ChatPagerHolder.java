/*
 * A public chat list that picks its row adapter from RoomEngine's chat-type settings and asks the
 * shared MsgQueue for pages on ThreadPool threads. Its results come back through MsgQueue's
 * public-chat callback, which it registers for in the constructor. Sending text also jumps the
 * list to the newest public messages when it is not already showing them. Most of the listener
 * methods it implements have empty bodies.
 */
package com.gensee.fastsdk.ui.chat;

import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.gensee.fastsdk.core.RoomEngine;
import com.gensee.fastsdk.pager.ExpressionGridAdapter;
import com.gensee.fastsdk.ui.chat.item.ChatItemBase;
import com.gensee.fastsdk.ui.chat.item.ChatItemFile;
import com.gensee.fastsdk.ui.chat.item.ChatItemImage;
import com.gensee.fastsdk.util.AppUtils;
import com.gensee.holder.chat.impl.MsgQueue;
import com.gensee.utils.ThreadPool;

public class ChatPagerHolder extends ChatListPanel implements ViewPager.OnPageChangeListener, ExpressionGridAdapter.ExpressionSource, RoomEngine.ChatTypeListener, ChatListPanel.OnRefreshListener, MsgQueue.OnPublicChatHolderListener {

    public ChatPagerHolder(View root, Object args) {
        super(root, args);
        // Registering in the constructor means queue callbacks can reach this holder before
        // initViews has built the list.
        MsgQueue.getIns().setOnPublicChatHolderListener(this);
        loadListener = this;
    }

    @Override
    protected void initArgs(Object args) {
    }

    @Override
    protected void initViews(Object initArgs) {
        super.initViews(initArgs);

        // Typed chat picks image rows for type 0 and file rows for type 1. Any other type value
        // leaves adapter unassigned here, so listView receives whatever adapter already holds.
        if (RoomEngine.getInstance().isTypedChat()) {
            if (RoomEngine.getInstance().getChatType() == 0) {
                adapter = new ChatItemImage();
            } else if (RoomEngine.getInstance().getChatType() == 1) {
                adapter = new ChatItemFile();
            }
        } else {
            adapter = new ChatItemBase();
        }
        listView.setAdapter(adapter);
        RoomEngine.getInstance().addChatTypeListener(this);
    }

    @Override
    protected void loadFirstPage() {
        // The page request runs on a pool thread, and the rows arrive later through the MsgQueue
        // callback rather than as a return value.
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                MsgQueue.getIns().onMessageFresh();
            }
        });
    }

    @Override
    protected void loadNextPage() {
        ThreadPool.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                MsgQueue.getIns().onMessageLoadMore();
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
    }

    @Override
    public void onExpressionSelected(String name, Drawable drawable) {

    }

    @Override
    public void onRefresh() {
        // limit the list height to five rows
        if (listView.getCount() > 5) {
            // Lists of five rows or fewer keep their natural height. With eight rows, for example,
            // the height is set to fit five and the rest scroll.
            AppUtils.setListViewHeight(listView, 5);
        }
    }

    public void sendText(String text, String html) {
        if (chatPanel != null) {
            chatPanel.sendText(text, html);
        }
        // A refetch happens only when the list is scrolled away from the bottom or the queue is
        // not holding the newest public page. If the list is already at the latest, the sent
        // message needs no reload.
        if (!isAtBottom() || !MsgQueue.getIns().isPublicLatest()) {
            ThreadPool.getInstance().execute(new Runnable() {

                @Override
                public void run() {
                    setAtBottom(true);
                    MsgQueue.getIns().getLatestMsgsList();
                }
            });
        }
    }
}
