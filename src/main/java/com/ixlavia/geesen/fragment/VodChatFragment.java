/*
 * Shows the chat history of a recorded session in a GSVodChatView, requesting pages through the
 * VodSite given to the constructor. Page 1 is fetched once a vodId is set and VodBaseFragment's
 * lazy-load conditions hold. Later pages follow the view's load-more requests, and showChatList
 * passes each returned page straight to the view.
 */
package com.ixlavia.geesen.fragment;

import android.annotation.SuppressLint;
import android.view.View;

import com.ixlavia.geesen.R;
import com.ixlavia.geesen.bean.LiveVodChatBean;
import com.ixlavia.geesen.widget.GSVodBaseView;
import com.ixlavia.geesen.widget.GSVodChatView;
import com.gensee.vod.VodSite;

/**
 * @des 直播回顾聊天界面
 */
@SuppressLint("ValidFragment")
public class VodChatFragment extends VodBaseFragment {
    private GSVodChatView vodChat;
    private String vodId;
    private VodSite vodSite;

    public VodChatFragment(VodSite vodSite) {
        this.vodSite = vodSite;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_fragment_vod_chat;
    }

    @Override
    protected void initView(View rootView) {
        vodChat = (GSVodChatView) rootView.findViewById(R.id.vod_chat);
        vodChat.setLoadMoreListener(new GSVodBaseView.LoadMoreListener() {
            @Override
            public void onLoadMore(int pageIndex) {
                vodSite.getChatHistory(vodId, pageIndex);
            }
        });
    }

    public void showChatList(LiveVodChatBean chatBean) {
        if (chatBean != null) {
            // A null page is ignored; otherwise the page index and the more flag go to the view
            // together with the rows.
            vodChat.onPageLoaded(chatBean.getPageIndex(), chatBean.getList(), chatBean.isMore());
        }
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
        // Loads now if the tab shows, else when it shows: a load tried before the id came did nothing.
        dataLoaded = false;
        loadData();
    }

    @Override
    protected void loadData() {
        if (shouldLoad() && vodId != null) {
            // Marked before requesting, since setVodId reaches this method outside the base-class
            // paths that set the flag. The view is cleared so page 1 replaces the old rows.
            dataLoaded = true;
            vodChat.clear();
            vodSite.getChatHistory(vodId, 1);
        }
    }
}
