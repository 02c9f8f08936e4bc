/*
 * Binds question reply rows: convert casts each data entry to StudyQuestionReplyBean, and
 * bindReply fills the answer text, author, time and the nested comment view.
 */
package com.ixlavia.study.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyQuestionReplyBean;
import com.ixlavia.study.widget.StudyQuestionCommentView;

public class StudyQuestionReplyAdapter extends BaseQuickAdapter {


    public StudyQuestionReplyAdapter() {
        // Built with no data; the layout must contain a StudyQuestionCommentView with id
        // commentView, because bindReply casts to that type.
        super(R.layout.study_item_questiondetail, null);
    }

    /**
     * Each text is set when non-empty and cleared otherwise, and a reply without comments clears
     * the comment list, so a reused row keeps nothing of the reply it showed.
     */
    protected void bindReply(BaseViewHolder holder, StudyQuestionReplyBean bean) {
        //内容
        if (!TextUtils.isEmpty(bean.getReplycontent())){
            holder.setText(R.id.txt_content_answer, bean.getReplycontent());
        } else {
            holder.setText(R.id.txt_content_answer, "");
        }
        //姓名
        if (!TextUtils.isEmpty(bean.getName())){
            holder.setText(R.id.txt_real_name_answer, bean.getName());
        } else {
            holder.setText(R.id.txt_real_name_answer, "");
        }
        //时间
        if(!TextUtils.isEmpty(bean.getDate())){
            holder.setText(R.id.txt_time_answer, bean.getDate());
        } else {
            holder.setText(R.id.txt_time_answer, "");
        }

        //有评论时才设置评论列表
        if (bean.getComments()!=null && bean.getComments().size()!=0){
            StudyQuestionCommentView replyCommentView = holder.getView(R.id.commentView);
            replyCommentView.setReplyCommentList(bean.getComments());
        } else {
            ((StudyQuestionCommentView) holder.getView(R.id.commentView)).removeAllViews();
        }
    }



    /**
     * Entries of any other type fail the cast at bind time.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindReply(baseViewHolder, (StudyQuestionReplyBean) o);
    }
}
