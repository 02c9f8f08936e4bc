/*
 * Fills three stacked lists from one presenter load, keyed by the intent's TaskId and ActId;
 * showAnalyses splits the single result among the three adapters. Taps on recommended or student
 * rows open read-only detail screens with the row as a Parcelable extra. Editing the user's own
 * analysis is not driven by taps: it arrives as a StudyUpdateMyAnalyseEvent over EventBus and
 * opens StudyUpdateMyReplyActivity for a result. Result code 101 then reloads everything.
 * Registration happens in onCreate before the first load and is undone in onDestroy.
 */
package com.ixlavia.study.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyCaseAnalysisBean;
import com.ixlavia.study.bean.StudyMyCaseAnalysisBean;
import com.ixlavia.study.casestudy.CaseAnalysisAdapter;
import com.ixlavia.study.casestudy.CaseEssenceAdapter;
import com.ixlavia.study.casestudy.CaseStudentAdapter;
import com.ixlavia.study.event.StudyUpdateMyAnalyseEvent;
import com.ixlavia.study.mvp.caseanalysis.CaseAnalysisPresenter;
import com.ixlavia.study.mvp.caseanalysis.CaseAnalysisView;
import com.jaeger.library.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 案例分析: the user's analyses of the case with the teacher's verdict, those the teacher
 * recommends, and the other students'. The user's own open for editing (修改) while ungraded and
 * for rewriting (重写) once failed; the others open to read.
 */
public class StudyCaseAnalysisActivity extends MvpActivity<CaseAnalysisPresenter> implements CaseAnalysisView {
    /**
     * The adapters are final and built with the activity, so they already exist when the presenter
     * calls showAnalyses, and every reload refills these same instances.
     */
    private final CaseAnalysisAdapter mineAdapter = new CaseAnalysisAdapter();
    private final CaseEssenceAdapter essenceAdapter = new CaseEssenceAdapter();
    private final CaseStudentAdapter studentAdapter = new CaseStudentAdapter();
    private WaitDialog waitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_caseanalysis);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("Title"));
        findViewById(R.id.back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The user's own list gets no detail class, so a tap on its rows does nothing; editing
        // comes only through onEvent.
        list(R.id.myList, mineAdapter, null, null);
        list(R.id.essenceList, essenceAdapter, StudyCaseEssenceDetailActivity.class, "CaseEssenceData");
        list(R.id.studentList, studentAdapter, StudyCaseStudentDetailActivity.class, "CaseStudentData");
        EventBus.getDefault().register(this);
        loadData();
    }

    /** Shows the adapter's rows in the list; a tap on one opens the detail screen with the row under the key. */
    private void list(int id, final BaseQuickAdapter adapter, final Class<?> detail, final String key) {
        RecyclerView list = (RecyclerView) findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setNestedScrollingEnabled(false);
        list.setAdapter(adapter);
        if (detail != null) {
            adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The cast requires each adapter's items to be Parcelable, or a tap throws
                    // ClassCastException. The detail screen reads the row back under the same key;
                    // for example, StudyCaseEssenceDetailActivity reads "CaseEssenceData" as a
                    // StudyCaseStudentBean.
                    startActivity(new Intent(getContext(), detail).putExtra(key, (Parcelable) adapter.getItem(position)));
                }
            });
        }
    }

    private void loadData() {
        // The ids are read from the intent each time, so a reload after an edit asks for the same
        // task and activity as the first load.
        mvpPresenter.loadAnalyses(getIntent().getStringExtra("TaskId"), getIntent().getStringExtra("ActId"));
    }

    /** 修改 or 重写 on one of the user's analyses: it opens for editing, and the lists reload once it is sent. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StudyUpdateMyAnalyseEvent event) {
        // The event's position indexes the user's own list as it was last filled by showAnalyses.
        StudyMyCaseAnalysisBean mine = (StudyMyCaseAnalysisBean) mineAdapter.getItem(event.getPosition());
        // putExtras copies every extra this screen received (Title, TaskId, ActId and the rest) to
        // the edit screen before the reply fields are added.
        Intent intent = new Intent(this, StudyUpdateMyReplyActivity.class).putExtras(getIntent());
        intent.putExtra("ReplyId", mine.getREPLY_ID());
        intent.putExtra("ReplyTitle", mine.getREPLY_TITLE());
        // The stored content is HTML. Html.fromHtml turns it into plain text, and trim drops the
        // trailing line breaks that block tags leave, so "<p>abc</p>" reaches the edit box as
        // "abc".
        intent.putExtra("ReplyContent", Html.fromHtml(mine.getREPLY_CONTENT()).toString().trim());
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked. A plain back press returns RESULT_CANCELED (0), which
        // leaves the lists as they are.
        if (resultCode == 101) {
            loadData();
        }
    }

    @Override
    public void showAnalyses(StudyCaseAnalysisBean analyses) {
        // setNewData replaces each list's rows wholesale rather than appending, so a reload never
        // duplicates entries.
        mineAdapter.setNewData(analyses.getMine());
        essenceAdapter.setNewData(analyses.getEssence());
        studentAdapter.setNewData(analyses.getStudents());
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy means no posted event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected CaseAnalysisPresenter createPresenter() {
        return new CaseAnalysisPresenter(this);
    }

    @Override
    public void showLoading() {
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
