/*
 * Shared base for the question lists. onMessage turns message codes into list updates: it pushes
 * each delivered List of RtQaMsg into the adapter through showMessages, then reports load
 * completion using the bundle's QALATEST flag. Subclasses must assign adapter in their view setup,
 * because showMessages ignores messages while it is null.
 */
package com.gensee.fastsdk.ui.qa.view;

import android.os.Bundle;
import android.view.View;

import com.gensee.entity.qa.RtQaMsg;
import com.gensee.fastsdk.ui.holder.ChatListHolder;
import com.gensee.fastsdk.ui.qa.view.adapter.QaListAdapter;

import java.util.List;

/**
 * 问答列表面板基类
 */
public abstract class QaMessagePanel extends ChatListHolder {

    protected QaListAdapter adapter;

    public QaMessagePanel(View view, Object object) {
        super(view, object);
    }

    @Override
    public void onMessage(int msgCode, Object msgIns, Bundle bundle) {
        super.onMessage(msgCode, msgIns, bundle);
        // Every handled branch casts msgIns to a List of RtQaMsg, and Bundle.getBoolean reads a
        // missing QALATEST key as false.
        switch (msgCode) {
            case 20000:
            case 20002:
                boolean isloadlatest = bundle.getBoolean("QALATEST");
                List<RtQaMsg> latestmsges = (List<RtQaMsg>) msgIns;
                this.showMessages(latestmsges);
                onLoadFinished(isloadlatest);
                break;
            case 20001:
            case 20008:
                List<RtQaMsg> receivemsges = (List<RtQaMsg>) msgIns;
                showMessages(receivemsges);
                // Only code 20001 re-checks the at-bottom state. For example, first visible
                // position 10 plus 5 child views equals a count of 15, so the list is marked at
                // bottom and the scroll-edge hook runs.
                if (msgCode == 20001) {
                    // mark the list as at bottom when its last item is visible
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (listView.getFirstVisiblePosition() + listView.getChildCount()
                                    == listView.getCount()) {
                                setAtBottom(true);
                                onScrollEdge(true);
                            }
                        }
                    }, 200);
                }
                onLoadFinished(bundle.getBoolean("QALATEST"));
                break;
            case 20004:
            case 20006:
                onLoadFinished(bundle.getBoolean("QALATEST"));
                showMessages((List<RtQaMsg>) msgIns);
                finishRefresh();
                // The inherited loaded flag is cleared once the refreshed page is shown, in this
                // branch and in the next-page branch.
                loaded = false;
                break;
            case 20005:
            case 20007:
                listView.stopLoad();
                showMessages((List<RtQaMsg>) msgIns);
                onLoadFinished(bundle.getBoolean("QALATEST"));
                loaded = false;
                break;
            default:
                break;
        }

    }

    /**
     * Replaces the adapter's rows. 200 ms later, if the list is marked at bottom, it selects
     * position messages.size(), which is the last row when the list has one leading row, as the
     * long-click handlers assume by subtracting one. The delay lets the list take up the new data
     * first.
     */
    protected void showMessages(final List<RtQaMsg> messages) {
        if (adapter != null) {
            adapter.notifyData(messages);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAtBottom()) {
                        listView.setSelection(messages.size());
                    }
                }
            }, 200);
        }
    }
}
