/*
 * Chat input bar that routes typed text by chatMode to the public, private or Q&A sender, and
 * shows tips about a pending private target or a Q&A answer. Tips travel as events 40001 and
 * 40002, which this holder sends to itself and handles in onMessage. Each sender first removes any
 * queued event of the same code, so only the latest tip appears. It also keeps the expression
 * pager, its button and selfIv in step across toggling, full screen and reset, and enables or
 * disables Q&A input. initExpressionPanel must run before those panel methods, which use
 * expressionPanel without a null check.
 */
package com.gensee.fastsdk.ui.chatbar;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.gensee.fastsdk.pager.ExpressionGridAdapter;
import com.gensee.fastsdk.ui.LiveActivity;
import com.gensee.fastsdk.ui.holder.ChatBottomHolder;
import com.gensee.fastsdk.ui.holder.ExpressionPagerHolder;
import com.gensee.fastsdk.ui.chat.ChatPanel;
import com.gensee.fastsdk.ui.holder.chat.item.ChatPanelImpl;
import com.gensee.fastsdk.ui.qa.view.adapter.QaPresenter;
import com.gensee.fastsdk.util.AppUtils;
import com.gensee.fastsdk.util.ResourceHelper;
import com.gensee.holder.qa.impl.QaMsgQueue;
import com.gensee.routine.UserInfo;

public class ChatInputBar extends ChatBottomHolder implements ExpressionGridAdapter.ExpressionSource, ChatPanelImpl.ChatItemListener, ChatBottomHolder.InputCallback, QaPresenter.QaPresenterCallback {
    private ExpressionPagerHolder expressionPanel;

    public ChatInputBar(View view, Object argsObject) {
        super(view, argsObject);

    }

    /**
     * 40001 expects a UserInfo and shows the private tip only in modes 0 and 1. 40002 expects the
     * answer text and shows its tip only in mode 2. Null data shows nothing.
     */
    @Override
    public void onMessage(int code, Object data, Bundle bundle) {
        super.onMessage(code, data, bundle);

        switch (code) {
            case 40001:
                if (chatMode == 0 || chatMode == 1) {
                    if (null != data) {
                        UserInfo info = (UserInfo) data;
                        showTip(String.format(getString(ResourceHelper.getStringId("chat_bottom_private_tip")), AppUtils.abbreviate(info.getName())));
                    }
                }
                break;
            case 40002:
                if (chatMode == 2 && null != data) {
                    showTip(String.format(getString(ResourceHelper.getStringId("qa_reply_tip")), AppUtils.abbreviate((String) data)));
                }
                break;
        }
    }

    /**
     * Creates the pager once; later calls keep the existing holder.
     */
    @Override
    protected void initExpressionPanel(View rootView) {
        if (expressionPanel == null)
            expressionPanel = new ExpressionPagerHolder(rootView.findViewById(ResourceHelper.getIdId("gs_viewpageexpressionlinear")), this);
    }

    @Override
    public void onExpressionSelected(String name, Drawable drawable) {
        // Only the expression's name is sent. The drawable is used for display only.
        sendText(name);
    }

    /**
     * Mode 3 shares the public path, and the Q&A path drops the rich form. Any other mode, or a
     * missing sender, drops the text.
     */
    @Override
    protected void sendMessage(String text, String rich) {
        // 0、3：公聊；1：私聊；2：问答
        switch (chatMode) {
            case 0:
            case 3:
                if (publicChat != null)
                    publicChat.sendText(text, rich);
                break;
            case 1:
                if (privateChat != null)
                    privateChat.sendText(text, rich);
                break;
            case 2:
                if (qaChat != null)
                    qaChat.sendQuestion(text);
                break;
        }
    }

    /**
     * Blocks sending only in mode 0 when the public sender's state is 0, and shows a tip when it
     * does. Mode 3 is never blocked here.
     */
    @Override
    protected boolean checkPublicDisabled() {
        boolean ret = chatMode == 0 && publicChat != null
                && publicChat.getState() == 0;
        if (ret) {
            showTip(getString(ResourceHelper.getStringId("chat_public_disable")));
        }
        return ret;
    }

    /**
     * Sends a fresh UserInfo holding just the id and name, then clears the pending user so the tip
     * fires once. Outside modes 0 and 1 the pending user is kept for later.
     */
    @Override
    public void sendPendingPrivate() {
        if (pendingPrivateUser != null && (chatMode == 0 || chatMode == 1)) {
            removeMessages(40001);
            UserInfo info = new UserInfo();
            info.setId(pendingPrivateUser.getId());
            info.setName(pendingPrivateUser.getName());
            sendEvent(40001, info);
            pendingPrivateUser = null;
        }
    }

    /**
     * Same one-shot pattern for the stored answer text, only in mode 2.
     */
    @Override
    public void sendPendingQa() {
        if (pendingQaText != null && chatMode == 2) {
            removeMessages(40002);
            sendEvent(40002, pendingQaText);
            pendingQaText = null;
        }
    }

    /**
     * Flipping the button also shows or hides the input panel. Only in panelMode 0 does the pager
     * follow the button and selfIv take the opposite visibility.
     */
    protected void toggleExpression() {
        expressionButton.setSelected(!expressionButton.isSelected());
        if (expressionButton.isSelected()) {
            showInputPanel();
        } else {
            hideInputPanel();
        }
        if (panelMode == 0) {
            expressionPanel.setVisible(expressionButton.isSelected());
            selfIv.setVisibility(expressionButton.isSelected() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 设置问答区输入框的显示与隐藏
     * @param isQaEnable    是否启用问答功能
     * @param fromNotify    是否发送提示消息
     */
    public void setQaEnabled(final boolean isQaEnable, boolean fromNotify) {
        qaEnabled = isQaEnable;
        //发送问答置灰或可用消息
        if (fromNotify) {
            // getContext() must be a LiveActivity and its chat panel a ChatPanelImpl for the
            // notice to show.
            ChatPanel parent = ((LiveActivity) getContext()).getChatPanel();
            if (null != parent) {
                String msg = getContext().getResources().getString(isQaEnable ? ResourceHelper.getStringId("qa_enable") : ResourceHelper.getStringId("qa_unenable"));
                ((ChatPanelImpl) parent).showNotice(msg);
            }
        }

        // Posted, so the mode is read when the runnable runs. The flag is always stored, but input
        // is toggled only if the bar is then in mode 2.
        post(new Runnable() {
            @Override
            public void run() {
                if (chatMode == 2) {
                    setInputEnabled(isQaEnable);
                }
            }
        });
    }

    /**
     * Hiding also clears the button. selfIv is shown again except in mode 1, where it is left as
     * is.
     */
    @Override
    protected void setPanelVisible(boolean visible) {
        expressionPanel.setVisible(visible);
        if (!visible) {
            expressionButton.setSelected(false);
            if (chatMode != 1) {
                selfIv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Full screen closes the pager and hides selfIv. Leaving full screen reopens the pager if the
     * button is still selected; otherwise it shows selfIv, except in mode 1.
     */
    @Override
    protected void updatePanelState(boolean fullScreen) {
        if (fullScreen) {
            if (expressionButton.isSelected()) {
                expressionButton.setSelected(false);
                expressionPanel.setVisible(false);
            }
            selfIv.setVisibility(View.GONE);
        } else {
            expressionPanel.setVisible(expressionButton.isSelected());
            if (!expressionPanel.isVisible()) {
                if (chatMode != 1) {
                    selfIv.setVisibility(View.VISIBLE);
                }
            } else {
                selfIv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * argsObject must be a ChatPanelImpl; this bar registers as its item listener.
     */
    @Override
    protected void initViews(Object argsObject) {
        super.initViews(argsObject);
        selfIv = (ImageView) findView(ResourceHelper.getIdId("chat_bottom_self_iv"));
        selfIv.setOnClickListener(this);
        ChatPanelImpl panelImpl = (ChatPanelImpl) argsObject;
        panelImpl.setChatItemListener(this);
    }

    /**
     * Fixed answers: isAllowed and isLoading return false, and onStateChanged and onTextSent
     * ignore their input.
     */
    @Override
    public boolean isAllowed() {
        return false;
    }

    @Override
    public void onStateChanged(boolean isLive) {

    }


    @Override
    public void onTextSent(String text) {

    }

    @Override
    public boolean isLoading() {
        return false;
    }

    /**
     * The outer runnable posts an inner one that runs after it finishes, so the tip check below
     * happens before pendingQaText is set. Outside mode 2, only the pending text is stored. In
     * mode 2 the tip is skipped when the matching list is at its latest and busy. With a self user
     * id above 0 that means qaChat.onRefresh() returned true; otherwise it means
     * qaChat.isLoading() did.
     */
    @Override
    public void onAnswerReceived(final String msg) {
        post(new Runnable() {
            @Override
            public void run() {
                ChatInputBar.this.post(new Runnable() {
                    @Override
                    public void run() {
                        // If the lowest display-flag bit is set, the text is stored whatever the
                        // mode. Otherwise it is stored unless the bar is in mode 2 with qaReady
                        // set.
                        int mode = ((LiveActivity) getContext()).getDisplayFlags();
                        // 暂存问答内容，稍后由 sendPendingQa 提示
                        if ((mode & 1) == 1) {
                            pendingQaText = msg;
                        } else if (!(chatMode == 2 && qaReady)) {
                            pendingQaText = msg;
                        }
                    }
                });
                if (chatMode == 2) {
                    if (QaMsgQueue.getIns().getSelfUserId() > 0) {

                        if (QaMsgQueue.getIns().isSelfQaLatest() && qaChat != null && qaChat.onRefresh()) {
                            return;
                        }
                    } else {
                        if (QaMsgQueue.getIns().isQaLatest() && qaChat != null && qaChat.isLoading()) {
                            return;
                        }
                    }
                    // Drops any queued 40002 so only this answer's tip shows.
                    removeMessages(40002);
                    sendEvent(40002, msg);
                }
            }
        });
    }

    /**
     * Shows either the input or the tip, never both. Enabling puts qaText back with the cursor at
     * its end. Disabling sets the disabled text and shows the input panel.
     */
    @Override
    public void setInputEnabled(boolean enable) {
        qaInput.setVisibility(enable ? View.VISIBLE : View.GONE);
        sendBtn.setEnabled(enable);
        clearBtn.setEnabled(enable);
        expressionButton.setEnabled(enable);

        qaTipView.setVisibility(enable ? View.GONE : View.VISIBLE);

        resetInputState();

        if (enable) {
            qaInput.setText(qaText);
            qaInput.setSelection(qaInput.getText().length());
        } else {
            qaTipView.setText(ResourceHelper.getStringId("qa_unenable"));
            showInputPanel();
        }
    }

    /**
     * Clears the expression state before the base reset.
     */
    @Override
    public void reset() {
        expressionButton.setSelected(false);
        expressionPanel.setVisible(false);
        if (chatMode != 1) {
            selfIv.setVisibility(View.VISIBLE);
        }
        super.reset();
    }

    /**
     * The base handles the click first; a view with the avatar id then toggles the expression
     * panel.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == ResourceHelper.getIdId("gs_chat_avatar_iv")) {
            toggleExpression();
        }
    }
}
