/*
 * Edits a note's title, content and shared or private setting, then saves it through the presenter
 * as either a new note or an update. The launching intent sets the mode: a NOTEBEAN bundle with
 * isUpdate true and a BEAN fills the form, otherwise the form starts empty. Both save paths reject
 * a blank title or content before calling the presenter. onSaveResult returns the saved bean with
 * result code 999 and closes the screen. StudyDataManager is told about page creation, save taps
 * and each sharing choice.
 */
package com.ixlavia.study.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.ixlavia.study.bean.StudyNoteMapBean;
import com.ixlavia.study.mvp.publishnote.NotePublishPresenter;
import com.ixlavia.study.mvp.publishnote.NotePublishView;
import com.ixlavia.study.util.StudyDataManager;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

public class StudyPublishNoteActivity extends MvpActivity<NotePublishPresenter> implements NotePublishView{
    @BindView(R.id.back_layout)
    LinearLayout backLayout;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rightBtn)
    Button rightBtn;

    @BindView(R.id.notetitle)
    EditText noteTitle;

    @BindView(R.id.content)
    EditText content;

    @BindView(R.id.secret)
    TextView secret;

    @BindView(R.id.communion)
    TextView communion;

    /**
     * Stays false unless the NOTEBEAN bundle says otherwise; it decides between updateNote and
     * addNote.
     */
    private boolean isUpdate = false;
    private StudyNoteMapBean noteBean;

    /**
     * Sent as is to the presenter and copied onto the saved bean; only setCommunion changes it.
     */
    private String communionFlag = "Y";

    private WaitDialog waitDialog;

    @Override
    protected NotePublishPresenter createPresenter() {
        return new NotePublishPresenter(this);
    }

    @OnClick({R.id.back_layout, R.id.rightBtn, R.id.secret, R.id.communion})
    public void onClick(View v){
        if(v.getId()== R.id.back_layout) finish();
        else if(v.getId()== R.id.rightBtn) {
            // The tap is recorded before validation, so it counts even when the save is rejected.
            StudyDataManager.getInstance().onNoteSaveClicked();
            if(isUpdate)submitNoteUpdate();
            else submitNewNote();

        } else if(v.getId()==R.id.secret){
            setCommunion(1);
        } else if(v.getId()==R.id.communion){
            setCommunion(0);
        }
    }

    private void submitNewNote(){
        // Because of trim, whitespace-only input counts as empty; the toast shows and the save
        // stops.
        if(TextUtils.isEmpty(noteTitle.getText().toString().trim())){
            ToastTool.showToast("标题不能为空",2);
            return;
        }

        if(TextUtils.isEmpty(content.getText().toString().trim())){
            ToastTool.showToast("内容不能为空",2);
            return;
        }

        // The values are sent trimmed, the same text that onSaveResult later copies onto the bean.
        mvpPresenter.addNote(getNoteTitle(),getNoteContent(),communionFlag);
    }

    private void submitNoteUpdate(){
        if(TextUtils.isEmpty(noteTitle.getText().toString().trim())){
            ToastTool.showToast("标题不能为空",2);
            return;
        }

        if(TextUtils.isEmpty(content.getText().toString().trim())){
            ToastTool.showToast("内容不能为空",2);
            return;
        }

        // Needs noteBean from the launching bundle, because its NOTE_ID names the note to change.
        mvpPresenter.updateNote(noteBean.getNOTE_ID(),getNoteTitle(),getNoteContent(),communionFlag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_publish_note);
        StudyDataManager.getInstance().onNotePageCreated();

        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);
        loadNoteArguments();
    }

    private void loadNoteArguments(){
        if(getIntent()!=null){
            if(getIntent().hasExtra("NOTEBEAN")){
                Bundle bundle = getIntent().getBundleExtra("NOTEBEAN");
                // getBoolean gives false when the bundle has no isUpdate key.
                isUpdate= bundle.getBoolean("isUpdate");
                noteBean= bundle.getParcelable("BEAN");
            }
        }
        fillEditorFields();
    }

    private void fillEditorFields(){
        if(isUpdate){
            noteTitle.setText(noteBean.getNOTE_TITLE());
            content.setText(noteBean.getNOTE_CONTENT());
            // equalsIgnoreCase makes "y" count as shared too; any other value selects private.
            if(noteBean.getIS_COMMUNION().equalsIgnoreCase("Y")){
                setCommunion(0);
            }else{
                setCommunion(1);
            }
        }
    }


    // 0 marks the note as shared ("Y"), anything else as private ("N")
    public void setCommunion(int which){
        if(which==0){
            StudyDataManager.getInstance().onCommunionChosen();
            // The chosen option gets the blue background with white text and the other gets grey,
            // so the colours always match communionFlag.
            secret.setBackgroundColor(Color.parseColor("#F1F1F1"));
            secret.setTextColor(Color.parseColor("#9A9A9A"));
            communion.setBackgroundColor(Color.parseColor("#3392FF"));
            communion.setTextColor(Color.parseColor("#ffffff"));
            communionFlag="Y";

        }else{
            StudyDataManager.getInstance().onSecretChosen();
            secret.setBackgroundColor(Color.parseColor("#3392FF"));
            secret.setTextColor(Color.parseColor("#ffffff"));
            communion.setBackgroundColor(Color.parseColor("#F1F1F1"));
            communion.setTextColor(Color.parseColor("#9A9A9A"));
            communionFlag="N";

        }
    }

    @Override
    public void onSaveResult(StudyNoteMapBean noteBean) {
        if(noteBean!=null){

            // The current trimmed text and flag overwrite these fields on the bean the presenter
            // returned.
            noteBean.setNOTE_TITLE(getNoteTitle());
            noteBean.setNOTE_CONTENT(getNoteContent());
            noteBean.setIS_COMMUNION(communionFlag);
            Intent intent=new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable("BEAN",noteBean);
            intent.putExtra("NOTEBEAN",bundle);
            // The caller matches result code 999 and reads the bean from the BEAN key of the
            // NOTEBEAN bundle, the same layout this screen reads on launch.
            this.setResult(999,intent);
            this.finish();
        }else{
            ToastTool.showToast("保存失败，请稍后再试。。。",0);
        }
    }

    public String getNoteTitle(){
        // Returns "" while the view is unbound instead of throwing.
        return noteTitle!=null?noteTitle.getText().toString().trim():"";
    }

    public String getNoteContent(){
        return content!=null?content.getText().toString().trim():"";
    }

    @Override
    public void showLoading() {
        if(waitDialog==null){
            waitDialog = new WaitDialog(this, R.style.WaitDialog);
            waitDialog.setCanceledOnTouchOutside(false);
        }
        waitDialog.show();
    }

    @Override
    public void hideLoading() {
        if(waitDialog!=null&&waitDialog.isShowing()){
            waitDialog.dismiss();
        }
    }

    @Override
    public void getDataFail(String msg) {
        ToastTool.showToast(msg, 0);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("新增笔记");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("新增笔记");
        MobclickAgent.onResume(this);
    }

}
