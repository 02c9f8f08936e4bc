/*
 * Fills an item_living_layout row from a BeanLiveInfo, one text view per field, each with a
 * constant label or unit around the value. BaseQuickAdapter calls convert for each row, and
 * convert delegates to bindLiveInfo.
 */
package com.ixlavia.geesen.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.geesen.R;
import com.ixlavia.geesen.bean.BeanLiveInfo;

public class LiveInfoAdapter extends BaseQuickAdapter<BeanLiveInfo> {

    public LiveInfoAdapter() {
        super(R.layout.item_living_layout, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanLiveInfo item) {
        bindLiveInfo(helper, item);
    }


    protected void bindLiveInfo(BaseViewHolder helper, BeanLiveInfo item) {
        helper.setText(R.id.month, item.getMonth() + "月");
        // Only the date is set without a label. The other fields are built by string
        // concatenation, so a null value there shows as the text null.
        helper.setText(R.id.date, item.getDate());
        helper.setText(R.id.course, "[在线辅导]" + item.getCourseName());
        helper.setText(R.id.teacher, "辅导老师：" + item.getTeacherName());
        helper.setText(R.id.counts, "辅导人数：" + item.getTutorCount() + "人");
        helper.setText(R.id.tv_starTime, "辅导开始时间：" + item.getStartTime());
        helper.setText(R.id.tv_overTime, "辅导结束时间：" + item.getEndTime());
    }
}
