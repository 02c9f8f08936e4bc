/*
 * Shows one note taken from the "NOTE" extra; the edit button stays visible only for the user's
 * own note. Editing opens StudyPublishNoteActivity with request code 99, and a result code of 999
 * carrying a "NOTEBEAN" bundle replaces the note and redraws it. On every pause, the current note
 * and its list index are posted on EventBus as a Message with what set to 1.
 */
package com.ixlavia.study.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.BaseActivity;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyNoteMapBean;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * 学习平台我的笔记详情类
 */
public class StudyNoteDetailActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rightBtn)
    Button rightBtn;
    @BindView(R.id.notetitle)
    TextView noteTitle;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.date)
    TextView date;

    /**
     * Starts as an empty bean; it is replaced only when the intent has extras.
     */
    private StudyNoteMapBean note = new StudyNoteMapBean();
    private boolean isMyNote = false;

    private int index;

    private void loadNote() {
        if (getIntent().getExtras() != null) {
            note = getIntent().getExtras().getParcelable("NOTE");
            // An absent flag reads as false, which is treated as someone else's note; an absent
            // index reads as 0.
            isMyNote = getIntent().getExtras().getBoolean("IS_MY_NOTE");
            index = getIntent().getExtras().getInt("INDEX");
        }
        showNote();
    }

    private void showNote() {
        noteTitle.setText(note.getNOTE_TITLE());
        content.setText(note.getNOTE_CONTENT());
        // For the user's own note the name shows "我"; otherwise it shows the author's real name
        // and hides the edit button.
        if (isMyNote) {
            name.setText("我");
        } else {
            name.setText(note.getREALNAME());
            rightBtn.setVisibility(View.GONE);
        }
        date.setText(note.getCREATED_DT());
    }

    private void openEditor() {
        Intent intent = new Intent(this, StudyPublishNoteActivity.class);
        Bundle bundle = new Bundle();
        // The note and the isUpdate flag are nested in a bundle under "NOTEBEAN", the same key
        // that onActivityResult reads back.
        bundle.putParcelable("BEAN", note);
        bundle.putBoolean("isUpdate", true);
        intent.putExtra("NOTEBEAN", bundle);

        // onActivityResult never checks this request code; it recognises the edit result by result
        // code 999 alone.
        startActivityForResult(intent, 99);
    }

    /**
     * Same as showNote except that the edit button's visibility is left as it is.
     */
    private void refreshNote() {
        noteTitle.setText(note.getNOTE_TITLE());
        content.setText(note.getNOTE_CONTENT());
        if (isMyNote) {
            name.setText("我");
        } else {
            name.setText(note.getREALNAME());
        }
        date.setText(note.getCREATED_DT());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, including a cancel, keeps the current note.
        if (resultCode == 999 && data != null) {
            Bundle bundle = data.getBundleExtra("NOTEBEAN");  //获取Bundle的对象
            note = bundle.getParcelable("BEAN");
            refreshNote();
        }
    }

    @OnClick({R.id.back_layout, R.id.rightBtn})
    public void onClick(View view) {
        if (view.getId() == R.id.back_layout) {
            finish();
        } else if (view.getId() == R.id.rightBtn) {
            openEditor();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_note_detail);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);
        ButterKnife.bind(this);

        loadNote();
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("笔记详情");

        MobclickAgent.onPause(this);

        // Posted on every pause, including when the editor opens, so subscribers receive the note
        // as it stands, with arg1 giving its index from the "INDEX" extra.
        Message message = Message.obtain();
        message.what = 1;
        message.arg1 = index;
        message.obj = note;
        EventBus.getDefault().post(message);
    }

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onPageStart("笔记详情");
        MobclickAgent.onResume(this);

    }

}
