package com.ixlavia.study.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyQuestionReplyBean;
import com.ixlavia.study.widget.StudyQuestionCommentView;

public class StudyQuestionReplyAdapter extends BaseQuickAdapter {


    public StudyQuestionReplyAdapter() {
        super(R.layout.study_item_questiondetail, null);
    }

    /**
     * Each text is set only when non-empty. An empty or null value leaves the view's current text
     * unchanged.
     */
    protected void bindReply(BaseViewHolder holder, StudyQuestionReplyBean bean) {
        //内容
        if (!TextUtils.isEmpty(bean.getReplycontent())){
            holder.setText(R.id.txt_content_answer, bean.getReplycontent());
        }
        //姓名
        if (!TextUtils.isEmpty(bean.getName())){
            holder.setText(R.id.txt_real_name_answer, bean.getName());
        }
        //时间
        if(!TextUtils.isEmpty(bean.getDate())){
            holder.setText(R.id.txt_time_answer, bean.getDate());
        }

        //有评论时才设置评论列表
        if (bean.getComments()!=null && bean.getComments().size()!=0){
            StudyQuestionCommentView replyCommentView = holder.getView(R.id.commentView);
            replyCommentView.setReplyCommentList(bean.getComments());
        }
    }



    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // Items must be StudyQuestionReplyBean, or the cast throws.
        bindReply(baseViewHolder, (StudyQuestionReplyBean) o);
    }
}
