/*
 * Lists the current member's own questions and is created and driven by QaPanel. It loads first
 * and next pages from the QaMsgQueue singleton using the member's id, and QaPanel forwards the
 * matching message codes to the inherited onMessage. Its at-bottom flag, set by setVisible(true)
 * and by requestLatest, decides whether a delivered page scrolls to the end.
 */
package com.gensee.fastsdk.ui.qa.view;

import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.gensee.entity.qa.RtQaMsg;
import com.gensee.fastsdk.core.LiveManager;
import com.gensee.fastsdk.ui.qa.view.adapter.QaListAdapter;
import com.gensee.fastsdk.util.ResourceHelper;
import com.gensee.holder.qa.impl.QaMsgQueue;
import com.gensee.routine.UserInfo;
import com.gensee.utils.ThreadPool;

public class SelfQaPanel extends QaMessagePanel implements View.OnTouchListener,
        AdapterView.OnItemLongClickListener, QaListAdapter.AdapterListener {

    /**
     * Stored by setParentPanel; SelfQaListener declares no methods, so nothing is called on it
     * here.
     */
    private SelfQaListener parentPanel;
    private int touchX, touchY;

    public SelfQaPanel(View view, Object holderTag) {
        super(view, holderTag);
    }

    public void setParentPanel(SelfQaListener parentPanel) {
        this.parentPanel = parentPanel;
    }

    @Override
    protected void initArgs(Object holderTag) {
    }

    /**
     * QaPanel calls this with true on a worker thread just before fetching the latest own page, so
     * the following showMessages scrolls to that page.
     */
    public void requestLatest(boolean update) {
        setAtBottom(update);
    }

    @Override
    protected void initViews(Object holderTag) {
        super.initViews(holderTag);
        findView(ResourceHelper.getIdId("qa_view_layout_root")).setBackground(
                getContext().getResources().getDrawable(
                        ResourceHelper.getColorId("chat_bg")));
        listView.setOnItemLongClickListener(this);
        listView.setOnTouchListener(this);
        View vEmpty = findView(ResourceHelper.getIdId("ly_qa_empty"));
        vEmpty.setVisibility(View.VISIBLE);
        // The empty view here uses doc_default_bg, unlike QaPanel's chat_bg.
        vEmpty.setBackground(getContext().getResources().getDrawable(ResourceHelper.getColorId("doc_default_bg")));
        listView.setEmptyView(vEmpty);
        adapter = new QaListAdapter();
        adapter.setListener(this);
        listView.setAdapter(adapter);
    }

    @Override
    public void setVisible(boolean isVisible) {
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        // Showing the panel marks it at bottom so the next delivered page scrolls to the end;
        // hiding it leaves the flag as it was.
        if (isVisible) {
            setAtBottom(true);
        }
    }

    @Override
    public void loadFirstPage() {
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Self info is read on the worker thread at load time, and when it is missing, -1
                // is passed as the id.
                final UserInfo info = LiveManager.getInstance().getSelfInfo();
                QaMsgQueue.getIns().onSelfMessageFresh(info == null ? -1 : info.getId());
            }
        });

    }

    @Override
    public void loadNextPage() {
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final UserInfo info = LiveManager.getInstance().getSelfInfo();
                QaMsgQueue.getIns().onSelfMessageLoadMore(info == null ? -1 : info.getId());
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long arg3) {
        // Works the same as QaPanel's long click: a one-row offset, the answer first, the question
        // if the answer is empty, and markup stripped.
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

    public interface SelfQaListener {
    }
}
