/*
 * Shows the question-and-answer history of a recorded session, fetched page by page through the
 * VodSite handed to the constructor. Loading waits for both a vodId from setVodId and
 * VodBaseFragment's lazy-load conditions. Once both hold, page 1 is requested, and scrolling for
 * more asks for later pages. showQaList turns each page into display rows for the GSVodQaView.
 */
package com.ixlavia.geesen.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import com.ixlavia.geesen.R;
import com.ixlavia.geesen.bean.AnswerBean;
import com.ixlavia.geesen.bean.LiveVodQaBean;
import com.ixlavia.geesen.util.BitmapUtils;
import com.ixlavia.geesen.widget.GSVodBaseView;
import com.ixlavia.geesen.widget.GSVodQaView;
import com.gensee.entity.QAMsg;
import com.gensee.vod.VodSite;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 直播回顾问答界面
 */
@SuppressLint("ValidFragment")
public class VodAnswerFragment extends VodBaseFragment {
    private GSVodQaView vodQa;
    private String vodId;
    private VodSite vodSite;

    public VodAnswerFragment(VodSite vodSite) {
        this.vodSite = vodSite;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_fragment_vod_qa;
    }

    @Override
    protected void initView(View rootView) {
        vodQa = (GSVodQaView) rootView.findViewById(R.id.vod_qa);
        vodQa.setLoadMoreListener(new GSVodBaseView.LoadMoreListener() {
            @Override
            public void onLoadMore(int pageIndex) {
                vodSite.getQaHistory(vodId, pageIndex);
            }
        });
    }

    public void showQaList(LiveVodQaBean qaBean) {
        if (qaBean != null) {
            List<AnswerBean> answerBeans = new ArrayList<>();
            // Each message yields a question row and, only if it was answered, an answer row. Both
            // rows are marked by whether the asker is the current user, so 3 messages with 2
            // answers give 5 rows.
            for (QAMsg qaMsg : qaBean.getList()) {
                boolean self = BitmapUtils.isSelf(qaMsg.getQuestOwnerName());
                answerBeans.add(new AnswerBean(qaMsg.getQuestOwnerName() + " 问：", qaMsg.getQuestion(), self));
                if (!TextUtils.isEmpty(qaMsg.getAnswer())) {
                    answerBeans.add(new AnswerBean(qaMsg.getAnswerOwner() + " 回答 " + qaMsg.getQuestOwnerName() + "：", qaMsg.getAnswer(), self));
                }
            }

            vodQa.onPageLoaded(qaBean.getPageIndex(), answerBeans, qaBean.isMore());
        }
    }

    /**
     * Loads now if the tab shows, else when it shows: a load tried before the id came did nothing.
     */
    public void setVodId(String vodId) {
        this.vodId = vodId;
        dataLoaded = false;
        loadData();
    }

    @Override
    protected void loadData() {
        if (shouldLoad() && vodId != null) {
            // Set here too because setVodId calls loadData directly, outside the base-class paths
            // that set it after loading. The view is emptied so page 1 starts a fresh list.
            dataLoaded = true;
            vodQa.clear();
            vodSite.getQaHistory(vodId, 1);
        }
    }
}
