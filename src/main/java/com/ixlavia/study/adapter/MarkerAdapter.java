/*
 * Lists StudyMarkerBean items through BaseQuickAdapter, one row each with the marker title and its
 * creation time.
 */
package com.ixlavia.study.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyMarkerBean;

public class MarkerAdapter extends BaseQuickAdapter {
    public MarkerAdapter() {
        super(R.layout.study_marker_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindMarker(helper, (StudyMarkerBean) item);
    }

    /**
     * Empties the held list in place and redraws.
     */
    public void clearData() {
        if (getData() != null) {
            getData().clear();
            notifyDataSetChanged();
        }
    }

    protected void bindMarker(BaseViewHolder helper, StudyMarkerBean bean) {
        helper.setText(R.id.name, bean.getMARKS_TITLE());
        // The suffix is appended straight to the raw CREATED_DT text, with no formatting.
        helper.setText(R.id.time, bean.getCREATED_DT() + "记录");
    }
}
