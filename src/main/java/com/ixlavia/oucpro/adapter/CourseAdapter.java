/*
 * Binds course beans to rows of oucpro_item_course in a BaseQuickAdapter list. convert passes each
 * row to bindCourse, which greys out a course whose status is "1" and otherwise shows its progress
 * bar and progress text. The name is bound last, independently of the status.
 */
package com.ixlavia.oucpro.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.oucpro.bean.OucProCourseBean;
import com.gzedu.guokai.zy.R;

public class CourseAdapter extends BaseQuickAdapter<OucProCourseBean> {

    public CourseAdapter() {
        super(R.layout.oucpro_item_course, null);
    }

    protected void bindCourse(BaseViewHolder holder, OucProCourseBean item) {


        // When the status is null or empty, the icon, the title colour and the progress views are
        // left untouched, and only the name below is bound.
        if (!TextUtils.isEmpty(item.getStatus())) {
            // Both checks below test for status "1": the first sets the enter icon and the title
            // colour, the second sets the progress views.
            if (item.getStatus().equals("1")) {
                //状态未开课
                holder.setText(R.id.itv_enter_icon, " ");
                holder.setTextColor(R.id.txt_title, Color.parseColor("#999999"));
            } else {
                holder.setText(R.id.itv_enter_icon, "Q");
                holder.setTextColor(R.id.txt_title, Color.BLACK);
            }

            if ("1".equals(item.getStatus())) {
                holder.setText(R.id.txt_progress, "暂未开放");
                holder.setVisible(R.id.pb_progress, false);
                holder.setTextColor(R.id.txt_progress, Color.parseColor("#999999"));
                holder.setVisible(R.id.progress_no_study, true);
            } else {
                // Progress below 1 counts as not studied; for example, 0 shows "未学习" with the bar
                // at 0. Otherwise the raw value is shown followed by "%", and the bar gets the
                // value cast to int.
                if (item.getProgress() < 1) {
                    holder.setText(R.id.txt_progress, "未学习");
                    holder.setVisible(R.id.pb_progress, true);
                    holder.setTextColor(R.id.txt_progress, Color.WHITE);
                    holder.setVisible(R.id.progress_no_study, false);
                    holder.setProgress(R.id.pb_progress, 0);
                } else {
                    holder.setText(R.id.txt_progress, String.format("已学%s", item.getProgress() + "%"));
                    holder.setVisible(R.id.pb_progress, true);
                    holder.setTextColor(R.id.txt_progress, Color.WHITE);
                    holder.setProgress(R.id.pb_progress, (int) item.getProgress());
                    holder.setVisible(R.id.progress_no_study, false);
                }
            }

        }

        // A null or empty name leaves whatever text the title view already had.
        if (!TextUtils.isEmpty(item.getName()))
            holder.setText(R.id.txt_title, item.getName());
    }

    @Override
    protected void convert(BaseViewHolder helper, OucProCourseBean item) {
        bindCourse(helper, item);
    }
}
