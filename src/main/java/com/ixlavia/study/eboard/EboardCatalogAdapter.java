/*
 * Binds one row of the e-board activity catalog: the title, the type name, an optional score block
 * and a completion state. The state is shown either as a progress bar or as a done or wrong icon.
 * The adapter is built with the row layout and no initial data. The list calls convert for each
 * visible row, and convert casts the item and hands it to bindActivity, which sets every view from
 * that one bean.
 */
package com.ixlavia.study.eboard;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyEboardActBean;
import com.ixlavia.study.widget.StudyProgressView;

public class EboardCatalogAdapter extends BaseQuickAdapter {

    public EboardCatalogAdapter() {
        super(R.layout.study_eboardcatalog_item,null);
    }

    protected void bindActivity(BaseViewHolder holder,StudyEboardActBean item){
        // An empty name is written as "" so that a recycled row does not keep the previous row's
        // title; the same applies to the type name below.
        if (!TextUtils.isEmpty(item.getACT_NAME())){
            holder.setText(R.id.title,item.getACT_NAME());
        }else{
            holder.setText(R.id.title,"");
        }

        if (!TextUtils.isEmpty(item.getACT_TYPE_NAME())){
            holder.setText(R.id.time,item.getACT_TYPE_NAME());
        }else{
            holder.setText(R.id.time,"");
        }

        // The score block is shown only for NEED_TYPE_CODE "Y" and hidden for "N". An empty code
        // or any other value leaves it as it was. Its stub is inflated once, while its scores are
        // not there yet.
        if (!TextUtils.isEmpty(item.getNEED_TYPE_CODE())) {
            if (holder.getView(R.id.totalScore) == null) {
                ((ViewStub) holder.getView(R.id.viewstub_score)).inflate();
            }
            if (item.getNEED_TYPE_CODE().equals("N")) {
                holder.getView(R.id.viewstub_score).setVisibility(View.GONE);
            } else if (item.getNEED_TYPE_CODE().equals("Y")) {
                holder.getView(R.id.viewstub_score).setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(item.getNEED_POINT())) {
                    holder.setText(R.id.totalScore, "0");
                } else {
                    holder.setText(R.id.totalScore, item.getNEED_POINT());
                }

                if (TextUtils.isEmpty(item.getPOINT())){
                    holder.setText(R.id.score,"0");
                }else{
                    holder.setText(R.id.score,item.getPOINT());
                }
            }
        }

        // PRO_OVER picks one of four states. "" gives an empty bar, "N" gives the wrong icon, "Y"
        // gives the done icon, and any other text is parsed as a bar percent. In each case the bar
        // and the icon are toggled together, so only one of them is visible.
        if (item.getPRO_OVER().equals("")){
            holder.setVisible(R.id.stateBar,true);
            holder.setVisible(R.id.stateIcon,false);
            ((StudyProgressView)(holder.getView(R.id.stateBar))).setPercent(0.0F);
            // invalidate asks the view to redraw, so the percent just set is drawn at once.
            holder.getView(R.id.stateBar).invalidate();
        }else if (item.getPRO_OVER().equals("N")){
            holder.setVisible(R.id.stateBar,false);
            holder.setVisible(R.id.stateIcon,true);
            holder.setBackgroundRes(R.id.stateIcon,R.mipmap.btn_cuowu);
        }else if (item.getPRO_OVER().equals("Y")){
            holder.setVisible(R.id.stateBar,false);
            holder.setVisible(R.id.stateIcon,true);
            holder.setBackgroundRes(R.id.stateIcon,R.mipmap.btn_wancheng);
            // The score view exists only after the stub has been inflated, so the check keeps a
            // finished row without a score block from writing to a missing view. An empty POINT is
            // shown as "0".
            if (holder.getView(R.id.score) != null){
                if (TextUtils.isEmpty(item.getPOINT())){
                    holder.setText(R.id.score,"0");
                }else{
                    holder.setText(R.id.score,item.getPOINT());
                }
            }
        }else{
            // any other value is a numeric progress
            holder.setVisible(R.id.stateBar,true);
            holder.setVisible(R.id.stateIcon,false);
            // For example, "45.5" sets the bar to 45.5F, while "abc" reaches the catch and resets
            // the bar to 0.
            try {
                // Text that is not a float falls back to 0.
                float percent = Float.parseFloat(item.getPRO_OVER());
                ((StudyProgressView)(holder.getView(R.id.stateBar))).setPercent(percent);
                holder.getView(R.id.stateBar).invalidate();
            }catch (Exception e){
                e.printStackTrace();
                ((StudyProgressView)(holder.getView(R.id.stateBar))).setPercent(0.0F);
                holder.getView(R.id.stateBar).invalidate();
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // Every item must be a StudyEboardActBean; any other type fails this cast with a
        // ClassCastException.
        bindActivity(holder, (StudyEboardActBean) item);
    }
}
