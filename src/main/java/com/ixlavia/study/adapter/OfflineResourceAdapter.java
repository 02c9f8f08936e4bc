/*
 * Shows one row per StudyOfflineActBean through the quick adapter, with the resource's name, its
 * formatted size and a state text. The states live in a map keyed by activity id, separate from
 * the beans, so a state stays set when the row data is replaced. setState records a state and then
 * redraws every row.
 */
package com.ixlavia.study.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.study.R;
import com.ixlavia.study.activitys.StudyOfflineCacheManagerActivity;
import com.ixlavia.study.bean.StudyOfflineActBean;

import java.util.HashMap;
import java.util.Map;

/**
 * The course's resources to keep offline: name, size, and where its download stands.
 */
public class OfflineResourceAdapter extends BaseQuickAdapter<StudyOfflineActBean> {
    /**
     * Keyed by ACT_ID. An entry exists only after setState has been called for that id, and a
     * later call overwrites it.
     */
    private final Map<String, String> states = new HashMap<>();

    public OfflineResourceAdapter() {
        // No initial data is passed, so the adapter starts with no rows.
        super(R.layout.study_offline_resource_item, null);
    }

    /** The resource's download state ("45%", "已下载", "下载失败"), or null before any. */
    public String getState(String actId) {
        return states.get(actId);
    }

    public void setState(String actId, String state) {
        states.put(actId, state);
        // Redraws the whole list rather than one row, because the row position of actId is not
        // tracked here.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyOfflineActBean item) {
        helper.setText(R.id.name, item.getACT_NAME());
        helper.setText(R.id.size, StudyOfflineCacheManagerActivity.formatSize(item.getResoureceSize()));
        // Uses containsKey rather than a null check. An id that was explicitly set to null shows
        // empty text, while an id that was never set shows the fixed default label.
        helper.setText(R.id.state, states.containsKey(item.getACT_ID()) ? states.get(item.getACT_ID()) : "下载");
    }
}
