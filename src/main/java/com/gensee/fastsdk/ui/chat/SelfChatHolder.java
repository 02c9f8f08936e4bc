/*
 * A list of this member's own chat messages, shown inside the public chat area. Pages are
 * requested from MsgQueue's self methods with this member's id, or -1 when self info is missing. A
 * row tap resolves the row's user and passes it to the OnUserSelectedListener. A long press offers
 * the row's text in a copy popup. Showing the list also marks it as being at the bottom.
 */
package com.gensee.fastsdk.ui.chat;

import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.gensee.entity.chat.AbsChatMessage;
import com.gensee.fastsdk.core.LiveManager;
import com.gensee.fastsdk.ui.chat.item.ChatItemText;
import com.gensee.fastsdk.util.ResourceHelper;
import com.gensee.holder.chat.impl.MsgQueue;
import com.gensee.routine.UserInfo;
import com.gensee.utils.ThreadPool;

public class SelfChatHolder extends ChatListPanel implements View.OnTouchListener, AdapterView.OnItemLongClickListener {

    /**
     * With no listener set, row taps do nothing.
     */
    private OnUserSelectedListener listener;
    private int touchX;
    private int touchY;

    public interface OnUserSelectedListener {
        void onUserSelected(UserInfo info);
    }

    public SelfChatHolder(View root, Object args) {
        super(root, args);
    }

    public void setListener(OnUserSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initArgs(Object initArgs) {

    }

    /**
     * Only the bottom flag is set here; PublicChatHolder calls this on a pool thread right before
     * fetching the newest self page.
     */
    public void refreshMessages(boolean atBottom) {
        setAtBottom(atBottom);
    }

    @Override
    protected void initViews(Object args) {
        super.initViews(args);
        View view = findView(ResourceHelper.getIdId("public_chat_view_root"));
        view.setBackground(getContext().getResources().getDrawable(ResourceHelper.getColorId("chat_bg")));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                UserInfo info = resolveChatUser(i, l);
                if (listener != null) {
                    listener.onUserSelected(info);
                }
            }
        });
        listView.setOnItemLongClickListener(this);
        listView.setOnTouchListener(this);
        adapter = new ChatItemText();
        listView.setAdapter(adapter);
    }

    @Override
    public void setVisible(boolean visible) {
        // Becoming visible also sets the bottom flag; hiding leaves it as it was.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            setAtBottom(true);
        }
    }

    @Override
    public void loadFirstPage() {
        ThreadPool.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                UserInfo self = LiveManager.getInstance().getSelfInfo();
                // -1 is passed when self info is not available yet.
                long id = self == null ? -1L : self.getId();
                MsgQueue.getIns().onSelfMessageFresh(id);
            }
        });

    }

    @Override
    public void loadNextPage() {
        ThreadPool.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                UserInfo self = LiveManager.getInstance().getSelfInfo();
                long id = self == null ? -1L : self.getId();
                MsgQueue.getIns().onSelfMessageLoadMore(id);
            }
        });

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The adapter index is the list position minus one.
        AbsChatMessage msg = (AbsChatMessage) adapter.getItem(i - 1);
        String text = msg.getText();
        if (!TextUtils.isEmpty(text)) {
            // Here the span wrapper is stripped before HTML decoding: "<span>ok</span>" becomes
            // "ok", which is then decoded to plain text.
            if (text.startsWith("<span>") && text.endsWith("</span>"))
                text = text.substring(6, text.length() - 7);
            text = Html.fromHtml(text).toString();
            showCopyPopup(view.findViewById(ResourceHelper.getIdId("content_tv")), false, touchX, touchY, text);
        }
        // Returning true consumes the long click.
        return true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        touchX = (int) motionEvent.getRawX();
        // Raw screen coordinates are kept for placing the popup, and returning false leaves the
        // touch to the list.
        touchY = (int) motionEvent.getRawY();
        return false;
    }
}
