/*
 * Lists notes under two tabs, mine and others. Each switch builds a fresh NoteAdapter and asks the
 * presenter to load that tab, and showNotes fills whichever adapter is current. A tap opens the
 * note detail with the note, the tab and the row index. The detail posts a Message back over
 * EventBus carrying that index, so the row is replaced in place. New notes come from the publish
 * screen, and result 999 reloads the mine tab.
 */
package com.ixlavia.study.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.R;
import com.ixlavia.study.adapter.NoteAdapter;
import com.ixlavia.study.bean.StudyNoteMapBean;
import com.ixlavia.study.mvp.note.StudyNotePresenter;
import com.ixlavia.study.mvp.note.StudyNoteView;
import com.jaeger.library.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 笔记: the user's notes or those classmates share. A tap opens a note; "新增" writes a new one.
 */
public class StudyNoteActivity extends MvpActivity<StudyNotePresenter> implements StudyNoteView, View.OnClickListener {
    /**
     * This field records which tab is showing; the item click listener reads it when a row is
     * tapped.
     */
    private boolean mine;
    private NoteAdapter adapter;
    private RecyclerView recyclerView;
    private WaitDialog waitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_note);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);
        EventBus.getDefault().register(this);
        // One listener serves all four views, and onClick dispatches by view id.
        for (int id : new int[]{R.id.back_layout, R.id.rightBtn, R.id.txt_mine, R.id.txt_others}) {
            findViewById(id).setOnClickListener(this);
        }
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        show(true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_layout) {
            finish();
        } else if (v.getId() == R.id.rightBtn) {
            startActivityForResult(new Intent(this, StudyPublishNoteActivity.class), 100);
        } else {
            // Only the two tabs reach this branch, and only txt_mine yields true.
            show(v.getId() == R.id.txt_mine);
        }
    }

    private void show(boolean mine) {
        this.mine = mine;
        ((TextView) findViewById(R.id.txt_mine)).setTextColor(Color.parseColor(mine ? "#3392ff" : "#666666"));
        ((TextView) findViewById(R.id.txt_others)).setTextColor(Color.parseColor(mine ? "#666666" : "#3392ff"));
        // A fresh adapter per switch drops the old tab's rows and click listener; showNotes always
        // fills the adapter set here.
        adapter = new NoteAdapter(mine);
        // The empty view shows when the loaded list has no rows; the parent is passed only for
        // layout parameters, without attaching.
        adapter.setEmptyView(false, LayoutInflater.from(this).inflate(R.layout.study_recycle_nothing, (ViewGroup) recyclerView.getParent(), false));
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(StudyNoteActivity.this, StudyNoteDetailActivity.class);
                intent.putExtra("NOTE", (StudyNoteMapBean) adapter.getItem(position));
                intent.putExtra("IS_MY_NOTE", StudyNoteActivity.this.mine);
                // INDEX is the row position that the detail sends back as arg1, so onNoteShown can
                // replace that same row.
                intent.putExtra("INDEX", position);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        mvpPresenter.loadNotes(mine);
    }

    /** The note detail posts its note on leaving (what 1, arg1 its row), so that an edit shows here. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoteShown(Message message) {
        // Other Message posts on the bus are filtered out by what == 1. The bound check ignores
        // indexes past the current list; for example, with 3 rows an arg1 of 5 is dropped.
        if (message.what == 1 && message.arg1 < adapter.getData().size()) {
            adapter.getData().set(message.arg1, message.obj);
            // The whole list is redrawn so the replaced row shows its edited content.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match: a back press from the publish screen does not reload. A new note
        // always switches the view to the mine tab, even if others was showing.
        if (requestCode == 100 && resultCode == 999) {
            show(true);
        }
    }

    @Override
    public void showNotes(List<StudyNoteMapBean> notes) {
        adapter.setNewData(notes);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops Messages from the detail reaching this screen
        // after it is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected StudyNotePresenter createPresenter() {
        return new StudyNotePresenter(this);
    }

    @Override
    public void showLoading() {
        // The wait dialog is made once and reused, and outside touches cannot close it during a
        // load.
        if (waitDialog == null) {
            waitDialog = new WaitDialog(this, R.style.WaitDialog);
            waitDialog.setCanceledOnTouchOutside(false);
        }
        waitDialog.show();
    }

    @Override
    public void hideLoading() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    @Override
    public void getDataFail(String msg) {
        ToastTool.showToast(msg, 0);
    }
}
