/*
 * A one-to-one chat panel layered over the public chat. openChat switches the parent ChatPanel to
 * mode 1, records the partner, clears the list and fetches the latest messages between this member
 * and the partner. closePrivateChat undoes this with mode 0 and clears the partner. Page loads
 * pass both ids to MsgQueue, with -1 standing for a missing one. Incoming messages go through
 * onMessage, which drops any whose owner is not the partner. Pool tasks read currentUser when they
 * run, so closing the chat changes what already queued tasks do.
 */
package com.gensee.fastsdk.ui.chat;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gensee.adapter.InflatingAdapter;
import com.gensee.entity.chat.PrivateMessage;
import com.gensee.fastsdk.core.LiveManager;
import com.gensee.fastsdk.ui.holder.ChatPanel;
import com.gensee.fastsdk.util.AppUtils;
import com.gensee.fastsdk.util.ResourceHelper;
import com.gensee.holder.chat.impl.MsgQueue;
import com.gensee.routine.UserInfo;
import com.gensee.utils.ThreadPool;

import java.util.ArrayList;

public class PrivateChatHolder extends ChatListPanel implements View.OnTouchListener, AdapterView.OnItemLongClickListener, LiveManager.StateListener, ChatPanel.Listener, MsgQueue.OnPrivateChatHolderListener {
    private TextView titleText;
    private ImageView closeButton;
    private LinearLayout chatLayout;
    /**
     * The chat partner, which is null while no chat is open. A null value stops sends, makes
     * onMessage drop everything and turns pending fetches into no-ops or -1 ids.
     */
    private UserInfo currentUser;
    /**
     * The input panel whose mode and saved state flip on open and close. It is set through
     * setParentPanel.
     */
    private ChatPanel parentPanel;
    /**
     * Raw screen coordinates of the last touch on the list, used to place the copy popup.
     */
    private int touchX;
    private int touchY;

    public PrivateChatHolder(View root, Object args) {
        super(root, args);
        MsgQueue.getIns().setOnPrivateChatHolderListener(this);
    }

    @Override
    protected void initArgs(Object args) {

    }

    @Override
    public void sendText(String text, String html) {
        // Without a partner nothing is sent, but the jump to the bottom below still happens.
        if (chatPanel != null && currentUser != null) {
            chatPanel.sendPrivateText(text, html, currentUser);
        }

        // A refetch happens only when the list is off the bottom or the queue does not hold the
        // newest private page.
        if (!isAtBottom() || !MsgQueue.getIns().isPrivateLatest()) {
            setAtBottom(true);
            final UserInfo self = LiveManager.getInstance().getSelfInfo();
            if (self != null && currentUser != null) {
                // The fetch runs on ThreadPool, not the calling thread. self is captured now; the
                // partner is read when the task runs, and none is fetched once the chat is closed.
                ThreadPool.getInstance().execute(new Runnable() {

                    @Override
                    public void run() {
                        UserInfo to = currentUser;
                        if (to != null)
                            MsgQueue.getIns().getPrivateLatestMsg(self.getId(), to.getId());
                    }
                });
            }
        }
    }

    @Override
    protected void initViews(Object args) {
        super.initViews(args);
        adapter = new PrivateMsgAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener(this);
        listView.setOnTouchListener(this);
        titleText = (TextView) findView(ResourceHelper.getIdId("private_chat_to_title_tv"));
        closeButton = (ImageView) findView(ResourceHelper.getIdId("private_chat_close"));
        closeButton.setOnClickListener(this);
        chatLayout = (LinearLayout) findView(ResourceHelper.getIdId("private_chat_ly"));
        chatLayout.setBackground(getContext().getResources().getDrawable(ResourceHelper.getColorId("private_chat_bg")));
        View line = findView(ResourceHelper.getIdId("private_chat_line"));
        line.setBackground(getContext().getResources().getDrawable(ResourceHelper.getColorId("private_chat_title_sep")));
    }

    private void closePrivateChat() {
        if (parentPanel != null) {
            // Mode is switched before the state is saved, in the same order as openChat.
            parentPanel.setMode(0);
            if (chatPanel != null) {
                parentPanel.saveState(chatPanel.getState());
            }
        }
        if (chatLayout != null)
            chatLayout.setVisibility(View.GONE);
        // The queue goes back to the user list, and the state listener registered in openChat is
        // removed.
        MsgQueue.getIns().resetToUserList();
        LiveManager.getInstance().setStateListener(null);
        // Clearing the partner before the parent reset makes later pool tasks and incoming
        // messages see no open chat.
        currentUser = null;
        if (parentPanel != null)
            parentPanel.reset();
    }

    @Override
    public void loadFirstPage() {
        ThreadPool.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                // Both ids are read on the pool thread, so a chat closed in the meantime sends -1
                // as the partner id.
                long toId = currentUser == null ? -1L : currentUser.getId();
                UserInfo self = LiveManager.getInstance().getSelfInfo();
                long sender = self == null ? -1L : self.getId();
                MsgQueue.getIns().onPrivateMessageFresh(sender, toId);
            }
        });

    }

    @Override
    public void loadNextPage() {
        ThreadPool.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                long toId = currentUser == null ? -1L : currentUser.getId();
                UserInfo self = LiveManager.getInstance().getSelfInfo();
                long sender = self == null ? -1L : self.getId();
                MsgQueue.getIns().onPrivateMessageLoadMore(sender, toId);
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceHelper.getIdId("private_chat_close")) {
            closePrivateChat();
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The adapter is indexed at the list position minus one, so position 1 maps to the first
        // message.
        PrivateMessage msg = (PrivateMessage) adapter.getItem(i - 1);
        String text = msg.getText();
        if (!TextUtils.isEmpty(text)) {
            String html = Html.fromHtml(text).toString();
            // Strips a literal wrapper: 6 and 7 are the lengths of "<span>" and "</span>", so
            // "<span>hi</span>" becomes "hi".
            if (html.startsWith("<span>") && html.endsWith("</span>"))
                html = html.substring(6, html.length() - 7);
            UserInfo self = LiveManager.getInstance().getSelfInfo();
            // The popup anchors on this member's text view or the partner's, matching the side the
            // row shows. Without self info no popup appears.
            if (self != null)
                showCopyPopup(self.getId() == msg.getSendUserId() ? view.findViewById(ResourceHelper.getIdId("private_chat_me_content_tv")) : view.findViewById(ResourceHelper.getIdId("private_chat_to_content_tv")), false, touchX, touchY, html);
        }
        // Returning false leaves the long click unconsumed.
        return false;
    }

    @Override
    public void onMessage(final int what, final Object msg, final Bundle bundle) {
        // only messages belonging to the current chat partner are shown
        long senderId = bundle.getLong("OWNERID");
        // An OWNERID of -1 or no open chat drops the message; otherwise the ids must match
        // exactly.
        if (currentUser != null && senderId != -1L && currentUser.getId() == senderId)
            super.onMessage(what, msg, bundle);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        touchX = (int) motionEvent.getRawX();
        // Returning false lets the list keep handling the touch for scrolling and clicks.
        touchY = (int) motionEvent.getRawY();
        return false;
    }

    public void setParentPanel(ChatPanel parentPanel) {
        this.parentPanel = parentPanel;
        if (this.parentPanel != null) {
            // This holder becomes the parent panel's listener as soon as the parent is attached.
            this.parentPanel.setListener(this);
        }
    }

    public void openChat(UserInfo userInfo) {
        if (userInfo != null) {
            if (parentPanel != null) {
                parentPanel.setMode(1);
                if (chatPanel != null) {
                    parentPanel.saveState(chatPanel.getState());
                }
            }

            // The state listener set here is cleared again in closePrivateChat.
            LiveManager.getInstance().setStateListener(this);
            currentUser = userInfo;
            chatLayout.setVisibility(View.VISIBLE);
            if (titleText != null && currentUser != null) {
                updateTitle();
            }
            // The list is emptied before the fetch so the previous partner's rows do not linger
            // while the new ones load.
            setMessages(new ArrayList());
            setAtBottom(true);
            ThreadPool.getInstance().execute(new Runnable() {

                @Override
                public void run() {
                    UserInfo self = LiveManager.getInstance().getSelfInfo();
                    // currentUser is re-read on the pool thread, so closing the chat before this
                    // runs skips the fetch.
                    if (self != null && currentUser != null) {
                        MsgQueue.getIns().getPrivateLatestMsg(self.getId(), currentUser.getId());
                    }
                }
            });
        }
    }

    private void updateTitle() {
        if (titleText != null && currentUser != null) {
            // The title string resource is filled with the partner's abbreviated name, and its
            // colour and pixel size come from resources.
            String text = String.format(getString(ResourceHelper.getStringId("chat_to_user_tip")), AppUtils.abbreviate(currentUser.getName()));
            titleText.setText(text);
            titleText.setTextColor(getContext().getResources().getColor(ResourceHelper.getColorId("private_chat_title")));
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(ResourceHelper.getDimenId("private_chat_title_text")));
        }
    }

    /** Rows of the chat (gs_private_chat_item): this member's messages on one side, the other member's on the other. */
    private class PrivateMsgAdapter extends InflatingAdapter {

        @Override
        protected View createView(LayoutInflater inflater) {
            return inflater.inflate(ResourceHelper.getLayoutId("gs_private_chat_item"), null);
        }

        @Override
        protected ViewHolder createHolder(View view) {
            final TextView mine = (TextView) view.findViewById(ResourceHelper.getIdId("private_chat_me_content_tv"));
            final TextView theirs = (TextView) view.findViewById(ResourceHelper.getIdId("private_chat_to_content_tv"));
            return new ViewHolder() {
                @Override
                public void bind(int position) {
                    PrivateMessage msg = (PrivateMessage) getItem(position);
                    UserInfo self = LiveManager.getInstance().getSelfInfo();
                    // Rows from this member use the "me" text view and all others the "to" view.
                    // Without self info, every row is shown as the partner's.
                    boolean own = self != null && msg.getSendUserId() == self.getId();
                    mine.setVisibility(own ? View.VISIBLE : View.GONE);
                    theirs.setVisibility(own ? View.GONE : View.VISIBLE);
                    (own ? mine : theirs).setText(msg.getText());
                }
            };
        }
    }
}
