package com.ixlavia.geesen.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.geesen.ResourceIds;
import com.ixlavia.geesen.bean.BeanLiveInfo;

/**
 * One tutoring session row. Each field is a fixed Chinese label followed by the bean value.
 */
public class LiveInfoAdapter extends BaseQuickAdapter<BeanLiveInfo> {

    public LiveInfoAdapter() {
        super(ResourceIds.Layout.item_living_layout, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanLiveInfo item) {
        bindLiveInfo(helper, item);
    }


    protected void bindLiveInfo(BaseViewHolder helper, BeanLiveInfo item) {
        // Values are concatenated as they are, so a null field shows as the text "null" after its
        // label.
        helper.setText(ResourceIds.Id.month, item.getMonth() + "月");
        helper.setText(ResourceIds.Id.date, item.getDate());
        helper.setText(ResourceIds.Id.course, "[在线辅导]" + item.getCourseName());
        helper.setText(ResourceIds.Id.teacher, "辅导老师：" + item.getTeacherName());
        helper.setText(ResourceIds.Id.counts, "辅导人数：" + item.getTutorCount() + "人");
        helper.setText(ResourceIds.Id.tv_starTime, "辅导开始时间：" + item.getStartTime());
        helper.setText(ResourceIds.Id.tv_overTime, "辅导结束时间：" + item.getEndTime());
    }
}
