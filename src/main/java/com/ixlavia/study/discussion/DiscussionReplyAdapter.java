/*
 * Binds each StudyCommentBean reply to a row showing its title, rich-text body, author, time and
 * avatar, plus its nested sub-comments in a StudyCommentListView. When a reply has sub-comments,
 * the list and its bubble are shown. Clicking index 2 of that list opens
 * StudyDiscussionReplyDetailActivity with a copy of the forum extras plus the reply, its row
 * position, mainWordCount, canComment and a fixed ismyreply marker. If setForumExtras has not been
 * called, that copy starts from an empty Bundle.
 */
package com.ixlavia.study.discussion;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.androidbase.BaseApplication;
import com.ixlavia.androidbase.ImageLoaderUtil;
import com.ixlavia.androidbase.utils.VerifyTool;
import com.ixlavia.androidbase.widget.CircleImageView;
import com.ixlavia.study.R;
import com.ixlavia.study.activitys.StudyDiscussionReplyDetailActivity;
import com.ixlavia.study.bean.StudyCommentBean;
import com.ixlavia.study.widget.StudyCommentListView;
import com.zzhoujay.richtext.RichText;

/**
 * 讨论区-回复适配器
 */

public class DiscussionReplyAdapter extends BaseQuickAdapter {


    /**
     * Passed unchanged to the detail screen as mainWordCount; it stays null when the no-argument
     * constructor is used.
     */
    private String mainWordCount;
    /**
     * Forwarded as canComment; it is false unless the two-argument constructor sets it.
     */
    private boolean canComment;
    /** The forum's ids, rules and counts the detail screen reads, as the list was given them. */
    private Bundle forumExtras = new Bundle();

    public DiscussionReplyAdapter() {
        super(R.layout.study_discussionreply_item, null);
    }


    public DiscussionReplyAdapter(String mainWordCount, boolean canComment) {
        super(R.layout.study_discussionreply_item, null);
        this.mainWordCount = mainWordCount;
        this.canComment = canComment;
    }

    /**
     * Keeps the reference, not a copy. Each click copies the bundle anew, so later changes to the
     * passed bundle reach later launches.
     */
    public void setForumExtras(Bundle forumExtras) {
        this.forumExtras = forumExtras;
    }

    /**
     * Empties the list in place and redraws; a null data list is left alone.
     */
    public void clearData() {
        if (getData() != null) {
            getData().clear();
            notifyDataSetChanged();
        }
    }

    protected void bindReply(final BaseViewHolder holder, final StudyCommentBean bean) {

        holder.setText(R.id.replyTitle, bean.getREPLY_TITLE());
        RichText.from(bean.getFORUM_CONTENT()).clickable(false).into(((TextView) holder.getView(R.id.replyContent)));

        holder.setText(R.id.replyName, bean.getUSER_NAME());
        holder.setText(R.id.replyTime, bean.getCREATED_DT());

        if (bean.getIMG_PATH() != null && bean.getIMG_PATH().length() != 0 && VerifyTool.IsUrl(bean.getIMG_PATH())) {
            // A valid URL loads without the head placeholder that is used for invalid or missing
            // addresses.
            ImageLoaderUtil.loadImage(bean.getIMG_PATH(), (CircleImageView) holder.getView(R.id.replyIcon));
        } else {
            ImageLoaderUtil.loadImageWithPlaceholder(null, (CircleImageView) holder.getView(R.id.replyIcon), R.mipmap.head, R.mipmap.head);
        }

        boolean hasData = false;

        // hasData records whether any sub-comments exist, and it decides the bubble's visibility
        // at the end.
        if (bean.getREPLY_LIST() != null && bean.getREPLY_LIST().size() > 0) {
            hasData = true;
            holder.setVisible(R.id.commentList, true);
            ((StudyCommentListView) holder.getView(R.id.commentList)).setDatas(bean.getREPLY_LIST());
            ((StudyCommentListView) holder.getView(R.id.commentList)).setOnItemClickListener(new StudyCommentListView.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {

                    // Only index 2 of the sub-comment list opens the detail screen; other indices
                    // do nothing.
                    if (position == 2) {
                        //跳转到详细的回复列表
                        Intent intent = new Intent(BaseApplication.getAppContext(), StudyDiscussionReplyDetailActivity.class);
                        // Starting an activity from the application context rather than from an
                        // Activity needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Copying keeps the per-click keys out of the shared forumExtras bundle,
                        // so one reply's data never carries over to the next click.
                        Bundle bundle = new Bundle(forumExtras);
                        bundle.putParcelable("DetailData", bean);
                        bundle.putInt("position", holder.getLayoutPosition());
                        bundle.putString("mainWordCount", mainWordCount);
                        bundle.putString("ismyreply","ismyreply");
                        bundle.putBoolean("canComment", canComment);
                        intent.putExtras(bundle);
                        BaseApplication.getAppContext().startActivity(intent);
                    }

                }
            });


        } else
            holder.setVisible(R.id.commentList, false);


        if (hasData)   //有数据应该展示整个父View
            holder.setVisible(R.id.bubbleLayout, true);
        else
            holder.setVisible(R.id.bubbleLayout, false);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        this.bindReply(holder, (StudyCommentBean) o);
    }
}
