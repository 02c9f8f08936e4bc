/*
 * Hosts a chat panel: it inflates chat_view_layout into this FrameLayout, then looks up the send
 * button, expression button, input field, reply-target label and an XListView whose header holds a
 * query-self toggle. Every constructor runs init, which adds the inflated view before bindViews,
 * so lookups on this view find its children. Resource ids come from protected getters and the list
 * adapter from createAdapter, so a subclass can swap layouts, strings or adapter without changing
 * the binding code. The view registers itself as click, scroll, page, item and refresh listener,
 * and those callback bodies are empty.
 */
package com.ixlavia.geesen.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gensee.adapter.ItemListAdapter;
import com.ixlavia.geesen.R;
import com.ixlavia.geesen.adapter.ChatListAdapter;
import com.gensee.entity.UserInfo;
import com.gensee.view.ChatEditText;
import com.gensee.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天页面
 *
 */
public class LiveChatView extends FrameLayout implements ViewPager.OnPageChangeListener,
        View.OnClickListener, AbsListView.OnScrollListener, ItemListAdapter.ItemListener, XListView.IXListViewListener {
    private RelativeLayout relTip;
    private TextView tvTip;
    private TextView tvChatTo;
    private Button sendBtn;
    private ImageButton expressionBtn;
    private XListView chatListView;
    private TextView querySelfTv;
    /**
     * Protected so subclasses can reach the input field.
     */
    protected ChatEditText chatEdit;
    private List<UserInfo> users;
    private ItemListAdapter adapter;

    public LiveChatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public LiveChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LiveChatView(Context context) {
        super(context);
        init(context);
    }

    /**
     * 绑定好控件事件
     *
     * @param view
     */
    private void bindViews(View view) {
        // The first three lookups use the inflated view and the rest use this; both reach the same
        // children because init has already added view to this layout.
        relTip = (RelativeLayout) view.findViewById(getRelTipId());
        tvTip = (TextView) view.findViewById(getTvTipId());
        tvChatTo = (TextView) view.findViewById(getTvChatToId());
        tvChatTo.setOnClickListener(this);
        sendBtn = (Button) findViewById(getSendBtnId());
        sendBtn.setOnClickListener(this);
        expressionBtn = (ImageButton) findViewById(getExpressionBtnId());
        expressionBtn.setOnClickListener(this);
        chatEdit = (ChatEditText) findViewById(getChatEditId());

        // Pull-to-load-more is turned off, and header and footer dividers are hidden so the header
        // row sits flush with the messages.
        chatListView = (XListView) findViewById(getChatLvId());
        chatListView.setOnScrollListener(this);
        chatListView.setXListViewListener(this);
        chatListView.setPullLoadEnable(false);
        chatListView.setHeaderDividersEnabled(false);
        chatListView.setFooterDividersEnabled(false);

        // Inflated with a null parent, so the header root's own layout_* attributes are not
        // applied.
        View headerView = LayoutInflater.from(getContext()).inflate(
                getChatLvHeadViewId(), null);
        // The header is added before setAdapter, an order that older ListView versions require for
        // header views.
        chatListView.addHeaderView(headerView);

        // createAdapter defaults to ChatListAdapter; the adapter reports item events back to this
        // view through ItemListener.
        adapter = createAdapter(getContext());
        adapter.setListener(this);
        chatListView.setAdapter(adapter);

        querySelfTv = (TextView) headerView
                .findViewById(getQuerySelfTvId());
        querySelfTv.setOnClickListener(this);
        // The query-self toggle starts unselected.
        querySelfTv.setSelected(false);

        // A new, empty list is created each time the views are bound.
        users = new ArrayList<UserInfo>();
        // 表示房间所有人的用户
        UserInfo emptyAttendee = new UserInfo();
        emptyAttendee.setUserId(-1000L);
        emptyAttendee.setName(getContext().getResources().getString(
                getChatPublicTvId()));
    }

    /**
     * Each of these getters returns one fixed resource id for a view, string, layout or drawable;
     * overriding one in a subclass redirects only that lookup.
     */
    protected int getSendBtnId() {
        return R.id.sendbutton;
    }

    protected int getExpressionBtnId() {
        return R.id.expressionbuttton;
    }

    protected int getChatEditId() {
        return R.id.edittalking;
    }

    protected int getChatLvId() {
        return R.id.gs_talkingcontext;
    }

    protected int getQuerySelfTvId() {
        return R.id.looktaking_tv;
    }

    protected int getRelTipId() {
        return R.id.rl_tip;
    }

    protected int getTvTipId() {
        return R.id.tv_tip;
    }

    protected int getTvChatToId() {
        return R.id.chat_to_tv;
    }

    protected int getRelTipStrId() {
        return R.string.query_self_tip;
    }

    protected int getChatToSelfStrId() {
        return R.string.chat_not_to_self;
    }

    protected int getSendMsgNotNullId() {
        return R.string.chat_msg_not_null;
    }

    protected int getSelfInfoNullId() {
        return R.string.chat_self_null;
    }

    protected int getPublishPlayingStrId() {
        return R.string.live_playing;
    }

    protected int getPublishPauseStrId() {
        return R.string.live_pause;
    }

    protected int getChatEnableStrId() {
        return R.string.chat_enable;
    }

    protected int getChatDisableStrId() {
        return R.string.chat_disable;
    }

    protected int getChatPublicTvId() {
        return R.string.allname;
    }

    protected int getChatLvHeadViewId() {
        return R.layout.chat_view_header_layout;
    }

    protected int getExpressionGvId() {
        return R.id.allexpressionGrid;
    }

    protected int getExpressionIndexLyId() {
        return R.id.chatexpressaddimg;
    }

    protected int getExpressionIndexSelectIvId() {
        return R.drawable.chat_viewpage_fource;
    }

    protected int getExpressionIndexUnSelectIvId() {
        return R.drawable.chat_viewpage_unfource;
    }

    protected int getExpressionLyId() {
        return R.id.viewpageexpressionlinear;
    }

    protected int getExpressionPagerId() {
        return R.layout.chat_gridview_expression_layout;
    }

    protected int getExpressionVpId() {
        return R.id.viewpager;
    }

    /**
     * Overridable factory; bindViews calls it once per instance and then sets this view as the
     * adapter's listener.
     */
    protected ItemListAdapter createAdapter(Context context) {
        return new ChatListAdapter(context);
    }

    /**
     * Order matters: the layout is attached first, matching the parent in both directions, and
     * only then bound.
     */
    private void init(Context context) {
        View view = inflateLayout(context);
        addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        bindViews(view);
    }

    private View inflateLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so init supplies the match-parent layout params when it adds
        // the view.
        return inflater.inflate(R.layout.chat_view_layout, null);
    }

    /**
     * Returns the constant 0 regardless of any chat state.
     */
    public long getSelfId() {
        return 0;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Clicks from the chat-to label, the send and expression buttons and the query-self header all
     * arrive here; the body takes no action.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Receives XListView's refresh and load-more events, registered in bindViews; both bodies are
     * empty.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

}
