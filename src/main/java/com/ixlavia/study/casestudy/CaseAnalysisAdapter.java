/*
 * Shows a learner's own case-analysis answers as list rows: convert casts each item to
 * StudyMyCaseAnalysisBean and hands it to bindAnalysis. bindAnalysis fills the avatar, title,
 * rich-text answer and time, then picks one of three grading states from SCORE_POINT. A score of
 * 60 or more shows the grade and the teacher's comments. A lower score, or no score yet, shows a
 * button whose click posts a StudyUpdateMyAnalyseEvent on the default EventBus for its subscribers
 * to handle.
 */
package com.ixlavia.study.casestudy;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.androidbase.ImageLoaderUtil;
import com.ixlavia.androidbase.utils.VerifyTool;
import com.ixlavia.androidbase.widget.CircleImageView;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyMyCaseAnalysisBean;
import com.ixlavia.study.event.StudyUpdateMyAnalyseEvent;
import com.zzhoujay.richtext.RichText;

import org.greenrobot.eventbus.EventBus;

public class CaseAnalysisAdapter extends BaseQuickAdapter {


    public CaseAnalysisAdapter() {
        super(R.layout.study_mycaseanalysis_item, null);
    }


    protected void bindAnalysis(final BaseViewHolder holder, StudyMyCaseAnalysisBean bean) {

        // The avatar URL is loaded only when it is non-empty and VerifyTool.IsUrl accepts it.
        // Otherwise the loader gets null, so the head drawable replaces any picture left over from
        // a recycled row.
        if (bean.getIMG_PATH() != null && bean.getIMG_PATH().length() != 0 && VerifyTool.IsUrl(bean.getIMG_PATH())) {
            ImageLoaderUtil.loadImageWithPlaceholder(
                    bean.getIMG_PATH(),
                    (CircleImageView) holder.getView(R.id.replyIcon),
                    R.mipmap.head, R.mipmap.head);
        } else {
            ImageLoaderUtil.loadImageWithPlaceholder(null, (CircleImageView) holder.getView(R.id.replyIcon), R.mipmap.head, R.mipmap.head);
        }
        // Each text field is cleared when its value is null or empty, so a reused row never shows
        // the previous item's text.
        if (bean.getREPLY_TITLE() != null && bean.getREPLY_TITLE().length() != 0) {
            holder.setText(R.id.replyProblem, bean.getREPLY_TITLE());
        } else {
            holder.setText(R.id.replyProblem, "");
        }

        if (bean.getREPLY_CONTENT() != null && bean.getREPLY_CONTENT().length() != 0) {
            RichText.from(bean.getREPLY_CONTENT()).clickable(false).into(((TextView) holder.getView(R.id.replyReq)));
        } else {
            holder.setText(R.id.replyReq, "");
        }

        if (bean.getCREATED_DT() != null && bean.getCREATED_DT().length() != 0) {
            holder.setText(R.id.replyTime, bean.getCREATED_DT());

        } else {
            holder.setText(R.id.replyTime, "");
        }

        // A null or empty score means the answer is not graded yet, and the row falls to the
        // pending branch at the end.
        if (bean.getSCORE_POINT() != null && bean.getSCORE_POINT().length() != 0) {

            // SCORE_POINT must hold a number; any other text makes Double.parseDouble throw
            // NumberFormatException.
            double score = Double.parseDouble(bean.getSCORE_POINT());
            if (score >= 60) {
                holder.setText(R.id.teacherIcon, "A");

                // Grade bands are 90 and up excellent, 80 up to 90 good, and 60 up to 80 pass. For
                // example, 85 gives the good label and 72 the pass label, and the score text is
                // shown as received.
                if (score >= 80 && score < 90)
                    holder.setText(R.id.teacherText, "老师己评：" + bean.getSCORE_POINT() + "，良好");
                else if (score >= 90)
                    holder.setText(R.id.teacherText, "老师己评：" + bean.getSCORE_POINT() + "，优秀");
                else
                    holder.setText(R.id.teacherText, "老师己评：" + bean.getSCORE_POINT() + "，合格");

                // A passed answer needs no rework, so the button is removed from the layout and
                // the comments and divider are shown.
                holder.getView(R.id.teacherBtn).setVisibility(View.GONE);
                holder.setVisible(R.id.teacherMarkText, true);
                RichText.from(bean.getTCHR_COMMENTS()).into(((TextView) holder.getView(R.id.teacherMarkText)));

                holder.setVisible(R.id.line, true);
            } else {
                holder.setText(R.id.teacherIcon, "A");
                holder.setText(R.id.teacherText, "老师己评：" + bean.getSCORE_POINT() + "，不及格");
                holder.setVisible(R.id.teacherBtn, true);
                holder.setText(R.id.teacherBtn, "重写");
                holder.setOnClickListener(R.id.teacherBtn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not bind time, so it matches the
                        // row's current place after inserts or removals.
                        EventBus.getDefault().post(new StudyUpdateMyAnalyseEvent(holder.getAdapterPosition()));

                    }
                });
                holder.setVisible(R.id.teacherMarkText, true);
                RichText.from(bean.getTCHR_COMMENTS()).into(((TextView) holder.getView(R.id.teacherMarkText)));

                holder.setVisible(R.id.line, true);
            }


        } else {
            // An ungraded answer shows a waiting label and an edit button that posts the same
            // event type as the rewrite button.
            holder.setText(R.id.teacherIcon, "A");
            holder.setText(R.id.teacherText, "请等待老师评分");
            holder.setVisible(R.id.teacherBtn, true);
            holder.setText(R.id.teacherBtn, "修改");
            holder.setOnClickListener(R.id.teacherBtn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new StudyUpdateMyAnalyseEvent(holder.getAdapterPosition()));
                }
            });
            // With no grade there are no teacher comments, so the comment view and the divider are
            // removed from the layout.
            holder.getView(R.id.teacherMarkText).setVisibility(View.GONE);
            holder.getView(R.id.line).setVisibility(View.GONE);


        }


    }

    /**
     * Every item must be a StudyMyCaseAnalysisBean; any other type fails the cast with
     * ClassCastException.
     */
    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        this.bindAnalysis(holder, (StudyMyCaseAnalysisBean) o);
    }
}
