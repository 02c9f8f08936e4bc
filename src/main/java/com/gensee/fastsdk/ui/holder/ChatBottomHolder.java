/*
 * Base of the input bar under the chat and Q&A lists. One EditText is shared by all three modes,
 * and sends and the mine-only switch go to the listener of the current mode. setMode turns the
 * self switch off, saves a half-typed question when leaving Q&A and restores it on return, then
 * lets subclasses show waiting tips. Subclasses supply the emoticon panel, the send itself, the
 * public-disabled check and the panel layout. selfIv is not looked up here, so a subclass must set
 * it before setMode or a self-switch check runs.
 */
package com.gensee.fastsdk.ui.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gensee.fastsdk.util.AppUtils;
import com.gensee.fastsdk.util.ResourceHelper;
import com.gensee.holder.chat.impl.MsgQueue;
import com.gensee.holder.qa.impl.QaMsgQueue;
import com.gensee.routine.UserInfo;

/**
 * The input bar under the chat and Q&A lists: an input, send and clear buttons, the emoticon button
 * (gs_chat_avatar_iv) and the "mine only" switch (chat_bottom_self_iv). What is sent goes to the
 * list of the mode (0 public chat, 1 private chat, 2 Q&A) as text and rich text (HTML). Tips waiting
 * for a mode (a private message, an answer) are shown once the bar is in it.
 */
public abstract class ChatBottomHolder extends BaseHolder implements ChatPanel {
    /**
     * 0 public chat, 1 private chat, 2 Q&A; starts at 0.
     */
    protected int chatMode;
    /** 0 under the lists; 1 over a full screen. */
    protected int panelMode;
    protected ChatPanel.StateProvider publicChat;
    protected MsgQueue.OnPrivateChatHolderListener privateChat;
    protected QaMsgQueue.OnQaHolderListener qaChat;
    protected UserInfo pendingPrivateUser;
    protected String pendingQaText;
    /** In Q&A mode, its list showing. */
    protected boolean qaReady;
    /** Whether the host lets members ask questions (ChatInputBar.setQaEnabled). */
    protected boolean qaEnabled = true;
    /** The question being typed, kept while in another mode. */
    protected String qaText = "";
    protected View expressionButton;
    protected ImageView selfIv;
    protected EditText qaInput;
    protected View sendBtn;
    protected View clearBtn;
    protected TextView qaTipView;

    public interface InputCallback {
        boolean isAllowed();

        boolean isLoading();
    }

    public ChatBottomHolder(View view, Object args) {
        super(view, args);
    }

    @Override
    protected void initArgs(Object args) {
    }

    @Override
    protected void initViews(Object args) {
        expressionButton = findView(ResourceHelper.getIdId("gs_chat_avatar_iv"));
        expressionButton.setOnClickListener(this);
        qaInput = (EditText) findView(ResourceHelper.getIdId("chat_bottom_input_et"));
        sendBtn = findView(ResourceHelper.getIdId("chat_bottom_send_btn"));
        sendBtn.setOnClickListener(this);
        clearBtn = findView(ResourceHelper.getIdId("chat_bottom_clear_iv"));
        clearBtn.setOnClickListener(this);
        qaTipView = (TextView) findView(ResourceHelper.getIdId("chat_bottom_tip_tv"));
        initExpressionPanel(view);
    }

    protected abstract void initExpressionPanel(View rootView);

    /** Sends to the list of the mode: text and its rich text. */
    protected abstract void sendMessage(String text, String rich);

    /** True (after a tip) when the public chat takes nothing now. */
    protected abstract boolean checkPublicDisabled();

    protected abstract void setPanelVisible(boolean visible);

    protected abstract void updatePanelState(boolean fullScreen);

    /** Shows the input, or in its place the tip that questions are stopped. */
    public abstract void setInputEnabled(boolean enable);

    /** Shows the tip of a private message waiting, in a chat mode. */
    protected abstract void sendPendingPrivate();

    /** Shows the tip of an answer waiting, in Q&A mode. */
    protected abstract void sendPendingQa();

    public void setListener(ChatPanel.Listener listener) {
        // A StateProvider is taken as the public chat. Any other listener is cast to the private
        // chat listener, and that cast throws if it is neither.
        if (listener instanceof ChatPanel.StateProvider) {
            publicChat = (ChatPanel.StateProvider) listener;
        } else {
            privateChat = (MsgQueue.OnPrivateChatHolderListener) listener;
        }
    }

    public void setPanelListener(QaMsgQueue.OnQaHolderListener listener) {
        qaChat = listener;
    }

    /** Whether the list of the mode shows only this member's messages or questions. */
    public boolean isSelfChatMode() {
        return selfIv.isSelected();
    }

    @Override
    public void setMode(int mode) {
        // The self switch is turned off before the mode changes, so the old mode's list is told it
        // shows all messages again.
        if (isSelfChatMode()) {
            switchSelf();
        }
        // Leaving Q&A stores its text and clears the input, and entering Q&A restores it. A move
        // between the two chat modes keeps whatever was typed.
        if (chatMode == 2 && mode != 2) {
            qaText = qaInput.getText().toString();
            resetInputState();
        } else if (chatMode != 2 && mode == 2) {
            qaInput.setText(qaText);
        }
        boolean wasQa = chatMode == 2;
        chatMode = mode;
        qaReady = mode == 2;
        // For example, a move from 0 to 2 while questions are stopped disables the input, and a
        // move from 2 back to 0 enables it. A move from 0 to 1 changes nothing here.
        if (!qaEnabled && wasQa != qaReady) {
            // Questions stopped: no input in Q&A mode, and the chat's input back out of it.
            setInputEnabled(!qaReady);
        }
        // The self switch is hidden in private mode.
        selfIv.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);
        qaInput.setHint(ResourceHelper.getStringId(mode == 2 ? "qa_input_hint" : "chat_input_hint"));
        sendPendingPrivate();
        sendPendingQa();
    }

    /** The public chat's state: 0 takes nothing. */
    @Override
    public void saveState(int state) {
        // Q&A sending ignores the public chat's state. For example, state 0 in mode 0 disables
        // send, but in mode 2 send stays enabled.
        sendBtn.setEnabled(state != 0 || chatMode == 2);
    }

    @Override
    public void reset() {
        hideInputPanel();
        resetInputState();
    }

    /** Over a full screen, or back under the lists. */
    public void setFullScreen(boolean fullScreen) {
        panelMode = fullScreen ? 1 : 0;
        updatePanelState(fullScreen);
    }

    /** A private message came: its tip waits for a chat mode. */
    public void onPrivateMessage(UserInfo sender) {
        // Only the latest sender is kept, so a newer private message replaces the one waiting.
        pendingPrivateUser = sender;
        sendPendingPrivate();
    }

    protected void showTip(String tip) {
        Toast.makeText(getContext(), tip, Toast.LENGTH_SHORT).show();
    }

    /** Sends text to the list of the mode; false (after a tip) when there is nothing to send or the public chat takes nothing. */
    protected boolean sendText(String text) {
        // Rejects null, empty and all-whitespace text such as "   ". The public-disabled check
        // comes after, so empty input always gets the empty tip.
        if (TextUtils.isEmpty(text) || text.trim().isEmpty()) {
            showTip(getString(ResourceHelper.getStringId("chat_content_empty")));
            return false;
        }
        if (checkPublicDisabled()) {
            return false;
        }
        // The rich text is the HTML-escaped text wrapped in a span; for example, "a<b" becomes
        // "<span>a&lt;b</span>".
        sendMessage(text, "<span>" + TextUtils.htmlEncode(text) + "</span>");
        return true;
    }

    /** Opens the panel under the input (the soft keyboard goes). */
    protected void showInputPanel() {
        AppUtils.hideKeyboard(getContext());
    }

    protected void hideInputPanel() {
        setPanelVisible(false);
    }

    protected void resetInputState() {
        qaInput.setText("");
    }

    private void switchSelf() {
        selfIv.setSelected(!selfIv.isSelected());
        // The new state goes to the Q&A listener in mode 2 and to the public chat's listener
        // otherwise. Each call is skipped when that listener was never set.
        if (chatMode == 2) {
            if (qaChat != null) {
                qaChat.onStateChanged(selfIv.isSelected());
            }
        } else if (publicChat != null) {
            publicChat.onSelfModeChanged(selfIv.isSelected());
        }
    }

    @Override
    public void onClick(View v) {
        if (v == sendBtn) {
            // The input is cleared only when the text was sent, so rejected text stays for
            // editing.
            if (sendText(qaInput.getText().toString())) {
                resetInputState();
            }
        } else if (v == clearBtn) {
            resetInputState();
        } else if (v == selfIv) {
            switchSelf();
        }
    }
}
