/*
 * Binds question rows from StudyQuestionMapBean entries into one fixed layout, showing the title,
 * content, poster name and the date part of the created time.
 */
package com.ixlavia.study.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyQuestionMapBean;

public class StudyQuestionAdapter extends BaseQuickAdapter<StudyQuestionMapBean>{

    public StudyQuestionAdapter() {
        // Starts with no data; rows arrive through the base adapter's data methods.
        super(R.layout.study_question_item, null);
    }

    public void clearData(){
        if (getData()!=null){
            getData().clear();
            notifyDataSetChanged();
        }
    }

    protected void bindQuestion(BaseViewHolder holder, StudyQuestionMapBean bean){
        //问题标题
        holder.setText(R.id.txt_subject_title, bean.getSUBJECT_TITLE());

        holder.setText(R.id.txt_content, bean.getSUBJECT_CONTENT());

        holder.setText(R.id.txt_real_name, bean.getREALNAME());
		// Keeps the text before the first space, so "A B" gives "A"; a value without a space is
		// shown whole.
		String time = bean.getCREATED_DT().split(" ")[0];
        holder.setText(R.id.txt_time, time);

    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, StudyQuestionMapBean item) {
        bindQuestion(baseViewHolder, item);
    }



}
