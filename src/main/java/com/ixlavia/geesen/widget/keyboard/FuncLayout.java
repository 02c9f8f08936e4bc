/*
 * Keeps function views by int key in a SparseArray and tracks the one showing in currentFuncKey,
 * with NONE meaning none. addFuncView adds a view hidden and sizes the panel from the stored
 * keyboard height. toggleFuncView shows one view and hides the rest; a second call for the same
 * shown key hides them all and brings the keyboard back.
 */
package com.ixlavia.geesen.widget.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixlavia.geesen.util.KeyboardUtils;

/**
 * The panel under the input bar: it shows one of its function views (by key) in place of the soft
 * keyboard, as high as the keyboard was last time, and is gone while none shows.
 */
public class FuncLayout extends LinearLayout {
    public interface OnFuncChangeListener {
        /** The function view shown now (its key), or none (any other key). */
        void updateEmojiIcon(int key);
    }

    /**
     * Stands for no view shown. A view added under this very key would make
     * shouldHideOnKeyboardClose report none while that view shows.
     */
    private static final int NONE = Integer.MIN_VALUE;
    private final SparseArray<View> funcViews = new SparseArray<>();
    private int currentFuncKey = NONE;
    private OnFuncChangeListener onFuncChangeListener;

    public FuncLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts hidden, so the panel takes up no room until a view is toggled on.
        setVisibility(false);
    }

    public void setOnFuncChangeListener(OnFuncChangeListener listener) {
        onFuncChangeListener = listener;
    }

    public void addFuncView(int key, View view) {
        funcViews.put(key, view);
        view.setVisibility(GONE);
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Resized on every add from the stored height; this has no effect while the panel has no
        // layout params yet.
        updateHeight(KeyboardUtils.getKeyboardHeight(getContext()));
    }

    /** Shows the key's view in place of the keyboard, or, when it already shows, the keyboard again. */
    public void toggleFuncView(int key, boolean softKeyboardShown, EditText editor) {
        // isShown also needs every ancestor to be visible, so while a parent is hidden the same
        // key shows its view again instead of closing it.
        if (currentFuncKey == key && isShown()) {
            hideAllFuncView();
            KeyboardUtils.showKeyboard(editor);
            return;
        }
        if (softKeyboardShown) {
            KeyboardUtils.hideKeyboard(editor);
        }
        // For example, with keys 1 and 2 and key 2 asked for, view 1 goes GONE and view 2 VISIBLE.
        // An unknown key hides every view yet still shows the empty panel.
        for (int i = 0; i < funcViews.size(); i++) {
            funcViews.valueAt(i).setVisibility(funcViews.keyAt(i) == key ? VISIBLE : GONE);
        }
        currentFuncKey = key;
        setVisibility(true);
        if (onFuncChangeListener != null) {
            onFuncChangeListener.updateEmojiIcon(key);
        }
    }

    public void hideAllFuncView() {
        for (int i = 0; i < funcViews.size(); i++) {
            funcViews.valueAt(i).setVisibility(GONE);
        }
        currentFuncKey = NONE;
        setVisibility(false);
    }

    public int getCurrentFuncKey() {
        return currentFuncKey;
    }

    /** True when no function view shows: the panel only stood in for the keyboard. */
    public boolean shouldHideOnKeyboardClose() {
        return currentFuncKey == NONE;
    }

    public void setVisibility(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    public void updateHeight(int height) {
        LayoutParams params = (LayoutParams) getLayoutParams();
        // Null until the view has been added to a parent, and then the height change is skipped.
        if (params != null) {
            params.height = height;
            setLayoutParams(params);
        }
    }
}
