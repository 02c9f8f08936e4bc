/*
 * Main question panel: it shows everyone's questions, hosts the member's own-question panel and a
 * new-message tip, and sends questions typed in the chat input bar. Most fetches run on ThreadPool
 * and call the QaMsgQueue singleton, and pages of messages are handled in onMessage. The at-bottom
 * flags, the queue's latest flags and its unread count decide when a list is reloaded and when the
 * tip is shown or cleared.
 */
package com.gensee.fastsdk.ui.qa.view;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.gensee.entity.qa.RtQaMsg;
import com.gensee.fastsdk.core.LiveManager;
import com.gensee.fastsdk.ui.holder.ChatPanel;
import com.gensee.fastsdk.ui.chat.NewMsgTip;
import com.gensee.fastsdk.ui.chatbar.ChatInputBar;
import com.gensee.fastsdk.ui.qa.view.adapter.QaListAdapter;
import com.gensee.fastsdk.ui.qa.view.adapter.QaPresenter;
import com.gensee.fastsdk.util.ResourceHelper;
import com.gensee.holder.qa.impl.QaMsgQueue;
import com.gensee.routine.UserInfo;
import com.gensee.utils.ThreadPool;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class QaPanel extends QaMessagePanel implements View.OnTouchListener, AdapterView.OnItemLongClickListener,
        NewMsgTip.OnTipClickListener, ChatPanel.Listener, QaListAdapter.AdapterListener,
        SelfQaPanel.SelfQaListener, QaMsgQueue.OnQaHolderListener {

    private NewMsgTip newMsgPanel;
    private SelfQaPanel selfQaPanel;
    private Map<String, Boolean> expandedState;
    private QaPresenter presenter;
    /**
     * Stays null until setMessageSource is called, and while null, sendQuestion only sends and
     * skips its reload logic.
     */
    private ChatInputBar messageSource;
    /**
     * Raw screen coordinates of the latest touch on the list, recorded by onTouch and used to
     * place the copy popup on a long click.
     */
    private int touchX, touchY;

    public QaPanel(View view, Object holderTag) {
        super(view, holderTag);
        findView(ResourceHelper.getIdId("qa_view_layout_root")).setBackground(
                getContext().getResources().getDrawable(
                        ResourceHelper.getColorId("chat_bg")));
        // holderTag must be a QaPresenter or null, since any other object fails this cast; with a
        // null presenter, sendQuestion skips sending.
        this.presenter = (QaPresenter) holderTag;

        QaMsgQueue.getIns().setOnQaHolderListener(this);

        expandedState = new HashMap<String, Boolean>();
        initViews();
    }

    public void setMessageSource(ChatInputBar messageSource) {
        this.messageSource = messageSource;
        if (messageSource != null) {
            messageSource.setPanelListener(this);
        }
    }

    @Override
    protected void initArgs(Object holderTag) {
    }

    public void setNewMsgIndicator(boolean isShow, int num) {
        newMsgPanel.showNewMsgTip(isShow, num);
    }

    @Override
    public boolean onRefresh() {
        // True only when the own panel exists and is at its bottom; sendQuestion uses this to
        // decide whether the own list needs reloading.
        return selfQaPanel != null && selfQaPanel.isAtBottom();
    }

    @Override
    public void sendQuestion(String question) {
        if (presenter != null) {
            presenter.sendMessage(question);
        }
        if (null == messageSource) {
            return;
        }
        if (messageSource.isSelfChatMode()) {
            if (selfQaPanel == null) {
                return;
            }
            // Reloads the own list unless it is already at bottom and the queue reports the own
            // list as latest. For example, if the own panel is scrolled up, onRefresh is false, so
            // the latest own page is fetched with the self id; without self info nothing is
            // fetched.
            if (!onRefresh() || !QaMsgQueue.getIns().isSelfQaLatest()) {
                final UserInfo info = LiveManager.getInstance().getSelfInfo();
                if (info == null) {
                    return;
                }
                ThreadPool.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        selfQaPanel.requestLatest(true);
                        QaMsgQueue.getIns().getSelfQaLatestMsg(info.getId());
                    }
                });
            }
        } else {
            // Public mode applies the same rule with this panel's flag and the queue's public
            // latest flag; the at-bottom flag is set first so the delivered page scrolls to the
            // end.
            if (!isAtBottom() || !QaMsgQueue.getIns().isQaLatest()) {
                ThreadPool.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        setAtBottom(true);
                        QaMsgQueue.getIns().getLatestQaMsgsList();
                    }
                });
            }
        }
    }

    public void initViews() {

    }

    /** The queue's pages of this member's own questions are the own panel's. */
    @Override
    public void onMessage(int msgCode, Object msgIns, Bundle bundle) {
        // For example, 20007 goes to selfQaPanel and 20001 stays here. selfQaPanel is created in
        // initViews(Object), so that must have run before any message arrives.
        if (msgCode == 20002 || msgCode >= 20006) {
            selfQaPanel.onMessage(msgCode, msgIns, bundle);
        } else {
            super.onMessage(msgCode, msgIns, bundle);
        }
    }

    @Override
    protected void initViews(Object holderTag) {
        super.initViews(holderTag);
        View vEmpty = findView(ResourceHelper.getIdId("ly_qa_empty"));
        vEmpty.setVisibility(View.VISIBLE);
        vEmpty.setBackground(getContext().getResources().getDrawable(ResourceHelper.getColorId("chat_bg")));
        listView.setEmptyView(vEmpty);

        adapter = new QaListAdapter();
        listView.setAdapter(adapter);
        adapter.setListener(this);
        listView.setOnItemLongClickListener(this);
        listView.setOnTouchListener(this);
        selfQaPanel = new SelfQaPanel(findView(ResourceHelper.getIdId("public_qa_my_ly")), null);
        selfQaPanel.setParentPanel(this);
        newMsgPanel = new NewMsgTip(findView(ResourceHelper.getIdId("new_msg_ly")), null);
        newMsgPanel.setListener(this);
    }

    @Override
    public void setVisible(boolean isVisible) {
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isLoading() {
        return isAtBottom();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long arg3) {
        // Row positions are taken as one ahead of adapter indexes, hence position - 1. The answer
        // view anchors the popup unless the answer is empty, in which case the question view does;
        // Html.fromHtml drops markup so the copied text is plain, and returning false reports the
        // long click as not consumed.
        RtQaMsg msg = (RtQaMsg) adapter.getItem(position - 1);
        String content = msg.getAnswer();
        View target = view.findViewById(ResourceHelper.getIdId("qa_answer_content_tv"));
        if (TextUtils.isEmpty(content)) {
            content = msg.getQuestion();
            target = view.findViewById(ResourceHelper.getIdId("qa_only_question_content_tv"));
        }
        content = Html.fromHtml(content).toString();

        showCopyPopup(target, false, touchX, touchY, content);

        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        touchX = (int) event.getRawX();
        touchY = (int) event.getRawY();
        return false;
    }

    @Override
    public void onStateChanged(boolean isQa) {
        // When isQa is true, it shows the own panel, hides the tip and fetches the own latest page
        // in the background. When false, it shows the tip with the queue's unread count, then
        // requests the public list and resets the own list on the calling thread.
        if (selfQaPanel != null) {
            selfQaPanel.setVisible(isQa);
        }
        if (isQa) {
            setNewMsgIndicator(false, 0);
            final UserInfo info = LiveManager.getInstance().getSelfInfo();
            if (info == null) {
                return;
            }
            ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    QaMsgQueue.getIns().getSelfQaLatestMsg(info.getId());
                }
            });
        } else {
            setNewMsgIndicator(true, QaMsgQueue.getIns().getMsgCount());
            QaMsgQueue.getIns().getMsgList();
            QaMsgQueue.getIns().resetSelfList();
        }
    }

    @Override
    public void onTipClick() {
        setAtBottom(true);
        QaMsgQueue.getIns().getLatestQaMsgsList();
    }

    @Override
    protected void onScrollEdge(boolean atBottom) {
        super.onScrollEdge(atBottom);
        // Acts only when the bottom is reached and the queue holds the latest public page. A
        // nonzero unread count, e.g. 3, is reset to 0, the tip is hidden, and messages are marked
        // read up to the current time in milliseconds on a worker thread; a count of 0 skips all
        // of this.
        if (atBottom && QaMsgQueue.getIns().isQaLatest()) {
            if (QaMsgQueue.getIns().getMsgCount() != 0) {
                QaMsgQueue.getIns().setMsgCount(0);
                setNewMsgIndicator(false, 0);
                ThreadPool.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        QaMsgQueue.getIns().updateRtQaMsgReadFlag(Calendar.getInstance().getTimeInMillis());
                    }
                });
            }
        }
    }

    @Override
    public void loadFirstPage() {
        // The refresh runs off the calling thread, and its resulting page is handled later in
        // onMessage.
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                QaMsgQueue.getIns().onMessageFresh();
            }
        });
    }

    @Override
    public void loadNextPage() {
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                QaMsgQueue.getIns().onMessageLoadMore();
            }
        });
    }

}
