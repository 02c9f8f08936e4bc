/* Stand-in for BaseRecyclerViewAdapterHelper (not served here): only the members this app calls, written from its callers. */
package com.chad.library.adapter.base.entity;

/** An item of a BaseMultiItemQuickAdapter; its type picks the row layout. */
public interface MultiItemEntity {
    int getItemType();
}
