/*
 * Binds each StudyCommentSubBean of a reply thread to a row. convert casts the item, and
 * bindSubReply reads its nested StudyCommentSubMapBean to fill the title, rich-text content, user
 * name and time. Each row is also numbered from its list position.
 */
package com.ixlavia.study.discussion;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyCommentSubBean;
import com.ixlavia.study.bean.StudyCommentSubMapBean;
import com.zzhoujay.richtext.RichText;

public class ReplyDetailAdapter extends BaseQuickAdapter {



    public ReplyDetailAdapter() {
        super(R.layout.study_replydetail_item, null);
    }

    protected void bindSubReply(BaseViewHolder holder,StudyCommentSubBean bean)
    {
        // All displayed fields come from this nested map bean, so every item must carry one.
        StudyCommentSubMapBean data=bean.getMap();



        // Title, content, name and time are each set only when non-null and non-empty, and
        // cleared otherwise, so a reused row keeps nothing of the reply it showed.
        if(data.getREPLY_TITLE()!=null&&data.getREPLY_TITLE().length()!=0)
            holder.setText(R.id.commentTitle,data.getREPLY_TITLE());
        else
            holder.setText(R.id.commentTitle,"");

        if(data.getFORUM_CONTENT()!=null&&data.getFORUM_CONTENT().length()!=0) {
            RichText.from(data.getFORUM_CONTENT()).into(((TextView) holder.getView(R.id.commentContent)));
        } else {
            holder.setText(R.id.commentContent,"");
        }

        // The floor number is the layout position plus one, so the first row reads #1 and the
        // third #3. It is set only at bind time and changes only when the row is rebound.
        holder.setText(R.id.commentNum, "#" + (holder.getLayoutPosition() + 1));

        if(data.getUSER_NAME()!=null&&data.getUSER_NAME().length()!=0)
            holder.setText(R.id.commentName,data.getUSER_NAME());
        else
            holder.setText(R.id.commentName,"");

        if(data.getCREATED_DT()!=null&&data.getCREATED_DT().length()!=0)
            holder.setText(R.id.commentTime,data.getCREATED_DT());
        else
            holder.setText(R.id.commentTime,"");



    }

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        this.bindSubReply(holder,(StudyCommentSubBean)o);
    }
}
