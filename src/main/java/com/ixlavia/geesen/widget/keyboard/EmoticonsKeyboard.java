/*
 * Chat input bar made of an EditText, a send button, an emoji toggle button and a FuncLayout
 * panel, all inflated into this view on construction. Soft-keyboard callbacks from the superclass,
 * taps on the toggle and the back key change which of the soft keyboard and the panel is showing,
 * and keep the toggle's icon in step. Typing enables or disables send, and a send tap passes the
 * trimmed text to the registered listener.
 */
package com.ixlavia.geesen.widget.keyboard;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixlavia.geesen.R;
import com.ixlavia.geesen.util.KeyboardUtils;

public class EmoticonsKeyboard extends AutoHeightLayout implements View.OnClickListener, FuncLayout.OnFuncChangeListener {

    public interface OnKeyboardEventListener {
        public void onSend(String msg);
    }

    protected LayoutInflater inflater;

    protected ImageView btnEmoji;
    protected Button btnSend;
    protected EditText editor;
    protected FuncLayout funcLayout;

    /**
     * When true, dispatchKeyEvent swallows the next back key event and clears the flag.
     */
    protected boolean interceptBackKey = false;

    private OnKeyboardEventListener keyboardEventListener;

    private View editorLayout;

    public EmoticonsKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The order matters: the layout must be inflated before initViews looks up its children,
        // and initListeners needs the editor and funcLayout that initViews sets. These protected
        // hooks run from the constructor, so an override runs before the subclass's own field
        // initializers.
        inflateView();
        initViews();
        initListeners();
    }

    @Override
    public void onSoftKeyboardClosed() {
        super.onSoftKeyboardClosed();
        // If funcLayout says it should hide, reset() closes the keyboard and the panel and resets
        // the icon together; otherwise the panel stays and the icon follows funcLayout's current
        // key.
        if (funcLayout.shouldHideOnKeyboardClose()) {
            reset();
        } else {
            updateEmojiIcon(funcLayout.getCurrentFuncKey());
        }
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeight) {
        super.onSoftKeyboardOpened(keyboardHeight);
        funcLayout.setVisibility(true);
        // Integer.MIN_VALUE is not -1, so this always shows the emoji icon while the soft keyboard
        // is up.
        updateEmojiIcon(Integer.MIN_VALUE);
    }

    /**
     * 以 -1 为键把视图加入功能区
     */
    public void addEmoticonView(View view) {
        // The toggle button also passes -1 to showFunc, so the view added here is the one that
        // button toggles.
        funcLayout.addFuncView(-1, view);
    }

    protected void inflateView() {
        inflater.inflate(R.layout.include_emoticons_keyboard, this);
    }

    @Override
    public void onFuncHeightChanged(int height) {
        funcLayout.updateHeight(height);
    }

    protected void initViews() {
        editorLayout=findViewById(R.id.editor_layout);
        editor = (EditText) findViewById(R.id.editor);
        btnEmoji = (ImageView) findViewById(R.id.shift);
        btnSend = (Button) findViewById(R.id.send);
        funcLayout = (FuncLayout) findViewById(R.id.emoji_container);
        btnEmoji.setOnClickListener(this);
        btnSend.setOnClickListener(this);
    }

    protected void showFunc(int key) {
        funcLayout.toggleFuncView(key, isSoftKeyboardShown(), editor);
    }

    protected void initListeners() {
        bindFuncLayout();
        setEditorListeners();
    }

    /**
     * 键为 -1 时显示键盘图标，否则显示表情图标
     */
    @Override
    public void updateEmojiIcon(int key) {
        if (-1 == key) {
            btnEmoji.setImageResource(R.mipmap.ic_live_keyboard);
        } else {
            btnEmoji.setImageResource(R.mipmap.ic_live_emoji);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                // Back key order: a pending intercept wins, then an open panel is closed through
                // reset(), and only otherwise does the event reach normal dispatch. The key action
                // is not checked, so down and up events are each handled here.
                if (interceptBackKey) {
                    interceptBackKey = false;
                    return true;
                } else if (funcLayout.isShown()) {
                    reset();
                    return true;
                } else {
                    return super.dispatchKeyEvent(event);
                }
            default:
                return super.dispatchKeyEvent(event);
        }
    }


    protected void bindFuncLayout() {
        funcLayout.setOnFuncChangeListener(this);
    }

    protected void setEditorListeners() {
        editor.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false lets the EditText still handle the touch itself after it has
                // been made focusable.
                if (!editor.isFocused()) {
                    editor.setFocusable(true);
                    editor.setFocusableInTouchMode(true);
                }
                return false;
            }
        });
        editor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Send is enabled when the editor holds at least one character, whitespace
                // included.
                if (!TextUtils.isEmpty(editable)) {
                    btnSend.setEnabled(true);
                } else {
                    btnSend.setEnabled(false);
                }
            }
        });
    }

    /**
     * 收起软键盘和功能区，并恢复表情图标
     */
    public void reset() {
        KeyboardUtils.hideKeyboard(this);
        funcLayout.hideAllFuncView();
        btnEmoji.setImageResource(R.mipmap.ic_live_emoji);
    }

    public ImageView getBtnEmoji() {
        return btnEmoji;
    }

    public Button getBtnSend() {
        return btnSend;
    }

    public EditText getEditor() {
        return editor;
    }
    public View getEditorLayout() {
        return editorLayout;
    }

    public boolean isKeyboardShown() {
        return keyboardShown || funcLayout.isShown();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.shift) {
            showFunc(-1);
        } else if (id == R.id.send) {

                // With no listener set, a send tap does nothing, and the editor text is never
                // cleared here.
                if (keyboardEventListener != null) {

                    keyboardEventListener.onSend(editor.getText().toString().trim());
                }
        }
    }

    protected void setFuncViewHeight(int height) {
        // The cast requires funcLayout's parent to be a LinearLayout, or it throws
        // ClassCastException. Setting the params again makes the new height take effect.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) funcLayout.getLayoutParams();
        params.height = height;
        funcLayout.setLayoutParams(params);
    }

    public void setOnKeyboardEventListener(OnKeyboardEventListener keyboardEventListener) {
        this.keyboardEventListener = keyboardEventListener;
    }
}
