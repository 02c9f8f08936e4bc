/*
 * Serves both kinds of row in one list so that a multi-type adapter can pick a layout through
 * getItemType. The type depends only on whether pinnedHeaderName is null: any non-null name, even
 * an empty one, makes the row a header, whatever the ACT_ fields hold.
 */
package com.ixlavia.study.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of a task's activity list: a section header (only pinnedHeaderName set, type 1) or an
 * activity (type 2); NEED_TYPE_CODE "Y" is a required one worth NEED_POINT.
 */
public class StudySectionActBean implements MultiItemEntity {
    /**
     * Public, unlike the other fields; activity rows leave it null.
     */
    public String pinnedHeaderName;
    private String ACT_ID;
    private String ACT_NAME;
    private String ACT_TYPE;
    private String ACT_TYPE_NAME;
    private String NEED_TYPE_CODE;
    /**
     * Points are kept as text as received.
     */
    private String NEED_POINT;

    @Override
    public int getItemType() {
        return pinnedHeaderName != null ? 1 : 2;
    }

    public String getACT_ID() {
        return ACT_ID;
    }

    public String getACT_NAME() {
        return ACT_NAME;
    }

    public String getACT_TYPE() {
        return ACT_TYPE;
    }

    public String getACT_TYPE_NAME() {
        return ACT_TYPE_NAME;
    }

    public String getNEED_TYPE_CODE() {
        return NEED_TYPE_CODE;
    }

    public String getNEED_POINT() {
        return NEED_POINT;
    }
}
