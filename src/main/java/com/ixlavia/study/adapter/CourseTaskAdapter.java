/*
 * Shows a course's tasks as two kinds of rows: type 1 is a header with pinnedHeaderName, and type
 * 2 is a task row. A task row has a title, a status-and-date line, the user's score, an optional
 * total score, and either a status image or a progress bar. bindTaskItem branches on the holder's
 * view type, which the base adapter takes from each item. Date fields made only of digits are
 * treated as epoch milliseconds and shown as yyyy-MM-dd; any other text is shown as given.
 */
package com.ixlavia.study.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixlavia.androidbase.utils.VerifyTool;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyCourseTaskItemBean;
import com.ixlavia.study.widget.StudyProgressView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CourseTaskAdapter extends BaseMultiItemQuickAdapter {

    public CourseTaskAdapter(List data) {
        super(data);
        // These ids must match the item types the beans report, since each one selects a layout.
        addItemType(1, R.layout.study_course_item_head);
        addItemType(2, R.layout.study_course_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        bindTaskItem(helper, (StudyCourseTaskItemBean) item);
    }

    /**
     * 格式化时间
     */
    private String formatDate(long millSec) {
        // Formats in the device's default time zone, so the same millisecond value can show a
        // different day in another zone.
        Date date = new Date(millSec);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return sdf.format(date);
    }

    public void clearData() {
        if (getData() != null) {
            getData().clear();
            notifyDataSetChanged();
        }
    }

    protected void bindTaskItem(BaseViewHolder holder, StudyCourseTaskItemBean item) {
        switch (holder.getItemViewType()) {
            case 1: //头
                holder.setText(R.id.courseName, item.pinnedHeaderName);
                break;
            case 2: //内容
                // Built as an optional status prefix, then the start value followed by "-", then
                // the finish value.
                StringBuffer time = new StringBuffer();
                if (item.getTASK_NAME() != null && item.getTASK_NAME().length() != 0) {
                    holder.setText(R.id.title, item.getTASK_NAME().trim());
                } else {
                    holder.setText(R.id.title, "");
                }


                // "Y" means the chapter is open. A positive required count labels the task
                // required and shows the total score. A count of zero or less labels it elective
                // and hides the score. An empty count adds no label.
                if (item.getDO_FINISH().equals("Y")) {
                    if (!TextUtils.isEmpty(item.getTASK_MUST_ACT_COUNT())) {
                        if (Integer.parseInt(item.getTASK_MUST_ACT_COUNT()) > 0) {
                            //只有必修才显示总分
                            double totalscore=0;
                            if (!TextUtils.isEmpty(item.getTASK_ALL_POINT())){
                                // An empty total stays 0; Double.toString always adds a decimal,
                                // so "85" shows as "85.0".
                                totalscore=Double.parseDouble(item.getTASK_ALL_POINT());
                            }
                            //必修
                            time.append("必修 ");
                            ((TextView)holder.getView(R.id.title)).setTextColor(Color.parseColor("#333333"));
                            holder.setText(R.id.totalScore, Double.toString(totalscore));
                            holder.getView(R.id.viewstub_score).setVisibility(View.VISIBLE);
                        } else {
                            //选修
                            holder.getView(R.id.viewstub_score).setVisibility(View.GONE);
                            time.append("选修 ");
                            ((TextView)holder.getView(R.id.title)).setTextColor(Color.parseColor("#333333"));
                        }
                    }
                } else {
                    //未开放
                    holder.getView(R.id.viewstub_score).setVisibility(View.GONE);
                    // Any DO_FINISH other than "Y" marks the chapter not yet open and hides the
                    // score.
                    time.append("本章暂未开放 ");
                    ((TextView)holder.getView(R.id.title)).setTextColor(Color.parseColor("#333333"));
                }

                // The dash is added with the start value, so a missing finish leaves a trailing
                // dash, and a missing start leaves only the finish.
                if (item.getSTARTED_DT() != null && item.getSTARTED_DT().length() != 0) {
                    if (VerifyTool.isNumeric(item.getSTARTED_DT())) {
                        time.append(formatDate(Long.parseLong(item.getSTARTED_DT())) + "-");
                    } else {
                        time.append(item.getSTARTED_DT() + "-");
                    }
                }

                if (item.getFINISHED_DT() != null && item.getFINISHED_DT().length() != 0) {
                    if (VerifyTool.isNumeric(item.getFINISHED_DT())) {
                        time.append(formatDate(Long.parseLong(item.getFINISHED_DT())));
                    } else {
                        time.append(item.getFINISHED_DT());
                    }
                }
                holder.setText(R.id.time, time);

                // A null score shows as "0".
                if (item.getUSERPOINT() != null) {
                    holder.setText(R.id.score, item.getUSERPOINT());
                } else {
                    holder.setText(R.id.score, "0");
                }

                // PRO_OVER drives the status view. "Y" shows the btn_wancheng image. An empty
                // string shows a bar at 0. "N" shows the btn_cuowu image. Any other value is
                // parsed as the bar's percent, so "45.5" gives 45.5. A null value leaves both
                // views as they were.
                if (item.getPRO_OVER() != null) {
                    if (item.getPRO_OVER().equals("Y")) {
                        holder.getView(R.id.stateIcon).setVisibility(View.VISIBLE);
                        ((ImageView) holder.getView(R.id.stateIcon)).setImageResource(R.mipmap.btn_wancheng);
                        holder.getView(R.id.stateBar).setVisibility(View.GONE);
                    } else if (item.getPRO_OVER().equals("")) {
                        holder.getView(R.id.stateBar).setVisibility(View.VISIBLE);
                        StudyProgressView progressBar = (StudyProgressView) holder.getView(R.id.stateBar);
                        progressBar.setPercent(0);
                        // invalidate forces the bar to redraw with the percent just set.
                        progressBar.invalidate();
                        holder.getView(R.id.stateIcon).setVisibility(View.GONE);
                    } else if (item.getPRO_OVER().equals("N")) {
                        ImageView stateIcon = (ImageView) holder.getView(R.id.stateIcon);
                        holder.getView(R.id.stateIcon).setVisibility(View.VISIBLE);
                        stateIcon.setImageResource(R.mipmap.btn_cuowu);
                        holder.getView(R.id.stateBar).setVisibility(View.GONE);
                    } else {
                        float schedule = Float.parseFloat(item.getPRO_OVER());
                        holder.getView(R.id.stateBar).setVisibility(View.VISIBLE);
                        StudyProgressView progressBar = (StudyProgressView) holder.getView(R.id.stateBar);
                        progressBar.setPercent(schedule);
                        progressBar.invalidate();
                        holder.getView(R.id.stateIcon).setVisibility(View.GONE);
                    }
                }
                break;
        }

    }
}
