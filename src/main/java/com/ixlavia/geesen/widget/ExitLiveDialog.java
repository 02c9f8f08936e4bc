/*
 * Shows a dimmed confirmation dialog with no title for leaving a live session, built from
 * dialog_exit_live. The constructor styles the window before onCreate sets the content, and
 * onCreate wires the confirm and cancel buttons. A caller registers an OnConfirmListener through
 * setListener to learn when the user confirms.
 */
package com.ixlavia.geesen.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ixlavia.androidbase.utils.DensityUtil;
import com.ixlavia.geesen.R;

public class ExitLiveDialog extends Dialog {
    public interface OnConfirmListener {
        void onConfirm();
    }
    private OnConfirmListener listener;

    public ExitLiveDialog(Context context) {
        super(context);
        // Runs in the constructor because requestWindowFeature must be called before content is
        // set, and the content is set later in onCreate.
        setupWindow();
    }

    protected void setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent background lets the layout's own shape show instead of the default dialog
        // frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Touching outside dismisses without calling the listener, the same as cancel.
        setCanceledOnTouchOutside(true);
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit_live);
        findViewById(R.id.exit_live_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then notifies; with no listener set, confirm only closes the
                // dialog, like cancel.
                dismiss();
                if (null != listener) {
                    listener.onConfirm();
                }
            }
        });
        findViewById(R.id.exit_live_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Asks for a width of 308 dp converted to pixels for the device density, with height
        // wrapping the content.
        lp.width = DensityUtil.dp2px(getContext(), 308f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }
}
