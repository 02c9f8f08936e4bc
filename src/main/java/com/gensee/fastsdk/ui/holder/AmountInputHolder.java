/*
 * Drives a custom-amount entry panel inside an AmountDialog. A text watcher validates what the
 * user types, trims it to two decimals, stores the value in cents and enables the commit button
 * only for amounts from 0.01 to 2000. A commit click hands those cents to the hosting
 * BaseWatchActivity. The back button dismisses the dialog and, when sharing is on, shows the
 * activity's controls again. ResizeLayout reports size changes to onResize, which records whether
 * the keyboard looks open, and a touch on the bottom area uses that flag to either hide the
 * keyboard or dismiss the dialog.
 */
package com.gensee.fastsdk.ui.holder;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.gensee.fastsdk.core.LiveManager;
import com.gensee.fastsdk.ui.BaseWatchActivity;
import com.gensee.fastsdk.ui.view.AmountDialog;
import com.gensee.fastsdk.ui.view.ResizeLayout;
import com.gensee.fastsdk.util.ResourceHelper;
import com.gensee.utils.GenseeLog;

public class AmountInputHolder extends BaseHolder implements ResizeLayout.OnResizeListener {

    private EditText sumEditText;
    private TextView commitView;
    private View backView;
    private InputMethodManager inputMethodManager;
    /**
     * Set to 1 when the last resize left the layout taller than wide, which is read as the soft
     * keyboard being up; 0 otherwise.
     */
    protected int keyboardState = 0;
    private View bottomView;
    private final AmountDialog popup;

    /**
     * BaseHolder's constructor runs initViews before popup is assigned here, so initViews must not
     * read popup directly; it may only use popup inside listeners that run later.
     */
    public AmountInputHolder(View view, Object initArgs) {
        super(view,initArgs);
        this.popup = (AmountDialog)initArgs;
    }

    /**
     * Needs initViews to have run, because it takes the window token from sumEditText. The input
     * service is looked up once and then cached.
     */
    public void hideKeyboard() {
        if(null == inputMethodManager) {
            inputMethodManager = (InputMethodManager)this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }

        inputMethodManager.hideSoftInputFromWindow(this.sumEditText.getWindowToken(), 0);
    }

    @Override
    public void onResize(int w, int h) {
        // A width smaller than the height is taken as the keyboard being shown.
        if(w < h) {
            if(this.keyboardState != 1) {
                this.keyboardState = 1;
            }
        } else if(this.keyboardState != 0) {
            this.keyboardState = 0;
        }

    }

    @Override
    protected void initArgs(Object initArgs) {
    }

    @Override
    protected void initViews(Object initArgs) {
        if(this.view != null && this.view instanceof ResizeLayout) {
            ((ResizeLayout)this.view).setOnResizeListener(this);
        }

        this.backView = this.findView(ResourceHelper.getIdId("gs_iv_custom_sum_back"));
        this.backView.setOnClickListener(this);
        // The back button is shown only while sharing is on, which matches the case where onClick
        // shows the controls again.
        if(!LiveManager.getInstance().isShareOn()) {
            this.backView.setVisibility(View.GONE);
        }

        this.commitView = (TextView)this.findView(ResourceHelper.getIdId("gs_tv_custom_commit"));
        this.commitView.setOnClickListener(this);
        this.commitView.setEnabled(false);
        this.sumEditText = (EditText)this.findView(ResourceHelper.getIdId("gs_et_sponsor_sum"));
        this.sumEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String inputText = s.toString();
                double inputValue = 0.0D;

                // Empty text keeps inputValue at 0, which fails the range check below and disables
                // commit.
                if(!TextUtils.isEmpty(inputText)) {
                    try {
                        inputValue = Double.parseDouble(inputText);
                    } catch (Exception e) {
                        GenseeLog.warn("AmountInputHolder", "edit text input a empty string,return");
                        return;
                    }
                }

                if(inputText.contains(".")) {
                    int i = inputText.indexOf(".");
                    // Counts the digits after the point. For "12.345" the point is at index 2, so
                    // len is 6 - 1 - 2 = 3 and the text is cut to "12.34".
                    int len = s.length() - 1 - i;
                    if(len > 2) {
                        CharSequence kept = inputText.subSequence(0, i + 3);
                        AmountInputHolder.this.sumEditText.setText(kept);
                        AmountInputHolder.this.sumEditText.setSelection(kept.length());
                        return; // the shortened text has been taken by the call setText made
                    }
                }

                // Rounding absorbs floating-point error: 12.34 * 100 gives 1233.9999..., which
                // rounds to 1234. An out-of-range value leaves amountCents unchanged but disables
                // commit.
                if(inputValue >= 0.01D && inputValue <= 2000.0D) {
                    AmountInputHolder.this.commitView.setEnabled(true);
                    AmountInputHolder.this.amountCents = (int) Math.round(inputValue * 100.0D);
                } else {
                    AmountInputHolder.this.commitView.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        this.bottomView = this.findView(ResourceHelper.getIdId("input_bottom_top_ly"));
        this.bottomView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false leaves the event for other handlers.
                if(motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // A touch first closes an open keyboard; only when the keyboard is already
                    // closed does it dismiss the dialog.
                    if(AmountInputHolder.this.keyboardState == 1) {
                        AmountInputHolder.this.hideKeyboard();
                    } else {
                        AmountInputHolder.this.popup.dismiss();
                    }
                }

                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        // IDs are resolved by name on each click, so this check and the layout must use the same
        // resource names.
        if(view.getId() == ResourceHelper.getIdId("gs_iv_custom_sum_back")) {
            this.popup.dismiss();
            if(LiveManager.getInstance().isShareOn()) {
                // The controls are shown 150 ms after the dismiss, posted through this holder's
                // own Handler queue.
                this.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((BaseWatchActivity)AmountInputHolder.this.getContext()).getUiController().setVisible(true);
                    }
                },150L);
            }
        } else if(view.getId() == ResourceHelper.getIdId("gs_tv_custom_commit")) {
            // Sends amountCents as last stored by the text watcher, with a single space as the
            // second argument. getContext must be a BaseWatchActivity.
            GenseeLog.log("AmountInputHolder", "alipay custom amount onClick");
            ((BaseWatchActivity)this.getContext()).submitAmount(this.amountCents, " ");
        }

    }


    /**
     * Amount in cents from the latest in-range input. It has no initializer, so it is 0 until the
     * watcher stores a value.
     */
    private int amountCents;
}
