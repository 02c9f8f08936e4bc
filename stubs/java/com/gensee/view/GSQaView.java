/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.gensee.adapter.InflatingAdapter;
import com.gensee.db.MsgStore;
import com.gensee.entity.QAMsg;
import com.gensee.loopback.Room;
import com.gensee.msgqueue.QaMsgWindow;
import com.gensee.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's questions, laid out by the subclass (its layout, and the ids and strings its getters
 * name): the list shows the room's questions through the subclass's adapter, a window of the 20 newest
 * (com.gensee.msgqueue.QaMsgWindow), older ones added when pulled past its top; the send button
 * asks the input's text in the room as this member. Bound to the room by the player
 * (com.gensee.player.Player).
 */
public abstract class GSQaView extends FrameLayout implements View.OnClickListener, Room.Member {
    private AbsQaAdapter adapter;
    private EditText qaEdit;
    private View sendButton;
    private Room room;
    private String self;
    /** The room the window holds, and how many of its questions it has taken. */
    private Room held;
    private int taken;
    private XListView list;

    public GSQaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GSQaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View qaView = getView(context);
        addView(qaView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        initView(qaView);
    }

    /** The Q&A's layout. */
    protected abstract View getView(Context context);

    /** Finds the list, input and send button of the layout. */
    protected void initView(View qaView) {
        adapter = getQaAdapter(getContext());
        ListView questions = (ListView) qaView.findViewById(getQaListViewId());
        questions.setAdapter(adapter);
        if (questions instanceof XListView) {
            list = (XListView) questions;
            list.setXListViewListener(new XListView.IXListViewListener() {
                @Override
                public void onRefresh() {
                    QaMsgWindow.getInstance().prependOlder();
                    showWindow();
                }

                @Override
                public void onLoadMore() {
                    QaMsgWindow.getInstance().appendNewer();
                    showWindow();
                }
            });
        }
        qaEdit = (EditText) qaView.findViewById(getQaEditId());
        sendButton = qaView.findViewById(getQaSendBtnId());
        sendButton.setOnClickListener(this);
    }

    /** The questions' adapter. */
    protected abstract AbsQaAdapter getQaAdapter(Context context);

    protected abstract int getLimitSelfQaId();

    protected abstract int getMeStrRes();

    protected abstract int getQaEditId();

    protected abstract int getQaHeadViewLayout();

    protected abstract int getQaListViewId();

    protected abstract int getQaSendBtnId();

    protected abstract int getQaShowOwnerTextRes();

    protected abstract int getRelTipId();

    protected abstract int getRelTipStrId();

    protected abstract int getTvTipId();

    /** The send button: a non-empty input is asked in the room (once this member is in it) and cleared. */
    @Override
    public void onClick(View v) {
        String question = qaEdit.getText().toString().trim();
        if (v == sendButton && room != null && !question.isEmpty()) {
            room.ask(self, question);
            qaEdit.setText("");
        }
    }

    @Override
    public void show(Room room, String self) {
        this.room = room;
        this.self = self;
        if (room != null) {
            QaMsgWindow window = QaMsgWindow.getInstance();
            if (room != held) {
                held = room;
                taken = 0;
                window.clearMessages();
                window.setStore(new MsgStore());
            }
            window.addMessages(new ArrayList<>(room.questions.subList(taken, room.questions.size())));
            taken = room.questions.size();
            showWindow();
        }
    }

    /** The window's questions (answered as they are answered); more may be loaded at the bottom while it is not at the newest. */
    private void showWindow() {
        List<QAMsg> shown = new ArrayList<>();
        boolean newest = QaMsgWindow.getInstance().copyTo(shown);
        adapter.setItems(shown);
        if (list != null) {
            list.setPullLoadEnable(!newest);
        }
    }

    /** The questions' adapter: rows made and bound by the subclass. */
    public abstract static class AbsQaAdapter extends InflatingAdapter {
        private List<QAMsg> messages = new ArrayList<>();

        public AbsQaAdapter(Context context) {
            super(context);
        }

        /** Shows these questions. */
        public void setItems(List<QAMsg> messages) {
            this.messages = messages;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /** A row's holder; its views are found by the subclass, whose getters name the row's ids. */
        public abstract class AbsQaHolder extends InflatingAdapter.ViewHolder {
            public AbsQaHolder(View row) {
            }

            protected abstract int getQUserTextViewId();

            protected abstract int getAUserTextViewId();

            protected abstract int getQTextViewId();

            protected abstract int getATextViewId();

            protected abstract int getQTimeTextViewId();

            protected abstract int getATimeTextViewId();

            protected abstract int getAnswerGroupViewId();
        }
    }
}
