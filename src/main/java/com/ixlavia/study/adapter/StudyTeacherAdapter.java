/*
 * Binds teacher rows from StudyTeacherBean entries: name, service time, introduction and avatar,
 * plus two click targets. The question target opens StudyAddQuestionActivity through the stored
 * context. The chat target posts a ToIMChatEvent on the default EventBus carrying the teacher's
 * EE_NO and name, and it is hidden when OptionLabels.eeTalkingEnabled is false.
 */
package com.ixlavia.study.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.androidbase.ImageLoaderUtil;
import com.ixlavia.androidbase.utils.event.ToIMChatEvent;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.R;
import com.ixlavia.study.activitys.StudyAddQuestionActivity;
import com.ixlavia.study.bean.StudyTeacherBean;

import org.greenrobot.eventbus.EventBus;

public class StudyTeacherAdapter extends BaseQuickAdapter {


    /**
     * Used only to start the add-question screen, so it must be a context that can start
     * activities.
     */
    private Context context;

    public StudyTeacherAdapter(Context context) {
        super(R.layout.study_teacher_item, null);
        this.context = context;
    }


    protected void bindTeacher(BaseViewHolder helper, final StudyTeacherBean bean) {
        if (!TextUtils.isEmpty(bean.getREALNAME())) {
            helper.setText(R.id.name, bean.getREALNAME() );
        } else {
            helper.setText(R.id.name, "");
        }
        if (!TextUtils.isEmpty(bean.getSERVE_TITME())) {
            // The service time is shown followed by a fixed suffix.
            helper.setText(R.id.serveTime, bean.getSERVE_TITME() + "在线为你服务");
        } else {
            helper.setText(R.id.serveTime, "");
        }
        if (!TextUtils.isEmpty(bean.getTEACHER_MSG())) {
            helper.setText(R.id.introduction, bean.getTEACHER_MSG());
        } else {
            helper.setText(R.id.introduction, "");
        }
        if (!TextUtils.isEmpty(bean.getHEAD())) {
            ImageLoaderUtil.loadImage(bean.getHEAD(), (ImageView) helper.getView(R.id.teacherIcon));
        } else {
            ImageLoaderUtil.loadImage(null, (ImageView) helper.getView(R.id.teacherIcon));
        }

        helper.setOnClickListener(R.id.ll_question, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are attached, so the new screen is not told which teacher was tapped.
                Intent intent = new Intent(context, StudyAddQuestionActivity.class);
                context.startActivity(intent);
            }
        });

        // The chat target is only ever hidden here and never shown again, and its click listener
        // is still set below.
        if (!OptionLabels.eeTalkingEnabled){
            helper.getView(R.id.ll_eeTalking).setVisibility(View.GONE);
            helper.getView(R.id.ll_eeTalking).setClickable(false);
        }


        // The listener captures this row's bean, so the event names the teacher most recently
        // bound to the row.
        helper.setOnClickListener(R.id.ll_eeTalking, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ToIMChatEvent(bean.getEE_NO(), bean.getREALNAME()));
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindTeacher(baseViewHolder, (StudyTeacherBean)o);
    }
}
