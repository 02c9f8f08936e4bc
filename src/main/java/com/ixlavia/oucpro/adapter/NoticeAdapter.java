/*
 * Binds bulletin beans to rows of oucpro_item_notice, showing the title and creation date and
 * toggling a new-notice marker from the read flag. convert delegates to bindNotice, and clearData
 * empties the backing list in place.
 */
package com.ixlavia.oucpro.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.oucpro.bean.OucProBulletinBean;
import com.gzedu.guokai.zy.R;

public class NoticeAdapter extends BaseQuickAdapter<OucProBulletinBean> {

    public NoticeAdapter() {
        super(R.layout.oucpro_item_notice, null);
    }

    /**
     * Clears the list without notifying the adapter, so callers must refresh the view themselves.
     */
    public void clearData(){
        if(getData()!=null){
            getData().clear();
        }
    }

    protected void bindNotice(BaseViewHolder holder, OucProBulletinBean item) {

        if (!TextUtils.isEmpty(item.getBULLETIN_TITLE()))
            holder.setText(R.id.tv_notice_title, item.getBULLETIN_TITLE());
        if (!TextUtils.isEmpty(item.getCREATED_DT()))
            holder.setText(R.id.tv_notice_date, item.getCREATED_DT());

        // Only "Y" hides the marker, and any other non-empty value shows it. A null or empty flag
        // leaves the marker as it was.
        if(!TextUtils.isEmpty(item.getIS_READ())){
            if("Y".equals(item.getIS_READ())){
                holder.getView(R.id.iv_notice_new).setVisibility(View.GONE);
            }else{
                holder.getView(R.id.iv_notice_new).setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, OucProBulletinBean item) {
        bindNotice(helper, item);
    }
}
