/*
 * Rebuilds its rows from RoomEngine's list on every show call and marks the entry whose id equals
 * IdcHelper's current value. selectedId is the pending choice: show seeds it, the row click
 * handlers change it, and confirmSelection reads it. The close icon hides the panel without
 * sending anything.
 */
package com.gensee.fastsdk.ui.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gensee.fastsdk.core.IdcHelper;
import com.gensee.fastsdk.core.RoomEngine;
import com.gensee.fastsdk.ui.holder.BaseHolder;
import com.gensee.fastsdk.util.ResourceHelper;
import com.gensee.routine.IDCInfo;

/**
 * Overlay listing the IDC entries from RoomEngine. At most one entry is chosen, and confirming
 * sends it through IdcHelper.
 */
public class IdcSelectPanel extends BaseHolder {
    private ImageView closeView;
    private LinearLayout contentLayout;
    private LinearLayout noDataLayout;
    private Button sureButton;

    /**
     * The empty string means nothing is chosen. An empty or null list in show leaves the previous
     * value untouched.
     */
    private String selectedId = "";

    public IdcSelectPanel(View root, Object args) {
        super(root, args);
    }

    @Override
    protected void initArgs(Object args) {

    }

    @Override
    protected void initViews(Object args) {
        closeView = (ImageView) findView(ResourceHelper.getIdId("gs_idc_close_iv"));
        closeView.setOnClickListener(this);

        contentLayout = (LinearLayout) findView(ResourceHelper.getIdId("gs_idc_content_ly"));
        noDataLayout = (LinearLayout) findView(ResourceHelper.getIdId("gs_idc_no_data_ly"));

        sureButton = (Button) findView(ResourceHelper.getIdId("gs_idc_sure_btn"));
        sureButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both ids are looked up by name on each click rather than cached.
        if (v.getId() == ResourceHelper.getIdId("gs_idc_close_iv")) {
            hide();
        } else if (v.getId() == ResourceHelper.getIdId("gs_idc_sure_btn")) {
            confirmSelection();
        }
    }

    private void confirmSelection() {
        // Sends only when something is chosen and it differs from the value IdcHelper already
        // reports. Confirming an unchanged choice just closes the panel.
        if (!"".equals(selectedId) && !selectedId.equals(IdcHelper.getInstance().getCurIdc())) {
            IdcHelper.getInstance().setIdcId(selectedId);
        }
        hide();
    }

    private void hide() {
        // Hiding an already gone panel does nothing.
        if (view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }

    public void show() {
        // bringToFront runs only on the transition to visible, so calling show again keeps the
        // current z order but still rebuilds the rows.
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
            view.bringToFront();
        }

        final IDCInfo[] idcInfos = RoomEngine.getInstance().getIdcList();
        // Clearing first stops repeated show calls from stacking duplicate rows.
        contentLayout.removeAllViews();

        // With no entries the confirm button is hidden, so nothing can be sent.
        if(idcInfos == null || idcInfos.length <= 0){
            noDataLayout.setVisibility(View.VISIBLE);
            sureButton.setVisibility(View.GONE);
        }else{
            noDataLayout.setVisibility(View.GONE);
            sureButton.setVisibility(View.VISIBLE);
            String idcId  = IdcHelper.getInstance().getCurIdc();
            // A null current id becomes "", which makes every row start unselected.
            selectedId = idcId == null ? "" : idcId;

            for (int i=0, size = idcInfos.length; i < size; i++){
                TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(ResourceHelper.getLayoutId("gs_idc_item_layout"), null);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Spacing goes only between rows, so the first row has no top margin.
                if(i > 0){
                    layoutParams.topMargin = getContext().getResources().getDimensionPixelSize(ResourceHelper.getDimenId("gs_idc_content_item"));
                }
                textView.setText(idcInfos[i].getName());
                // The tag is set, but the click handler below uses the captured index instead.
                textView.setTag(i);
                // For example, if the current id is "b" and the entries have ids a, b and c, only
                // the second row starts selected.
                textView.setSelected(!"".equals(selectedId) && selectedId.equals(idcInfos[i].getId()));
                final int index = i;
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // single selection: only the clicked item stays selected
                        int childCount = contentLayout.getChildCount();
                        // j indexes both the child views and idcInfos. This holds because rows are
                        // added in array order right after removeAllViews.
                        for (int j = 0; j < childCount; j++){
                            TextView row = (TextView) contentLayout.getChildAt(j);
                            if (index == j){
                                row.setSelected(true);
                                selectedId = idcInfos[j].getId();
                            }else{
                                row.setSelected(false);
                            }
                        }
                    }
                });
                contentLayout.addView(textView, layoutParams);
            }
        }
    }
}
