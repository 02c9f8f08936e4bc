/*
 * An open-text question. Every edit and every added photo rebuilds the answer in the shared
 * CheckedBean: the escaped text, then one img tag per photo, each a data: URI from
 * StudyExamFileFragment.dataUri. Previous and next only post events carrying the question's index.
 * In review mode the text shows read-only, the photos are hidden, and the marking state and the
 * analysis appear; nothing is recorded then.
 */
package com.ixlavia.study.fragment.exam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudySubjectBean;
import com.ixlavia.study.bean.StudyVideoTopicCheckedBean;
import com.ixlavia.study.event.StudyExamNextTopicEvent;
import com.ixlavia.study.event.StudyExamPrevioursTopicEvent;
import com.ixlavia.study.widget.StudyGridImageView;
import com.zzhoujay.richtext.RichText;

import org.greenrobot.eventbus.EventBus;

/**
 * 问答题: the answer is the text typed and the photos added, sent as HTML with each photo in it;
 * a teacher marks it. In review mode the answer given and the analysis show.
 */
public class StudyExamQuestionFragment extends Fragment {
    /**
     * Checked in onActivityResult, apart from the file picker's 2.
     */
    private static final int PICK_PHOTO = 1;

    @BindView(R.id.questionType)
    TextView questionType;
    @BindView(R.id.questionContent)
    TextView questionContent;
    @BindView(R.id.questionEdit)
    EditText questionEdit;
    @BindView(R.id.previousBtn)
    Button previousBtn;
    @BindView(R.id.nextBtn)
    Button nextBtn;
    @BindView(R.id.multiImagView)
    StudyGridImageView mMultiImagView;
    @BindView(R.id.rl_add_photo)
    RelativeLayout mRlAddPhoto;
    @BindView(R.id.layout_photo)
    LinearLayout mLayoutPhoto;

    private View rootView;
    private StudyVideoTopicCheckedBean checkedBean;
    private int index;
    /**
     * The img tags of every photo added so far, in order, kept across edits so record can append
     * them after the current text.
     */
    private final StringBuilder photos = new StringBuilder();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The kept view leaves its old parent, since a view can have only one, and keeps the typed
        // text, the photos and the once-only review stub.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        rootView = inflater.inflate(R.layout.study_fragment_exam_question, container, false);
        ButterKnife.bind(this, rootView);
        StudySubjectBean subject = getArguments().getParcelable("StudySubjectBean");
        checkedBean = getArguments().getParcelable("CheckedBean");
        index = getArguments().getInt("index", 0);
        questionType.setText("问答题");
        RichText.from(subject.getInfoBean().getQASTORE_CONTENT()).into(questionContent);
        checkedBean.setTopicId(subject.getInfoBean().getQASTORE_ID());
        checkedBean.setSubjectPoint(subject.getInfoBean().getSUBJECT_POINT());
        if (getArguments().getBoolean("isShowAns", false)) {
            // Html.fromHtml undoes the escaping that record applied and drops the markup, leaving
            // the text.
            questionEdit.setText(TextUtils.isEmpty(checkedBean.getAnswer()) ? "" : Html.fromHtml(checkedBean.getAnswer()).toString().trim());
            questionEdit.setEnabled(false);
            mLayoutPhoto.setVisibility(View.GONE);
            ((ViewStub) rootView.findViewById(R.id.stub_ansLayout)).inflate();
            ((TextView) rootView.findViewById(R.id.correctAns)).setText("Y".equals(checkedBean.getIsRight()) ? "老师已批改" : "等待老师批改");
            RichText.from(subject.getInfoBean().getANS_ANALYZE()).into((TextView) rootView.findViewById(R.id.analyAns));
        } else {
            // The watcher is added only when answering, so review text set above never reaches
            // record.
            questionEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Runs after each change, so the bean always holds the current text without a
                    // save step.
                    record();
                }
            });
        }
        return rootView;
    }

    private void record() {
        // The text is escaped so a typed < or & cannot become markup beside the img tags; "a<b" is
        // stored as "a&lt;b".
        String answer = TextUtils.htmlEncode(questionEdit.getText().toString().trim()) + photos;
        // Empty text with no photos stores null rather than an empty string.
        checkedBean.setAnswer(answer.isEmpty() ? null : answer);
    }

    @OnClick({R.id.previousBtn, R.id.nextBtn, R.id.rl_add_photo})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.previousBtn) {
            EventBus.getDefault().post(new StudyExamPrevioursTopicEvent(index));
        } else if (id == R.id.nextBtn) {
            EventBus.getDefault().post(new StudyExamNextTopicEvent(index));
        } else if (id == R.id.rl_add_photo) {
            // Only images are offered; the pick returns through onActivityResult under PICK_PHOTO.
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick changes nothing.
        if (requestCode == PICK_PHOTO && resultCode == Activity.RESULT_OK && data != null) {
            String photo = StudyExamFileFragment.dataUri(getContext(), data.getData());
            if (photo != null) {
                // The thumbnail is added only after the file was read, so the grid and the answer
                // hold the same photos.
                mMultiImagView.addImage(data.getData());
                photos.append("<img src=\"").append(photo).append("\"/>");
                record();
            }
        }
    }
}
