/*
 * Registers itself as its own keyboard listener at construction. Each time the keyboard opens, its
 * height is saved through KeyboardUtils and then passed to the subclass's onFuncHeightChanged;
 * closing the keyboard does nothing.
 */
package com.ixlavia.geesen.widget.keyboard;

import android.content.Context;
import android.util.AttributeSet;

import com.ixlavia.geesen.util.KeyboardUtils;

/**
 * Watches the soft keyboard and gives the function panel (emoticons) the keyboard's height, which
 * is kept for the next time.
 */
public abstract class AutoHeightLayout extends SoftKeyboardSizeWatchLayout implements SoftKeyboardSizeWatchLayout.OnSoftKeyboardListener {

    public AutoHeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnSoftKeyboardListener(this);
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeight) {
        // Saved first, so code that reads the stored height, such as FuncLayout.addFuncView, sees
        // the latest value.
        KeyboardUtils.saveKeyboardHeight(getContext(), keyboardHeight);
        onFuncHeightChanged(keyboardHeight);
    }

    @Override
    public void onSoftKeyboardClosed() {
    }

    /** The function panel is to be this high. */
    public abstract void onFuncHeightChanged(int height);
}
