package com.gensee.fastsdk.ui.chat;

import android.view.View;
import android.widget.TextView;

import com.gensee.fastsdk.ui.holder.BaseHolder;
import com.gensee.fastsdk.util.ResourceHelper;

/**
 * A tip bar showing how many new messages there are. showNewMsgTip formats and toggles it through
 * post, and a tap anywhere on the bar calls the OnTipClickListener, if one is set.
 */
public class NewMsgTip extends BaseHolder {
    private TextView newMsgText;
    private OnTipClickListener listener;

    public NewMsgTip(View root, Object args) {
        super(root, args);
    }

    @Override
    protected void initArgs(Object initArgs) {

    }

    public void showNewMsgTip(final boolean show, final int num) {
        post(new Runnable() {
            @Override
            public void run() {
                // The tip shows only when both conditions hold. show true with num 0 stays hidden,
                // though the text is still formatted with 0.
                setVisible(show && num > 0);
                newMsgText.setText(String.format(getString(ResourceHelper.getStringId("new_msg_tip")), num));
            }
        });

    }

    @Override
    protected void initViews(Object initArgs) {

        newMsgText = (TextView) findView(ResourceHelper.getIdId("new_msg_tv"));
        // Taps are handled by this listener on the whole view; the onClick override below is
        // empty.
        getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTipClick();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    public void setListener(OnTipClickListener listener) {
        this.listener = listener;
    }

    public interface OnTipClickListener {
        void onTipClick();
    }
}
