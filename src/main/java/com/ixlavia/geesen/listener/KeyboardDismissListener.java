/*
 * CustomLinearLayout calls onDismiss on every touch down and takes the touch for itself when this
 * returns true.
 */
package com.ixlavia.geesen.listener;

/**
 * Asked, on a touch outside the input, to put the keyboard away; true when it did, and the touch
 * is then spent.
 */
public interface KeyboardDismissListener {
    boolean onDismiss();
}
