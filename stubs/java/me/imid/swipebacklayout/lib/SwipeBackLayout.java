/* Stand-in for SwipeBackLayout (not served here): only the members this app calls, written from its callers.
   It holds the swipe-back settings; no swipe gesture is wired, since nothing in the app calls for one. */
package me.imid.swipebacklayout.lib;

public class SwipeBackLayout {
    public static final int EDGE_LEFT = 1;

    private int trackingEdges;
    private boolean enabled = true;

    public void setEdgeTrackingEnabled(int edgeFlags) {
        // Stored only; the library watches swipes from these edges.
        trackingEdges = edgeFlags;
    }

    public void setEnableGesture(boolean enable) {
        enabled = enable;
    }
}
