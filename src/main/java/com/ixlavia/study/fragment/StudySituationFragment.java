/*
 * Shows one learner's study summary on a single screen. onCreateView inflates the layout once,
 * binds the views through ButterKnife and asks the presenter for data; the presenter answers
 * through the StudySituationView callbacks. getSituationDone turns the bean's state codes into a
 * background, an icon glyph and a label, and shows the grade, progress and online-time figures
 * with their number part enlarged. showLoading and hideLoading share one WaitDialog that is
 * created lazily. The back button posts a MonitorLogoutEvent and then finishes the host activity.
 */
package com.ixlavia.study.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.mvp.MvpFragment;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.IconTextView;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudySituationBean;
import com.ixlavia.study.event.MonitorLogoutEvent;
import com.ixlavia.study.mvp.studysituation.StudySituationPresenter;
import com.ixlavia.study.mvp.studysituation.StudySituationView;

import org.greenrobot.eventbus.EventBus;

public class StudySituationFragment extends MvpFragment<StudySituationPresenter> implements StudySituationView {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.stateIcon)
    IconTextView stateIcon;
    @BindView(R.id.stateText)
    TextView stateText;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.mark)
    TextView mark;
    @BindView(R.id.markIcon)
    IconTextView markIcon;
    @BindView(R.id.markText)
    TextView markText;
    @BindView(R.id.speed)
    TextView speed;
    @BindView(R.id.speedHint)
    TextView speedHint;
    @BindView(R.id.speedIcon)
    IconTextView speedIcon;
    @BindView(R.id.speedText)
    TextView speedText;
    @BindView(R.id.duration)
    TextView duration;
    @BindView(R.id.durationHint)
    TextView durationHint;
    @BindView(R.id.durationIcon)
    IconTextView durationIcon;
    @BindView(R.id.durationText)
    TextView durationText;
    @BindView(R.id.stateLayout)
    LinearLayout stateLayout;
    @BindView(R.id.tips)
    TextView tips;

    /**
     * The inflated view is kept for the fragment's life. A later onCreateView returns this same
     * view with its data already filled in, instead of inflating and requesting again.
     */
    private View rootView;
    /**
     * Null until the first showLoading call creates it, then reused. hideLoading checks for that
     * null.
     */
    private WaitDialog waitDialog;

    private void initTitle(){
        title.setText("学情");
    }

    private void requestData(){
        mvpPresenter.getSituation();
    }

    @Override
    protected StudySituationPresenter createPresenter() {
        // This fragment is passed as the view, which is how the presenter reaches showLoading,
        // hideLoading, getSituationDone and getDataFail.
        return new StudySituationPresenter(this);
    }

    @Override
    public void showLoading() {
        if (waitDialog == null) {
            // Built with the activity as context. setCanceledOnTouchOutside(false) stops a tap
            // outside the dialog from dismissing it.
            waitDialog = new WaitDialog(getActivity(), R.style.WaitDialog);
            waitDialog.setCanceledOnTouchOutside(false);
        }
        waitDialog.show();
    }

    @Override
    public void hideLoading() {
        // Covers a hideLoading that comes before any showLoading, while the dialog is still null,
        // and a hide of a dialog that is already closed.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    @Override
    public void getDataFail(String message) {
        ToastTool.showToast(message, 0);
    }

    @Override
    public void getSituationDone(StudySituationBean bean) {
        // Each STUDYSTATE code from "1" to "5" sets the oval background, an icon-font glyph and a
        // label. Only "2" uses the warning oval. Any other code leaves these three views as they
        // were. equals is called on the bean's value, so the bean and its state are expected to be
        // non-null here.
        if(bean.getSTUDYSTATE().equals("1")){
            //未学习
            stateLayout.setBackgroundResource(R.drawable.study_oval_normal);
            stateIcon.setText("7");
            stateText.setText("未学习");
        }else if(bean.getSTUDYSTATE().equals("2")){
            //学习落后
            stateLayout.setBackgroundResource(R.drawable.study_oval_warn);
            stateIcon.setText("T");
            stateText.setText("学习落后");

        }else if(bean.getSTUDYSTATE().equals("3")){
            //学习正常
            stateLayout.setBackgroundResource(R.drawable.study_oval_normal);
            stateIcon.setText(">");
            stateText.setText("学习正常");
        }else if(bean.getSTUDYSTATE().equals("4")){
            //考核通过
            stateLayout.setBackgroundResource(R.drawable.study_oval_normal);
            stateIcon.setText("9");
            stateText.setText("考核通过");

        }else if(bean.getSTUDYSTATE().equals("5")){
            //学霸
            stateLayout.setBackgroundResource(R.drawable.study_oval_normal);
            stateIcon.setText("Y");
            stateText.setText("学霸");
        }

        // The tip text is taken from the bean unchanged.
        tips.setText(bean.getTIPSMSG());

        //成绩
        Spannable span = new SpannableString(bean.getMY_GRADES()+"/"+bean.getALL_GRADES()+"分");
        // The span covers only the characters of MY_GRADES. For MY_GRADES "85" and ALL_GRADES
        // "100", the text is "85/100分" and indices 0 to 2 ("85") are drawn at 48 px. "/100分" keeps
        // the TextView's own size.
        span.setSpan(new AbsoluteSizeSpan(48), 0, bean.getMY_GRADES().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // BufferType.SPANNABLE keeps the size span in the text the TextView holds.
        score.setText(span, TextView.BufferType.SPANNABLE);

        mark.setText(bean.getGRADEMSG());
        // GRADESTATE "1" and "2" draw different glyphs in the same colour, #64b5f6. "3" uses
        // #f85d34 for both the glyph and the average message. Any other code leaves the icon and
        // message untouched.
        if(bean.getGRADESTATE().equals("1")) {
            markIcon.setText(";");
            markIcon.setTextColor(Color.parseColor("#64b5f6"));
            markText.setText(bean.getGRADESAVGMSG());
            markText.setTextColor(Color.parseColor("#64b5f6"));
        }else if(bean.getGRADESTATE().equals("2")) {
            markIcon.setText("8");
            markIcon.setTextColor(Color.parseColor("#64b5f6"));
            markText.setText(bean.getGRADESAVGMSG());
            markText.setTextColor(Color.parseColor("#64b5f6"));
        }else if(bean.getGRADESTATE().equals("3")) {
            markIcon.setText("=");
            markIcon.setTextColor(Color.parseColor("#f85d34"));
            markText.setText(bean.getGRADESAVGMSG());
            markText.setTextColor(Color.parseColor("#f85d34"));
        }

        //进度
        Spannable speedSpan = new SpannableString(bean.getMY_PROGRESS()+"%");
        // Same enlarging rule as the score: for MY_PROGRESS "60" the text is "60%" and only "60"
        // is drawn at 48 px.
        speedSpan.setSpan(new AbsoluteSizeSpan(48), 0, bean.getMY_PROGRESS().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        speed.setText(speedSpan, TextView.BufferType.SPANNABLE);

        speedHint.setText(bean.getPROGRESSMSG());
        // Same code-to-glyph-and-colour mapping as the grade block, applied to the progress views
        // and PROGRESSAVGMSG.
        if(bean.getPROGRESSSTATE().equals("1")) {
            speedIcon.setText(";");
            speedIcon.setTextColor(Color.parseColor("#64b5f6"));
            speedText.setText(bean.getPROGRESSAVGMSG());
            speedText.setTextColor(Color.parseColor("#64b5f6"));
        }else if(bean.getPROGRESSSTATE().equals("2")) {
            speedIcon.setText("8");
            speedIcon.setTextColor(Color.parseColor("#64b5f6"));
            speedText.setText(bean.getPROGRESSAVGMSG());
            speedText.setTextColor(Color.parseColor("#64b5f6"));
        }else if(bean.getPROGRESSSTATE().equals("3")) {
            speedIcon.setText("=");
            speedIcon.setTextColor(Color.parseColor("#f85d34"));
            speedText.setText(bean.getPROGRESSAVGMSG());
            speedText.setTextColor(Color.parseColor("#f85d34"));
        }

        //时长
        durationHint.setText(bean.getTIMEMSG());
        Spannable durationSpan = new SpannableString(bean.getMY_ONLINE_TIME()+"小时");
        // For MY_ONLINE_TIME "12.5" the text is "12.5小时", and the first four characters, "12.5",
        // are enlarged.
        durationSpan.setSpan(new AbsoluteSizeSpan(48), 0, bean.getMY_ONLINE_TIME().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        duration.setText(durationSpan, TextView.BufferType.SPANNABLE);
        // Same three-code mapping again, on the duration views with TIMEAVGMSG.
        if(bean.getTIMESTATE().equals("1")) {
            durationIcon.setText(";");
            durationIcon.setTextColor(Color.parseColor("#64b5f6"));
            durationText.setText(bean.getTIMEAVGMSG());
            durationText.setTextColor(Color.parseColor("#64b5f6"));
        }else if(bean.getTIMESTATE().equals("2")) {
            durationIcon.setText("8");
            durationIcon.setTextColor(Color.parseColor("#64b5f6"));
            durationText.setText(bean.getTIMEAVGMSG());
            durationText.setTextColor(Color.parseColor("#64b5f6"));
        }else if(bean.getTIMESTATE().equals("3")) {
            durationIcon.setText("=");
            durationIcon.setTextColor(Color.parseColor("#f85d34"));
            durationText.setText(bean.getTIMEAVGMSG());
            durationText.setTextColor(Color.parseColor("#f85d34"));
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A View can have only one parent. The kept rootView is therefore detached from the
        // container it was last added to before it is returned, because adding a view that still
        // has a parent throws IllegalStateException.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            //填充各控件的数据
            rootView = inflater.inflate(R.layout.study_fragment_situation, container, false);
            // ButterKnife.bind runs StudySituationFragment_ViewBinding, which fills the @BindView
            // fields and wires the back click. initTitle and requestData use those fields, so they
            // must come after it.
            ButterKnife.bind(this, rootView);
            initTitle();
            // Runs once per fragment instance, on first inflation. A recreated view reuses the
            // data already shown.
            requestData();
        }
        return rootView;
    }

    @OnClick({R.id.back_layout})
    public void onClick() {
        // Reached through the debounced listener set in StudySituationFragment_ViewBinding. The
        // event goes to the registered MonitorLogoutEvent subscribers before the host activity is
        // finished.
        EventBus.getDefault().post(new MonitorLogoutEvent());
        getActivity().finish();
    }


}
