package com.ixlavia.study.eboard;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.study.StudyResources;
import com.ixlavia.study.bean.StudyEboardActBean;
import com.ixlavia.study.widget.StudyProgressView;

public class EboardCatalogAdapter extends BaseQuickAdapter {

    public EboardCatalogAdapter() {
        super(StudyResources.LayoutIds.study_eboardcatalog_item,null);
    }

    protected void bindActivity(BaseViewHolder holder,StudyEboardActBean item){
        if (!TextUtils.isEmpty(item.getACT_NAME())){
            holder.setText(StudyResources.IdRes.title,item.getACT_NAME());
        }

        if (!TextUtils.isEmpty(item.getACT_TYPE_NAME())){
            holder.setText(StudyResources.IdRes.time,item.getACT_TYPE_NAME());
        }

        // The score block is shown only for NEED_TYPE_CODE "Y" and hidden for "N". An empty code
        // or any other value leaves it as it was.
        if (!TextUtils.isEmpty(item.getNEED_TYPE_CODE())) {
            if (holder.getView(StudyResources.IdRes.viewstub_score) == null) {
                ((ViewStub) holder.getView(StudyResources.IdRes.viewstub_score)).inflate();
            }
            if (item.getNEED_TYPE_CODE().equals("N")) {
                holder.getView(StudyResources.IdRes.viewstub_score).setVisibility(View.GONE);
            } else if (item.getNEED_TYPE_CODE().equals("Y")) {
                holder.getView(StudyResources.IdRes.viewstub_score).setVisibility(View.VISIBLE);
                // Missing required or earned points are shown as "0" rather than blank.
                if (TextUtils.isEmpty(item.getNEED_POINT())) {
                    holder.setText(StudyResources.IdRes.totalScore, "0");
                } else {
                    holder.setText(StudyResources.IdRes.totalScore, item.getNEED_POINT());
                }

                if (TextUtils.isEmpty(item.getPOINT())){
                    holder.setText(StudyResources.IdRes.score,"0");
                }else{
                    holder.setText(StudyResources.IdRes.score,item.getPOINT());
                }
            }
        }

        // getPRO_OVER() must not be null, since equals is called on it directly. An empty value
        // shows the bar at 0.
        if (item.getPRO_OVER().equals("")){
            holder.setVisible(StudyResources.IdRes.stateBar,true);
            holder.setVisible(StudyResources.IdRes.stateIcon,false);
            ((StudyProgressView)(holder.getView(StudyResources.IdRes.stateBar))).setPercent(0.0F);
            holder.getView(StudyResources.IdRes.stateBar).invalidate();
        }else if (item.getPRO_OVER().equals("N")){
            holder.setVisible(StudyResources.IdRes.stateBar,false);
            holder.setVisible(StudyResources.IdRes.stateIcon,true);
            holder.setBackgroundRes(StudyResources.IdRes.stateIcon,StudyResources.IconIds.btn_cuowu);
        }else if (item.getPRO_OVER().equals("Y")){
            holder.setVisible(StudyResources.IdRes.stateBar,false);
            holder.setVisible(StudyResources.IdRes.stateIcon,true);
            holder.setBackgroundRes(StudyResources.IdRes.stateIcon,StudyResources.IconIds.btn_wancheng);
            // The score view may be absent from this row, so the earned points are refreshed only
            // when it exists.
            if (holder.getView(StudyResources.IdRes.score) != null){
                if (TextUtils.isEmpty(item.getPOINT())){
                    holder.setText(StudyResources.IdRes.score,"0");
                }else{
                    holder.setText(StudyResources.IdRes.score,item.getPOINT());
                }
            }
        }else{
            // any other value is a numeric progress
            holder.setVisible(StudyResources.IdRes.stateBar,true);
            holder.setVisible(StudyResources.IdRes.stateIcon,false);
            try {
                // The parsed value is passed negated, so "40" gives setPercent(-40.0). Text that
                // is not a float falls back to 0.
                float percent = Float.parseFloat(item.getPRO_OVER());
                ((StudyProgressView)(holder.getView(StudyResources.IdRes.stateBar))).setPercent(-percent);
                holder.getView(StudyResources.IdRes.stateBar).invalidate();
            }catch (Exception e){
                e.printStackTrace();
                ((StudyProgressView)(holder.getView(StudyResources.IdRes.stateBar))).setPercent(0.0F);
                holder.getView(StudyResources.IdRes.stateBar).invalidate();
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindActivity(holder, (StudyEboardActBean) item);
    }
}
