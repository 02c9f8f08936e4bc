/*
 * Edits an existing reply and resends it through the MVP presenter. The title and content fields
 * are prefilled from the ReplyTitle and ReplyContent extras. On submit, the ActId, ActType, TaskId
 * and ReplyId extras identify the reply. Submitting requires both fields to be non-blank; the
 * presenter then drives showLoading, hideLoading, getDataFail or onReplySuccess, and the last of
 * these returns result code 101 and closes the screen.
 */
package com.ixlavia.study.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.R;
import com.ixlavia.study.mvp.UpdateMyReplyContract;
import com.umeng.analytics.MobclickAgent;

/**
 * 修改发布我的回复界面
 */

public class StudyUpdateMyReplyActivity extends MvpActivity<UpdateMyReplyContract.UpdateMyReplyPresenter> implements UpdateMyReplyContract.UpdateMyReplyView {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.rightBtn)
    Button rightBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.replyTitle)
    EditText replyTitle;
    @BindView(R.id.replyContent)
    EditText replyContent;

    /**
     * Created lazily by the first showLoading call and reused after that.
     */
    private WaitDialog waitDialog;
    /**
    *@describe 填充界面
    */
    private void fillViews() {
        title.setText("发布案例分析");
        rightBtn.setText("发布");
        // getIntent().getExtras() is dereferenced directly, so the starting Intent must carry an
        // extras Bundle or this throws.
        replyTitle.setText(getIntent().getExtras().getString("ReplyTitle"));
        replyContent.setText(getIntent().getExtras().getString("ReplyContent"));
    }

    /**
    *@describe 判断数据的合法性
    */
    private boolean isFormValid() {
        // Trimming makes whitespace-only input count as empty; for example, title "  " with
        // content "abc" gives false.
        return !(replyTitle.getText().toString().trim().length()==0||replyContent.getText().toString().trim().length()==0);
    }
    /**
    *@describe 编辑回复内容
    */
    private void submitReply() {
        String actId = getIntent().getExtras().getString("ActId");
        String actType = getIntent().getExtras().getString("ActType");
        String taskId = getIntent().getExtras().getString("TaskId");
        String replyId = getIntent().getExtras().getString("ReplyId");
        // The presenter takes taskId before actType, not in the order they are read above, and it
        // gets the untrimmed text.
        mvpPresenter.updateReply(actId,taskId,actType,replyId,replyTitle.getText().toString(),replyContent.getText().toString());// 提交

    }

    @Override
    protected UpdateMyReplyContract.UpdateMyReplyPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * A separate protected hook, so a subclass can supply a different presenter without overriding
     * createPresenter.
     */
    protected UpdateMyReplyContract.UpdateMyReplyPresenter newPresenter() {
        return new UpdateMyReplyContract.UpdateMyReplyPresenter(this);
    }

    @OnClick({R.id.back_layout, R.id.rightBtn})
    public void onClick(View view) {
        if (view.getId() == R.id.back_layout) {
            finish();
        } else if (view.getId() == R.id.rightBtn) {
            //回复
            if(isFormValid()){
                submitReply();
            }else{
                // Shown instead of submitting when isFormValid fails; no request is sent.
                ToastTool.showToast("请填写题目和内容",2);
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_updatemyreply);
        ButterKnife.bind(this);
        fillViews();
    }

    @Override
    public void showLoading() {
        if(waitDialog==null){
            // Touches outside the dialog do not dismiss it, so the wait stays visible until
            // hideLoading runs.
            waitDialog =new WaitDialog(getContext(), R.style.WaitDialog);
            waitDialog.setCanceledOnTouchOutside(false);
        }
        waitDialog.show();
    }

    @Override
    public void hideLoading() {
        // Checking isShowing makes repeated or early hideLoading calls harmless.
        if(waitDialog!=null&&waitDialog.isShowing()){
            waitDialog.dismiss();
        }
    }

    @Override
    public void getDataFail(String message) {
        ToastTool.showToast(message,0);
    }

    @Override
    public void onReplySuccess() {
        // Result code 101 tells the caller the reply was updated.
        setResult(101);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟统计页面
        String pageName = "案例分析";
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计页面 离开该页面调用
        String pageName = "案例分析";
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }
}
