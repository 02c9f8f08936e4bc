package com.gensee.fastsdk.ui.holder;

/**
 * Tracks a current index. onIndexChanged tells that the bars of the panel of a mode index (1 the
 * video, 2 the document) took this visibility.
 */
public interface IndexCallback {
    int getCurrentIndex();
    void onIndexChanged(int modeIndex, int visibility);
    void onItemAdded(int position);
    void onItemRemoved(int position);
}
