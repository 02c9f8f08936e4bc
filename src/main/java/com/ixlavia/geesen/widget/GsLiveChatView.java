/*
 * Fills in the GSChatView base class with this app's chat layout, view ids, strings, emoticon grid
 * adapter, message list adapter and a popup for choosing whom to chat with. initView finds the
 * send button and edit box after base setup, so sendMessage can fill the box and simulate a send
 * tap. Several hooks return a different kind of resource than their names suggest, such as a
 * layout, drawable or string where a view id is named.
 */
package com.ixlavia.geesen.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.ixlavia.geesen.R;
import com.ixlavia.geesen.adapter.ChatListAdapter;
import com.ixlavia.geesen.adapter.LibExpressionAdapter;
import com.gensee.adapter.DrawableClickListener;
import com.gensee.adapter.DrawableGridAdapter;
import com.gensee.adapter.ItemListAdapter;
import com.gensee.entity.UserInfo;
import com.gensee.view.AbsChatToPopView;
import com.gensee.view.ChatEditText;
import com.gensee.view.GSChatView;

import java.util.List;

/**
 * 自定义 聊天 界面
 */
public class GsLiveChatView extends GSChatView {

    /**
     * Used only by sendMessage to trigger the base send handling.
     */
    private View sendButton;

    private ChatEditText chatEdit;

    public GsLiveChatView(Context context) {
        super(context);
    }

    public GsLiveChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GsLiveChatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View getView(Context context) {
        // Inflates without a parent, using the system inflater service, which is what
        // LayoutInflater.from returns as well.
        return ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.chat_view_layout, null);
    }

    @Override
    protected AbsChatToPopView createChatToPopView(View attView, AbsChatToPopView.InterfaceSelarctorName callback, List<UserInfo> users) {
        // Each call builds a new popup over the given anchor view and user list.
        return new ChatPopupView(attView, callback, users);
    }

    @Override
    protected DrawableGridAdapter getGvAvatarAdapter(Context context, DrawableClickListener listener, int start, int count) {
        // start and count are passed to the grid adapter unchanged.
        return new LibExpressionAdapter(context, listener, start, count);
    }

    @Override
    protected void initView(View chatView) {
        // Base setup runs first; the two views are then found through the same id hooks the base
        // class is given.
        super.initView(chatView);
        sendButton = chatView.findViewById(getSendBtnId());
        chatEdit = (ChatEditText) chatView.findViewById(getChatEditId());
    }

    /**
     * 发送 文本消息
     **/
    public void sendMessage(String msg) {
        // Null or empty text is ignored; otherwise the text replaces the edit box content and a
        // send tap is simulated, so initView must have run.
        if (!TextUtils.isEmpty(msg)) {
            chatEdit.setText(msg);
            onClick(sendButton);
        }
    }
    @Override
    protected ItemListAdapter getChatAdapter(Context context) {
        return new ChatListAdapter(context);
    }

    @Override
    protected int getChatDisableStrId() {
        return R.string.chat_disable;
    }

    @Override
    protected int getChatEditId() {
        return R.id.edittalking;
    }

    @Override
    protected int getChatEnableStrId() {
        return R.string.chat_enable;
    }

    @Override
    protected int getChatLvHeadViewId() {
        // Despite the name, returns a layout resource; the QA view uses the same header layout.
        return R.layout.chat_view_header_layout;
    }

    @Override
    protected int getChatLvId() {
        return R.id.gs_talkingcontext;
    }

    @Override
    protected int getChatPublicTvId() {
        // Returns a string resource, not a view id.
        return R.string.allname;
    }

    @Override
    protected int getChatToSelfStrId() {
        return R.string.chat_not_to_self;
    }

    @Override
    protected int getExpressionBtnId() {
        return R.id.expressionbuttton;
    }

    @Override
    protected int getExpressionGvId() {
        return R.id.allexpressionGrid;
    }

    @Override
    protected int getExpressionIndexLyId() {
        return R.id.chatexpressaddimg;
    }

    @Override
    protected int getExpressionIndexSelectIvId() {
        // Drawable resources for the selected and unselected page indicator.
        return R.drawable.chat_viewpage_fource;
    }

    @Override
    protected int getExpressionIndexUnSelectIvId() {
        return R.drawable.chat_viewpage_unfource;
    }

    @Override
    protected int getExpressionLyId() {
        return R.id.viewpageexpressionlinear;
    }

    @Override
    protected int getExpressionPagerId() {
        // A layout resource, not a view id, used for each emoticon page.
        return R.layout.chat_gridview_expression_layout;
    }

    @Override
    protected int getExpressionVpId() {
        return R.id.viewpager;
    }

    @Override
    protected int getPublishPauseStrId() {
        return R.string.live_pause;
    }

    @Override
    protected int getPublishPlayingStrId() {
        return R.string.live_playing;
    }

    @Override
    protected int getQuerySelfTvId() {
        // Same id as the QA view's self-filter hook, as are the tip ids below.
        return R.id.looktaking_tv;
    }

    @Override
    protected int getRelTipId() {
        return R.id.rl_tip;
    }

    @Override
    protected int getRelTipStrId() {
        return R.string.query_self_tip;
    }

    @Override
    protected int getSelfInfoNullId() {
        return R.string.chat_self_null;
    }

    @Override
    protected int getSendBtnId() {
        return R.id.sendbutton;
    }

    @Override
    protected int getSendMsgNotNullId() {
        return R.string.chat_msg_not_null;
    }

    @Override
    protected int getTvChatToId() {
        return R.id.chat_to_tv;
    }

    @Override
    protected int getTvTipId() {
        return R.id.tv_tip;
    }
    /**-----------------------------------------------------------------------------
     * 聊天对象选择 容器
     */
    protected class ChatPopupView extends AbsChatToPopView {

        public ChatPopupView(View attView, AbsChatToPopView.InterfaceSelarctorName callback, List<UserInfo> users) {
            super(attView, callback, users);
        }

        @Override
        protected int getPopChatLayoutId() {
            // Layout inflated for the popup; the list and title ids below are looked up inside it.
            return R.layout.popchat_layout;
        }

        @Override
        protected int getPopChatLvId() {
            return R.id.chatlist_pop_title;
        }

        @Override
        protected int getPopChatWidthId() {
            // Width, height and row height come from dimension resources, not raw pixel values.
            return R.dimen.pop_list_pop_width;
        }

        @Override
        protected int getPopChatHeightId() {
            return R.dimen.pop_list_pop_height;
        }

        @Override
        protected int getPopChatItemHeightId() {
            return R.dimen.pop_list_item_height;
        }

        @Override
        protected int getPopChatListItemLayoutId() {
            return R.layout.popchat_list_item;
        }

        @Override
        protected int getPopChatUserTitleTvId() {
            return R.id.chat_use_title;
        }
    }
}
