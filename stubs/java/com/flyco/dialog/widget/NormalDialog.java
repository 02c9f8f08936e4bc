/* Stand-in for FlycoDialog (not served here): only the members this app calls, written from its callers. */
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;

/**
 * A dialog with a title, a content text and two buttons (cancel on the left, confirm on the
 * right). A button with no listener just closes the dialog.
 */
public class NormalDialog extends Dialog {
    /** Style with the title centred; any other style puts it at the start. */
    private static final int STYLE_TWO = 1;

    private final TextView titleView;
    private final TextView contentView;
    private OnBtnClickL[] listeners = new OnBtnClickL[0];

    public NormalDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        titleView.setText("提示");
        contentView = new TextView(context);
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(button(context, "取消", 0), new LinearLayout.LayoutParams(0, -2, 1));
        buttons.addView(button(context, "确定", 1), new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(titleView);
        root.addView(contentView);
        root.addView(buttons);
        setContentView(root);
    }

    private Button button(Context context, String text, final int index) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (index < listeners.length && listeners[index] != null) {
                    listeners[index].onBtnClick();
                } else {
                    dismiss();
                }
            }
        });
        return button;
    }

    public NormalDialog content(String content) {
        contentView.setText(content);
        return this;
    }

    public NormalDialog style(int style) {
        titleView.setGravity(style == STYLE_TWO ? Gravity.CENTER : Gravity.START);
        return this;
    }

    public NormalDialog titleTextSize(float sizeSp) {
        titleView.setTextSize(sizeSp);
        return this;
    }

    /** Listeners for the left and right buttons, in that order. */
    public void setOnBtnClickL(OnBtnClickL... listeners) {
        this.listeners = listeners;
    }
}
