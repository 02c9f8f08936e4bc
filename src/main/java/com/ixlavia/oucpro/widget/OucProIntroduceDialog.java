/*
 * Shows an introduction text in a dialog sized to 90% of the screen width and 80% of its height,
 * with an agreement checkbox and an enter button. newInstance stores the text in the fragment
 * arguments. onCreateView inflates the layout, binds the views with ButterKnife and renders the
 * text with RichText. Pressing enter posts an ActivationEvent on the default EventBus only if the
 * box is checked; otherwise it shows a toast.
 */
package com.ixlavia.oucpro.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.oucpro.event.ActivationEvent;
import com.gzedu.guokai.zy.R;
import com.zzhoujay.richtext.RichText;

import org.greenrobot.eventbus.EventBus;

public class OucProIntroduceDialog extends AppCompatDialogFragment {
    private View mView;

    public static final String INTRODUCE="introduce";

    @BindView(R.id.checkbox)
    CheckBox mCheckbox;

    @BindView(R.id.tv_introduce)
    TextView mTvIntroduce;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view that was already built is reused, but it must first be detached from its old
        // parent, because a view with a parent cannot be added to another.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
            return mView;
        }
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        mView = inflater.inflate(R.layout.oucpro_dialog_introduce, container, false);
        ButterKnife.bind(this, mView);
        // Must run after binding, since it writes into mTvIntroduce.
        initData();
        return mView;
    }

    @OnClick({R.id.btn_enter})
    public void onClick() {
        if (mCheckbox.isChecked()) {
            EventBus.getDefault().post(new ActivationEvent());
        } else {
            // Nothing is posted while the box is unchecked; the toast asks the user to confirm
            // agreement.
            ToastTool.showToast("请确认已同意入学须知", 2);
        }
    }

    private int getWidth(DisplayMetrics display) {
        // For example, a 1080-pixel-wide display gives a 972-pixel dialog; the cast truncates any
        // fraction.
        return (int) (display.widthPixels * 0.9);
    }

    private int getHeight(DisplayMetrics display) {
        return (int) (display.heightPixels * 0.8);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            // Sizing happens in onStart, once the dialog's window exists, using the display's
            // current metrics.
            dialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int dialogWidth = getWidth(metrics);
            int dialogHeight = getHeight(metrics);
            dialog.getWindow().setLayout(dialogWidth, dialogHeight);
        }
    }

    private void initData(){
        // Expects the arguments set by newInstance; a null or empty text leaves the text view as
        // the layout defines it.
        String introduce=getArguments().getString(INTRODUCE);
        if (!TextUtils.isEmpty(introduce)){
            RichText.from(introduce).into(mTvIntroduce);
        }
    }

    public static OucProIntroduceDialog newInstance(String introduce){
        OucProIntroduceDialog f = new OucProIntroduceDialog();
        Bundle bundle = new Bundle();
        bundle.putString(INTRODUCE,introduce);
        f.setArguments(bundle);
        return f;
    }

}
