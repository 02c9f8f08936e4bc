package com.ixlavia.geesen.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.ixlavia.geesen.ResourceIds;
import com.ixlavia.geesen.adapter.ChatListAdapter;
import com.ixlavia.geesen.adapter.LibExpressionAdapter;
import com.gensee.adapter.e;
import com.gensee.entity.UserInfo;
import com.gensee.view.ChatEditText;
import com.gensee.view.GSChatView;

import java.util.List;

/**
 * 自定义 聊天 界面
 */
public class GsLiveChatView extends GSChatView {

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
    protected View a(Context context) {
        // The view is inflated with no parent, so layout attributes on its root are not applied
        // here.
        return ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(ResourceIds.layout.chat_view_layout, null);
    }

    @Override
    protected com.gensee.view.a_2 a(View attView, com.gensee.view.a_2.a_3 callback, List<UserInfo> users) {
        return new ChatPopupView(attView, callback, users);
    }

    @Override
    protected com.gensee.a.b a(Context context, e listener, int width, int height) {
        return new LibExpressionAdapter(context, listener, width, height);
    }

    @Override
    protected void a(View chatView) {
        super.a(chatView);
        // sendMessage uses these two fields, so it can only run after this override has set them.
        sendButton = chatView.findViewById(getSendBtnId());
        chatEdit = (ChatEditText) chatView.findViewById(getChatEditId());
    }

    /**
     * 发送 文本消息
     **/
    public void sendMessage(String msg) {
        // Empty or null text is ignored. Otherwise the text goes into the edit box and a tap on
        // send is simulated, so it takes the same path as a user tap.
        if (!TextUtils.isEmpty(msg)) {
            chatEdit.setText(msg);
            onClick(sendButton);
        }
    }
    @Override
    protected com.gensee.a.a_2 b(Context context) {
        return new ChatListAdapter(context);
    }

    @Override
    protected int getChatDisableStrId() {
        return ResourceIds.string.chat_disable;
    }

    @Override
    protected int getChatEditId() {
        return ResourceIds.id.edittalking;
    }

    @Override
    protected int getChatEnableStrId() {
        return ResourceIds.string.chat_enable;
    }

    @Override
    protected int getChatLvHeadViewId() {
        // This returns a layout resource, not a view id.
        return ResourceIds.layout.chat_view_header_layout;
    }

    @Override
    protected int getChatLvId() {
        return ResourceIds.id.gs_talkingcontext;
    }

    @Override
    protected int getChatPublicTvId() {
        // This returns a string resource, not a view id.
        return ResourceIds.string.allname;
    }

    @Override
    protected int getChatToSelfStrId() {
        return ResourceIds.string.chat_not_to_self;
    }

    @Override
    protected int getExpressionBtnId() {
        return ResourceIds.id.expressionbuttton;
    }

    @Override
    protected int getExpressionGvId() {
        return ResourceIds.id.allexpressionGrid;
    }

    @Override
    protected int getExpressionIndexLyId() {
        return ResourceIds.id.chatexpressaddimg;
    }

    @Override
    protected int getExpressionIndexSelectIvId() {
        // This returns a drawable resource, not a view id.
        return ResourceIds.drawable.chat_viewpage_fource;
    }

    @Override
    protected int getExpressionIndexUnSelectIvId() {
        // This returns a drawable resource, not a view id.
        return ResourceIds.drawable.chat_viewpage_unfource;
    }

    @Override
    protected int getExpressionLyId() {
        return ResourceIds.id.viewpageexpressionlinear;
    }

    @Override
    protected int getExpressionPagerId() {
        // This returns a layout resource.
        return ResourceIds.layout.chat_gridview_expression_layout;
    }

    @Override
    protected int getExpressionVpId() {
        return ResourceIds.id.viewpager;
    }

    @Override
    protected int getPublishPauseStrId() {
        return ResourceIds.string.live_pause;
    }

    @Override
    protected int getPublishPlayingStrId() {
        return ResourceIds.string.live_playing;
    }

    @Override
    protected int getQuerySelfTvId() {
        // This is the same view id the QA view returns from getLimitSelfQaId.
        return ResourceIds.id.looktaking_tv;
    }

    @Override
    protected int getRelTipId() {
        return ResourceIds.id.rl_tip;
    }

    @Override
    protected int getRelTipStrId() {
        return ResourceIds.string.query_self_tip;
    }

    @Override
    protected int getSelfInfoNullId() {
        return ResourceIds.string.chat_self_null;
    }

    @Override
    protected int getSendBtnId() {
        return ResourceIds.id.sendbutton;
    }

    @Override
    protected int getSendMsgNotNullId() {
        return ResourceIds.string.chat_msg_not_null;
    }

    @Override
    protected int getTvChatToId() {
        return ResourceIds.id.chat_to_tv;
    }

    @Override
    protected int getTvTipId() {
        return ResourceIds.id.tv_tip;
    }
    /**-----------------------------------------------------------------------------
     * 聊天对象选择 容器
     */
    protected class ChatPopupView extends com.gensee.view.a_2 {

        public ChatPopupView(View attView, com.gensee.view.a_2.a_3 callback, List<UserInfo> users) {
            super(attView, callback, users);
        }

        @Override
        protected int a() {
            return ResourceIds.layout.popchat_layout;
        }

        @Override
        protected int b() {
            return ResourceIds.id.chatlist_pop_title;
        }

        @Override
        protected int c() {
            return ResourceIds.dimen.pop_list_pop_width;
        }

        @Override
        protected int d() {
            return ResourceIds.dimen.pop_list_pop_height;
        }

        @Override
        protected int e() {
            return ResourceIds.dimen.pop_list_item_height;
        }

        @Override
        protected int f() {
            return ResourceIds.layout.popchat_list_item;
        }

        @Override
        protected int g() {
            return ResourceIds.id.chat_use_title;
        }
    }
}
