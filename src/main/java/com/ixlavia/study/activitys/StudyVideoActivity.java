/*
 * Plays the video lesson of extra "ActId" with a mark on the seek bar for each question. The video
 * file from the offline cache is used when it exists. The player posts an event at each question's
 * point, and onTopic pauses the video and swaps the topic list for the question panel. answer
 * sends the chosen options, answerDone shows the grading, and the button then resumes playback.
 * The topic field carries the pending question between these steps. When playback ends the
 * presenter is told the lesson is finished, and showResults shows the answers and allows seeking.
 */
package com.ixlavia.study.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixlavia.androidbase.BaseApplication;
import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.R;
import com.ixlavia.study.adapter.video.VideoCheckboxOptionAdapter;
import com.ixlavia.study.adapter.video.VideoRadioOptionAdapter;
import com.ixlavia.study.adapter.video.VideoResultAdapter;
import com.ixlavia.study.adapter.video.VideoTopicAdapter;
import com.ixlavia.study.bean.StudyVideoBean;
import com.ixlavia.study.bean.StudyVideoMapOptionBean;
import com.ixlavia.study.bean.StudyVideoResultItemBean;
import com.ixlavia.study.bean.StudyVideoTopicOptionBean;
import com.ixlavia.study.event.StudyVideoActTopicEvent;
import com.ixlavia.study.mvp.video.StudyVideoPresenter;
import com.ixlavia.study.mvp.video.StudyVideoView;
import com.ixlavia.study.widget.StudyVideoPlayerStandard;
import com.ixlavia.study.widget.StudyVideoPointBean;
import com.jaeger.library.StatusBarUtil;
import com.zzhoujay.richtext.RichText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A video lesson: plays the video with its questions marked on the seek bar, stops at a question
 * not yet answered until it is answered, and shows the answers once the video is watched. Seeking
 * is refused until the lesson has been watched once.
 */
public class StudyVideoActivity extends MvpActivity<StudyVideoPresenter> implements StudyVideoView {
    private String actId;
    private StudyVideoPlayerStandard player;
    private VideoTopicAdapter topicAdapter;
    private RecyclerView topicList;
    private View questionLayout;
    private TextView questionContent;
    private RecyclerView optionList;
    private Button answerBtn;
    /**
     * Holds a checkbox or radio adapter, chosen per question in onTopic; the click listener and
     * answerDone cast it back to its type.
     */
    private BaseQuickAdapter optionAdapter;
    /**
     * The question being asked, or null once it is answered.
     */
    private StudyVideoTopicOptionBean topic;
    private WaitDialog waitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_video);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);
        actId = getIntent().getStringExtra("ActId");
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("Title"));
        findViewById(R.id.back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // An anonymous subclass, so the end of playback reports the lesson as finished to the
        // presenter.
        player = new StudyVideoPlayerStandard(this) {
            @Override
            public void onAutoCompletion() {
                super.onAutoCompletion();
                mvpPresenter.finish(actId);
            }
        };
        ((ViewGroup) findViewById(R.id.videoLayout)).addView(player);
        topicList = (RecyclerView) findViewById(R.id.topicList);
        topicList.setLayoutManager(new LinearLayoutManager(this));
        topicAdapter = new VideoTopicAdapter();
        topicList.setAdapter(topicAdapter);
        questionLayout = findViewById(R.id.questionLayout);
        questionContent = (TextView) findViewById(R.id.questionContent);
        optionList = (RecyclerView) findViewById(R.id.optionList);
        optionList.setLayoutManager(new LinearLayoutManager(this));
        answerBtn = (Button) findViewById(R.id.answerBtn);
        answerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer();
            }
        });
        // Registration lets the player's question events reach onTopic; onDestroy unregisters it
        // and also releases the player's timer.
        EventBus.getDefault().register(this);
        mvpPresenter.loadVideo(actId);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        player.releaseTimer();
        super.onDestroy();
    }

    @Override
    public void showVideo(StudyVideoBean video) {
        topicAdapter.setNewData(video.getTopicList());
        // VIDEO_TIME and each QA_TIME are parsed as whole numbers in the same unit; the marks use
        // only their ratio.
        long duration = Long.parseLong(video.getVIDEO_TIME());
        List<StudyVideoPointBean> points = new ArrayList<>();
        for (StudyVideoTopicOptionBean topic : video.getTopicList()) {
            // in whole percents of the video, as the seek bar's progress runs
            int percent = (int) (Long.parseLong(topic.getTopicBean().getQA_TIME()) * 100 / duration);
            // Example: QA_TIME 95 in a video of 600 gives 95*100/600 = 15 by integer division, so
            // the mark sits at 0.15.
            points.add(new StudyVideoPointBean(percent / 100f, Color.parseColor("#ff7043")));
        }
        // Only SEEK_ABLE "Y" allows seeking before the lesson has been watched.
        player.setSeekAble("Y".equals(video.getSEEK_ABLE()));
        // A lesson kept by the offline cache plays from its file.
        File offline = new File(BaseApplication.getRootDir(), "offline/" + actId + ".mp4");
        // The marks are passed in topic-list order, the same order that onTopic's index reads.
        player.setUp(offline.isFile() ? offline.getAbsolutePath() : video.getVIDEO_URL(), false, getIntent().getStringExtra("Title"), points);
    }

    /**
     * The video reached a question's point: a question not answered yet stops it until answered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopic(StudyVideoActTopicEvent event) {
        // The event's index is the question's place in the topic list.
        StudyVideoTopicOptionBean reached = (StudyVideoTopicOptionBean) topicAdapter.getItem(event.getIndex());
        // A question whose IS_RIGHT is set was answered before, so the video plays on.
        if (!TextUtils.isEmpty(reached.getTopicBean().getIS_RIGHT())) {
            return;
        }
        player.onVideoPause();
        topic = reached;
        RichText.from(topic.getTopicBean().getQASTORE_CONTENT()).into(questionContent);
        // QASTORE_TYPE "checkbox" allows several options; any other type picks just one.
        optionAdapter = "checkbox".equals(topic.getTopicBean().getQASTORE_TYPE())
                ? new VideoCheckboxOptionAdapter() : new VideoRadioOptionAdapter();
        optionAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Once answerDone clears topic, taps on the shown answers change nothing.
                if (topic == null) {
                    return;
                }
                if (optionAdapter instanceof VideoCheckboxOptionAdapter) {
                    ((VideoCheckboxOptionAdapter) optionAdapter).toggleChecked(position);
                } else {
                    ((VideoRadioOptionAdapter) optionAdapter).selectOption(position);
                }
            }
        });
        optionAdapter.setNewData(topic.getOptionList());
        optionList.setAdapter(optionAdapter);
        // The button submits until answerDone relabels it to go back to the video.
        answerBtn.setText("提交答案");
        // The question panel takes the topic list's place until answer() brings the list back.
        topicList.setVisibility(View.GONE);
        questionLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the chosen options; once answered, goes back to the video.
     */
    private void answer() {
        // With no question pending, the button means 继续观看: it closes the panel and resumes the
        // video.
        if (topic == null) {
            questionLayout.setVisibility(View.GONE);
            topicList.setVisibility(View.VISIBLE);
            player.onVideoResume();
            return;
        }
        StringBuilder answer = new StringBuilder();
        for (StudyVideoMapOptionBean option : topic.getOptionList()) {
            // Example: with options 11 and 13 checked, the answer is "11,13".
            if (option.getMap().isChecked()) {
                answer.append(answer.length() > 0 ? "," : "").append(option.getMap().getOPTION_ID());
            }
        }
        if (answer.length() == 0) {
            ToastTool.showToast("请选择答案", 2);
        } else {
            // The presenter reports the grading through answerDone.
            mvpPresenter.answer(actId, topic.getTopicBean().getQASTORE_ID(), answer.toString());
        }
    }

    @Override
    public void answerDone(String isRight) {
        // Setting IS_RIGHT marks the question answered, so reaching its point again will not stop
        // the video. The topic list is also redrawn with the result.
        topic.getTopicBean().setIS_RIGHT(isRight);
        topicAdapter.notifyDataSetChanged();
        if (optionAdapter instanceof VideoCheckboxOptionAdapter) {
            ((VideoCheckboxOptionAdapter) optionAdapter).showAnswers();
        } else {
            ((VideoRadioOptionAdapter) optionAdapter).showAnswers();
        }
        // Clearing topic locks the options and makes the next button press resume the video.
        topic = null;
        answerBtn.setText("继续观看");
    }

    /**
     * The lesson is watched: its answers, and seeking from now on.
     */
    @Override
    public void showResults(List<StudyVideoResultItemBean> results) {
        // A fresh adapter on each call replaces any earlier result list.
        VideoResultAdapter resultAdapter = new VideoResultAdapter();
        resultAdapter.setNewData(results);
        RecyclerView resultList = (RecyclerView) findViewById(R.id.resultList);
        resultList.setLayoutManager(new LinearLayoutManager(this));
        resultList.setAdapter(resultAdapter);
        topicList.setVisibility(View.GONE);
        resultList.setVisibility(View.VISIBLE);
        // Seeking is allowed from now on, whatever SEEK_ABLE was.
        player.setSeekAble(true);
        // Called after setSeekAble, so the seek bar is set up again under the new setting.
        player.initSeekBar();
    }

    @Override
    protected StudyVideoPresenter createPresenter() {
        return new StudyVideoPresenter(this);
    }

    @Override
    public void showLoading() {
        // The dialog is created once and reused; hideLoading dismisses it only while it is
        // showing.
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
