/*
 * Shows each LiveInfoItem as a name from getContent and a round avatar in the cricle view. The
 * avatar is loaded from getLabel when that is non-empty and is the bundled head drawable
 * otherwise.
 */
package com.ixlavia.geesen.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.androidbase.ImageLoaderUtil;
import com.ixlavia.androidbase.widget.CircleImageView;
import com.ixlavia.geesen.R;
import com.ixlavia.geesen.bean.LiveInfoListBean;

public class TutorNumberAdapter extends BaseQuickAdapter<LiveInfoListBean.LiveInfoItem> {

    public TutorNumberAdapter() {
        super(R.layout.item_tutor_number, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveInfoListBean.LiveInfoItem item) {
        bindTutor(helper, item);
    }


    protected void bindTutor(BaseViewHolder helper, LiveInfoListBean.LiveInfoItem item) {
        helper.setText(R.id.tv_name, item.getContent());
        if (!TextUtils.isEmpty(item.getLabel())) {
            // head is passed for both drawable arguments of the loader call.
            ImageLoaderUtil.loadImageWithPlaceholder(item.getLabel(), helper.<CircleImageView>getView(R.id.cricle),
                    R.drawable.head, R.drawable.head);
        } else {
            // Setting head explicitly matters for recycled rows, which would otherwise keep the
            // previous row's avatar.
            helper.setImageResource(R.id.cricle, R.drawable.head);
        }

    }
}
