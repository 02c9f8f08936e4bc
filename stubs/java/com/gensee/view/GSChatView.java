/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.gensee.adapter.DrawableClickListener;
import com.gensee.adapter.DrawableGridAdapter;
import com.gensee.adapter.ItemListAdapter;
import com.gensee.chat.msgqueue.TimedChatMsg;
import com.gensee.db.MsgStore;
import com.gensee.entity.UserInfo;
import com.gensee.loopback.Room;
import com.gensee.msgqueue.ChatMsgWindow;
import com.gensee.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's public chat, laid out by the subclass (its layout, and the ids and strings its getters
 * name): the list shows the room's messages through the subclass's adapter, a window of the 20 newest
 * (com.gensee.msgqueue.ChatMsgWindow), older ones added when pulled past its top; the send button
 * sends the input's text to the room as this member. Bound to the room by the player
 * (com.gensee.player.Player).
 */
public abstract class GSChatView extends FrameLayout implements View.OnClickListener, Room.Member {
    private ItemListAdapter adapter;
    private EditText chatEdit;
    private View sendButton;
    private Room room;
    private String self;
    /** The room the window holds, and how many of its messages it has taken. */
    private Room held;
    private int taken;
    private XListView list;

    public GSChatView(Context context) {
        this(context, null);
    }

    public GSChatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GSChatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View chatView = getView(context);
        addView(chatView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        initView(chatView);
    }

    /** The chat's layout. */
    protected abstract View getView(Context context);

    /** Finds the list, input and send button of the layout. */
    protected void initView(View chatView) {
        adapter = getChatAdapter(getContext());
        ListView messages = (ListView) chatView.findViewById(getChatLvId());
        messages.setAdapter(adapter);
        if (messages instanceof XListView) {
            list = (XListView) messages;
            list.setXListViewListener(new XListView.IXListViewListener() {
                @Override
                public void onRefresh() {
                    ChatMsgWindow.getInstance().prependOlder();
                    showWindow();
                }

                @Override
                public void onLoadMore() {
                    ChatMsgWindow.getInstance().appendNewer();
                    showWindow();
                }
            });
        }
        chatEdit = (EditText) chatView.findViewById(getChatEditId());
        sendButton = chatView.findViewById(getSendBtnId());
        sendButton.setOnClickListener(this);
    }

    /** The messages' adapter. */
    protected abstract ItemListAdapter getChatAdapter(Context context);

    /** The recipients' pop-up. */
    protected abstract AbsChatToPopView createChatToPopView(View anchor, AbsChatToPopView.InterfaceSelarctorName callback, List<UserInfo> users);

    /** The emoticons' grid adapter, from emoticon start, count of them. */
    protected abstract DrawableGridAdapter getGvAvatarAdapter(Context context, DrawableClickListener listener, int start, int count);

    protected abstract int getChatDisableStrId();

    protected abstract int getChatEditId();

    protected abstract int getChatEnableStrId();

    protected abstract int getChatLvHeadViewId();

    protected abstract int getChatLvId();

    protected abstract int getChatPublicTvId();

    protected abstract int getChatToSelfStrId();

    protected abstract int getExpressionBtnId();

    protected abstract int getExpressionGvId();

    protected abstract int getExpressionIndexLyId();

    protected abstract int getExpressionIndexSelectIvId();

    protected abstract int getExpressionIndexUnSelectIvId();

    protected abstract int getExpressionLyId();

    protected abstract int getExpressionPagerId();

    protected abstract int getExpressionVpId();

    protected abstract int getPublishPauseStrId();

    protected abstract int getPublishPlayingStrId();

    protected abstract int getQuerySelfTvId();

    protected abstract int getRelTipId();

    protected abstract int getRelTipStrId();

    /** The string shown when sending before this member is in the room. */
    protected abstract int getSelfInfoNullId();

    protected abstract int getSendBtnId();

    /** The string shown when sending an empty message. */
    protected abstract int getSendMsgNotNullId();

    protected abstract int getTvChatToId();

    protected abstract int getTvTipId();

    /** The send button: the input's text goes to the room and the input is cleared. */
    @Override
    public void onClick(View v) {
        if (v != sendButton) {
            return;
        }
        String text = chatEdit.getText().toString().trim();
        if (text.isEmpty()) {
            Toast.makeText(getContext(), getSendMsgNotNullId(), Toast.LENGTH_SHORT).show();
        } else if (room == null) {
            Toast.makeText(getContext(), getSelfInfoNullId(), Toast.LENGTH_SHORT).show();
        } else {
            room.say(self, text);
            chatEdit.setText("");
        }
    }

    @Override
    public void show(Room room, String self) {
        this.room = room;
        this.self = self;
        if (room != null) {
            ChatMsgWindow window = ChatMsgWindow.getInstance();
            if (room != held) {
                held = room;
                taken = 0;
                window.clearMessages();
                window.setStore(new MsgStore());
            }
            window.addMessages(new ArrayList<TimedChatMsg>(room.chat.subList(taken, room.chat.size())));
            taken = room.chat.size();
            showWindow();
        }
    }

    /** The window's messages; more may be loaded at the bottom while it is not at the newest. */
    private void showWindow() {
        List<TimedChatMsg> shown = new ArrayList<>();
        boolean newest = ChatMsgWindow.getInstance().copyTo(shown);
        adapter.setItems(shown);
        if (list != null) {
            list.setPullLoadEnable(!newest);
        }
    }
}
