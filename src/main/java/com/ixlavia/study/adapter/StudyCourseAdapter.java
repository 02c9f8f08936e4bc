/*
 * Shows a sectioned course list through a multi-item quick adapter: type-1 rows show a section
 * header name, and type-2 rows show one activity with its name, type label, required-score badge
 * and completion state. Each data entry is cast to StudySectionActBean in convert and passed to
 * bindSection, which switches on the row's view type. Completion records are kept apart from the
 * data and matched to activities by act id on every bind. Because of that, setCompletions can be
 * called after the data is set, and it redraws all rows.
 */
package com.ixlavia.study.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyActCompletionBean;
import com.ixlavia.study.bean.StudySectionActBean;
import com.ixlavia.study.widget.StudyProgressView;

import java.util.ArrayList;
import java.util.List;

/**
 * 必修显示总分，选修隐藏总分
 */
public class StudyCourseAdapter extends BaseMultiItemQuickAdapter{

    /**
     * Completion records looked up by activity id during binding; starts empty and is replaced as
     * a whole by setCompletions.
     */
    private List<StudyActCompletionBean> completions;

    /**
     * The data list goes to the base adapter; each entry's item type must be 1 or 2 to have a
     * layout registered here.
     */
    public StudyCourseAdapter(List data) {
        super(data);
        completions = new ArrayList<>();
        // 1: 章节头, 2: 活动
        addItemType(1, R.layout.study_course_item_head);
        addItemType(2, R.layout.study_course_item);
    }

    /**
     * Linear scan that returns the first record whose act id equals the given id, or null when the
     * list is null, empty or has no match; the given id may be null because it is only the
     * argument of equals.
     */
    public StudyActCompletionBean findCompletionByActId(String act_id){
        if (completions == null || completions.size() == 0){
            return null;
        }
        for (int i =0; i < completions.size(); i++){
            if (completions.get(i).getAct_id().equals(act_id)){
                return completions.get(i);
            }
        }
        return null;
    }

    /**
     * Clears the adapter's list in place and redraws, and does nothing when the list is already
     * null or empty.
     */
    public void clearData(){
        if (getData()!=null && getData().size()>0){
            getData().clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Header rows set only the section name; activity rows fill each field below and clear text
     * when a value is empty, so a reused row does not show an earlier row's text.
     */
    protected void bindSection(BaseViewHolder helper, StudySectionActBean bean){
        switch (helper.getItemViewType()){
            case 1:
                helper.setText(R.id.courseName, bean.pinnedHeaderName);
                break;
            case 2:
                if (!TextUtils.isEmpty(bean.getACT_NAME())){
                    helper.setText(R.id.title, bean.getACT_NAME());
                } else {
                    helper.setText(R.id.title, "");
                }
                if (!TextUtils.isEmpty(bean.getACT_TYPE_NAME()) && (!TextUtils.isEmpty(bean.getNEED_TYPE_CODE()))){
                    // "Y" labels the activity as required and "N" as elective. Any other code
                    // leaves the time text unchanged; an empty type name or code clears it.
                    if (bean.getNEED_TYPE_CODE().equals("Y")){
                        helper.setText(R.id.time, bean.getACT_TYPE_NAME() + " · " +"必修");
                    }else if (bean.getNEED_TYPE_CODE().equals("N")){
                        helper.setText(R.id.time, bean.getACT_TYPE_NAME() + " · "+ "选修");
                    }
                } else {
                    helper.setText(R.id.time, "");
                }

                //NEED_TYPE_CODE为Y时显示评分，否则隐藏
                //处理评分显示状态
                if (!TextUtils.isEmpty(bean.getNEED_TYPE_CODE()) && !bean.getNEED_TYPE_CODE().equals("")) {
                    if (bean.getNEED_TYPE_CODE().equals("Y")) {
                        // A null or empty need point shows "0" in the badge; for example,
                        // NEED_POINT "" gives a total of 0.
                        if (bean.getNEED_POINT()!=null && bean.getNEED_POINT().length() != 0) {
                            helper.setText(R.id.totalScore, bean.getNEED_POINT());
                        } else {
                            helper.setText(R.id.totalScore, "0");
                        }
                        helper.getView(R.id.viewstub_score).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.viewstub_score).setVisibility(View.GONE);
                    }
                } else {
                    helper.getView(R.id.viewstub_score).setVisibility(View.GONE);
                }


                // When no completion matches, the score and state views keep whatever an earlier
                // bind left in them.
                StudyActCompletionBean completion = findCompletionByActId(bean.getACT_ID());
                if (completion != null) {
                    if (completion.getPoint() != null) {
                        helper.setText(R.id.score, completion.getPoint());
                    } else {
                        helper.setText(R.id.score, "0");
                    }
                    // Pro_over picks the state. "Y" and "N" show the state icon with the
                    // btn_wancheng or btn_cuowu image, "" shows the progress bar at 0, and any
                    // other value is parsed as a float and passed as is, so "0.5" gives
                    // setPercent(0.5F). Each branch shows one of the icon and the bar and hides
                    // the other.
                    if (completion.getPro_over() != null) {
                        if (completion.getPro_over().equals("Y")) {
                            helper.getView(R.id.stateIcon).setVisibility(View.VISIBLE);
                            ((ImageView)helper.getView(R.id.stateIcon)).setImageResource(R.mipmap.btn_wancheng);
                            helper.getView(R.id.stateBar).setVisibility(View.GONE);
                        } else if (completion.getPro_over().equals("")) {
                            helper.getView(R.id.stateBar).setVisibility(View.VISIBLE);
                            ((StudyProgressView)helper.getView(R.id.stateBar)).setPercent(0.0F);
                            // invalidate makes the progress view redraw with the new percent.
                            helper.getView(R.id.stateBar).invalidate();
                            helper.getView(R.id.stateIcon).setVisibility(View.GONE);
                        } else if (completion.getPro_over().equals("N")){
                            helper.getView(R.id.stateIcon).setVisibility(View.VISIBLE);
                            ((ImageView)helper.getView(R.id.stateIcon)).setImageResource(R.mipmap.btn_cuowu);
                            helper.getView(R.id.stateBar).setVisibility(View.GONE);
                        } else {
                            float pro_over = Float.parseFloat(completion.getPro_over());
                            helper.getView(R.id.stateBar).setVisibility(View.VISIBLE);
                            ((StudyProgressView)helper.getView(R.id.stateBar)).setPercent(pro_over);
                            helper.getView(R.id.stateBar).invalidate();
                            helper.getView(R.id.stateIcon).setVisibility(View.GONE);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Stores the list by reference and rebinds all rows, since any row may match a record in the
     * new list.
     */
    public void setCompletions(List<StudyActCompletionBean> completions) {
        this.completions = completions;
        notifyDataSetChanged();
    }

    /**
     * Called by the base adapter for each row it binds.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, MultiItemEntity multiItemEntity) {
        bindSection(baseViewHolder, (StudySectionActBean) multiItemEntity);
    }
}
