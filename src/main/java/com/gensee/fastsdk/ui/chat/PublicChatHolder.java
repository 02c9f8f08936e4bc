/*
 * The public chat panel, which also hosts a list of this member's own messages, a new-message tip
 * and a private chat created on demand. Tapping a row resolves its user and opens the private
 * chat. Queue codes of 30000 and above go to the self list instead of this one. The ChatInputBar
 * parent's self mode decides which list a send refreshes, and onSelfModeChanged swaps lists and
 * queue state. Scrolling to the newest public message clears the unread count and marks messages
 * read with the current time.
 */
package com.gensee.fastsdk.ui.chat;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.gensee.entity.chat.AbsChatMessage;
import com.gensee.entity.chat.HongbaoMessage;
import com.gensee.fastsdk.core.LiveManager;
import com.gensee.fastsdk.ui.holder.ChatPanel;
import com.gensee.fastsdk.ui.chat.item.ChatItemText;
import com.gensee.fastsdk.ui.chatbar.ChatInputBar;
import com.gensee.fastsdk.util.ResourceHelper;
import com.gensee.holder.chat.impl.MsgQueue;
import com.gensee.routine.UserInfo;
import com.gensee.utils.ThreadPool;

import java.util.Calendar;

public class PublicChatHolder extends ChatListPanel implements View.OnTouchListener, AdapterView.OnItemLongClickListener, NewMsgTip.OnTipClickListener, SelfChatHolder.OnUserSelectedListener, ChatPanel.StateProvider, MsgQueue.OnPublicChatHolderListener {

    private RelativeLayout publicLayout;
    private NewMsgTip newMsgTip;
    /**
     * Created in initViews and rooted at public_chat_my_ly.
     */
    private SelfChatHolder selfChat;
    /**
     * Created on the first user selection and reused for every later partner.
     */
    private PrivateChatHolder privateChat;


    private int touchX;
    private int touchY;
    /**
     * Its isSelfChatMode chooses which list a send refreshes.
     */
    private ChatInputBar parentPanel;

    public PublicChatHolder(View root, Object args) {
        super(root, args);
        MsgQueue.getIns().setOnPublicChatHolderListener(this);
    }

    @Override
    public int getState() {
        // Delegates to chatPanel to satisfy ChatPanel.StateProvider.
        return chatPanel.getState();
    }

    @Override
    public void onUserSelected(UserInfo info) {
        if (info != null) {
            if(privateChat == null){
                // The parent panel is handed over only when the holder is created, so a later
                // setParentPanel call does not reach an existing privateChat.
                privateChat = new PrivateChatHolder(view.findViewById(ResourceHelper.getIdId("private_chat_ly")), chatPanel);
                privateChat.setParentPanel(parentPanel);
            }
            privateChat.openChat(info);
        }
    }

    @Override
    protected void initArgs(Object initArgs) {

    }

    @Override
    public void sendText(String text, String html) {
        if (chatPanel != null) {
            chatPanel.sendText(text, html);
        }

        // Without a parent panel only the send itself happens.
        if (parentPanel != null) {
            if (parentPanel.isSelfChatMode()) {
                // In self mode a refetch happens only when the self list is off the bottom or the
                // queue lacks the newest self page, and only when self info exists.
                if (selfChat != null && (!isSelfChatShown() || !MsgQueue.getIns().isSelfLatest())) {
                    final UserInfo info = LiveManager.getInstance().getSelfInfo();
                    if (info != null)
                        ThreadPool.getInstance().execute(new Runnable() {

                            @Override
                            public void run() {
                                // The bottom flag is set before the fetch, both on the pool
                                // thread.
                                selfChat.refreshMessages(true);
                                MsgQueue.getIns().getSelfLatestMsg(info.getId());
                            }
                        });
                }
            } else {
                // In public mode the same check is made against this list and the public page.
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
    }

    /** The queue's pages of this member's own messages are the self list's. */
    @Override
    public void onMessage(int code, Object data, Bundle bundle) {
        // Codes of 30000 and above are sent to the self list; lower ones fall through to the base
        // handling of this list.
        if (code >= 30000) {
            selfChat.onMessage(code, data, bundle);
        } else {
            super.onMessage(code, data, bundle);
        }
    }

    @Override
    public void onSelfModeChanged(boolean selfChatMode) {
        if (selfChat != null) {
            selfChat.setVisible(selfChatMode);
        }
        // Entering self mode hides the tip and fetches the newest self messages. Leaving it shows
        // the tip with the queue's unread count, which stays hidden at 0, reloads the public list
        // and resets the self list.
        if (selfChatMode) {
            showNewMsgTip(false, 0);
            final UserInfo self = LiveManager.getInstance().getSelfInfo();
            if (self != null)
                ThreadPool.getInstance().execute(new Runnable() {

                    @Override
                    public void run() {
                        MsgQueue.getIns().getSelfLatestMsg(self.getId());
                    }
                });
        } else {
            showNewMsgTip(true, MsgQueue.getIns().getMsgCount());
            MsgQueue.getIns().getMsgList();
            MsgQueue.getIns().resetSelfList();
        }
    }

    public void showNewMsgTip(boolean show, int num) {
        newMsgTip.showNewMsgTip(show, num);
    }

    @Override
    protected void initViews(Object args) {
        publicLayout = (RelativeLayout) findView(ResourceHelper.getIdId("public_chat_ly"));
        View view = findView(ResourceHelper.getIdId("public_chat_view_root"));
        view.setBackground(getContext().getResources().getDrawable(ResourceHelper.getColorId("chat_bg")));
        super.initViews(args);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // resolveChatUser may yield null, and onUserSelected ignores that case.
                UserInfo info = resolveChatUser(i, l);
                onUserSelected(info);
            }
        });
        adapter = new ChatItemText();
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener(this);
        listView.setOnTouchListener(this);
        selfChat = new SelfChatHolder(findView(ResourceHelper.getIdId("public_chat_my_ly")), args);
        selfChat.setListener(this);
        newMsgTip = new NewMsgTip(findView(ResourceHelper.getIdId("new_msg_ly")), null);
        newMsgTip.setListener(this);
    }

    @Override
    public void setVisible(boolean visible) {
        // Only the public layout is toggled; the self list's visibility is driven by
        // onSelfModeChanged.
        publicLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onTipClick() {
        // Tapping the tip jumps to the bottom and asks for the newest public page.
        setAtBottom(true);
        MsgQueue.getIns().getLatestMsgsList();
    }


    @Override
    protected void onScrollEdge(boolean isBottom) {
        super.onScrollEdge(isBottom);
        // reaching the newest public message clears the unread counter
        if (isBottom && MsgQueue.getIns().isPublicLatest() && MsgQueue.getIns().getMsgCount() != 0) {
            MsgQueue.getIns().setMsgCount(0);
            showNewMsgTip(false, 0);
            ThreadPool.getInstance().execute(new Runnable() {

                @Override
                public void run() {
                    MsgQueue.getIns().updateRtChatMsgReadFlag(Calendar.getInstance().getTimeInMillis());
                }
            });
        }
    }

    @Override
    protected void loadFirstPage() {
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


    public boolean isSelfChatShown() {
        // True only when selfChat exists and its list is at the bottom.
        return selfChat != null && selfChat.isAtBottom();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        // As in the other lists, the adapter index is the position minus one.
        AbsChatMessage msg = (AbsChatMessage) adapter.getItem(i - 1);
        String text = msg.getText();
        if (!TextUtils.isEmpty(text)) {
            String html = Html.fromHtml(text).toString();
            if (html.startsWith("<span>") && html.endsWith("</span>"))
                html = html.substring(6, html.length() - 7);
            boolean isHongbao = msg instanceof HongbaoMessage;
            // HongbaoMessage rows anchor the popup on hb_msg_tv and pass true as the flag; other
            // rows use content_tv and pass false.
            view = isHongbao ? view.findViewById(ResourceHelper.getIdId("hb_msg_tv")) : view.findViewById(ResourceHelper.getIdId("content_tv"));
            showCopyPopup(view, isHongbao, touchX, touchY, html);
        }
        // Returning true consumes the long click.
        return true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        touchX = (int) motionEvent.getRawX();
        touchY = (int) motionEvent.getRawY();
        return false;
    }

    public void setParentPanel(ChatInputBar parentPanel) {
        this.parentPanel = parentPanel;
        if (this.parentPanel != null) {
            this.parentPanel.setListener(this);
        }
    }
}
