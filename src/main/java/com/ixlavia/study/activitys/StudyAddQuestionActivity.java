/*
 * Collects a question title and content, checks that both are filled in, and hands them to the
 * presenter. The presenter brackets the request with showLoading and hideLoading, then calls
 * either addQuestionDone or getDataFail. On success the screen posts a StudyQuestionEvent on the
 * default EventBus so that subscribers can refresh, then closes.
 */
package com.ixlavia.study.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.R;
import com.ixlavia.study.event.StudyQuestionEvent;
import com.ixlavia.study.mvp.studyaddquestion.StudyAddQuestionPresenter;
import com.ixlavia.study.mvp.studyaddquestion.StudyAddQuestionView;
import com.jaeger.library.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 我要提问: asks the course's teachers a question with a title and a content.
 */
public class StudyAddQuestionActivity extends MvpActivity<StudyAddQuestionPresenter> implements StudyAddQuestionView {
    private EditText titleEdit;
    private EditText contentEdit;
    private WaitDialog waitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_add_question);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);
        ((TextView) findViewById(R.id.title)).setText("我要提问");
        titleEdit = (EditText) findViewById(R.id.edt_title);
        contentEdit = (EditText) findViewById(R.id.edt_content);
        findViewById(R.id.back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Both fields are trimmed, so input of only spaces counts as empty. The title is checked
     * first, so only one toast shows, and the presenter is reached only when both fields hold
     * text.
     */
    private void submit() {
        String title = titleEdit.getText().toString().trim();
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastTool.showToast("请输入问题标题", 2);
        } else if (TextUtils.isEmpty(content)) {
            ToastTool.showToast("请输入问题内容", 2);
        } else {
            mvpPresenter.addQuestion(title, content);
        }
    }

    @Override
    public void addQuestionDone() {
        ToastTool.showToast("提问成功", 1);
        // The event goes out before finish, so any list subscribed to StudyQuestionEvent learns of
        // the new question while this screen is still alive.
        EventBus.getDefault().post(new StudyQuestionEvent());
        finish();
    }

    @Override
    protected StudyAddQuestionPresenter createPresenter() {
        return new StudyAddQuestionPresenter(this);
    }

    @Override
    public void showLoading() {
        // The dialog is created on the first request and reused after that. A touch outside it
        // does not dismiss it, so it stays up until hideLoading runs.
        if (waitDialog == null) {
            waitDialog = new WaitDialog(this, R.style.WaitDialog);
            waitDialog.setCanceledOnTouchOutside(false);
        }
        waitDialog.show();
    }

    @Override
    public void hideLoading() {
        // The guard makes hideLoading harmless when it runs before any showLoading or runs twice.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    @Override
    public void getDataFail(String msg) {
        // On failure only a toast shows and the screen stays open, so both fields keep their text
        // for another try.
        ToastTool.showToast(msg, 0);
    }
}
