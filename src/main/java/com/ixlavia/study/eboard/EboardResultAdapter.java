/*
 * Binds one row of an e-board result list: a success icon chosen from the item's flag, and the
 * item's title. The adapter is built with the row layout and no data, and convert casts each item
 * and passes it to bindResultItem.
 */
package com.ixlavia.study.eboard;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyEboardResultItemBean;

public class EboardResultAdapter extends BaseQuickAdapter {
    public EboardResultAdapter() {
        super(R.layout.study_adapter_videoresult_item,null);
    }

    protected void bindResultItem(BaseViewHolder holder,StudyEboardResultItemBean item){
        // "Y" shows btn_wancheng and "N" shows btn_cuowu. An empty value clears the icon
        // background; any other value leaves it untouched.
        if (!TextUtils.isEmpty(item.getIsSuccess())){
            if (item.getIsSuccess().equals("Y")){
                holder.setBackgroundRes(R.id.stateYNIcon,R.mipmap.btn_wancheng);
            }else if (item.getIsSuccess().equals("N")){
                holder.setBackgroundRes(R.id.stateYNIcon,R.mipmap.btn_cuowu);
            }
        }else{
            holder.setBackgroundRes(R.id.stateYNIcon,0);
        }

        // An empty title is written as "" so that a recycled row does not show the title of the
        // item it held before.
        if (!TextUtils.isEmpty(item.getItemTitle())){
            holder.setText(R.id.topicTitle,item.getItemTitle());
        }else{
            holder.setText(R.id.topicTitle,"");
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // Every item must be a StudyEboardResultItemBean, or this cast throws.
        bindResultItem(holder, (StudyEboardResultItemBean) item);
    }
}
