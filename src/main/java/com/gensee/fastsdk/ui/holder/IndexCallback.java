package com.gensee.fastsdk.ui.holder;

/**
 * Tracks a current index. old and news are the previous and new index values.
 */
public interface IndexCallback {
    int getCurrentIndex();
    void onIndexChanged(int old, int news);
    void onItemAdded(int position);
    void onItemRemoved(int position);
}
