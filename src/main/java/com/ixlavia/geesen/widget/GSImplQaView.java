/*
 * Supplies the layouts, view ids and strings that the GSQaView base class asks for, plus a list
 * adapter that shows one row per question. Messages given to the adapter are cut down to the last
 * entry for each question id before the base adapter receives them. Each row then builds a colored
 * name prefix for the question and, when there is one, the answer. sendQuestion reuses the base
 * send path by filling the edit box and simulating a tap on the send button, so initView must have
 * run first.
 */
package com.ixlavia.geesen.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlavia.geesen.R;
import com.ixlavia.geesen.util.BitmapUtils;
import com.gensee.adapter.InflatingAdapter;
import com.gensee.entity.QAMsg;
import com.gensee.view.GSQaView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * qa 界面
 */
public class GSImplQaView extends GSQaView {

    /**
     * Found in initView; sendQuestion passes it to onClick so the base class's send handling runs.
     */
    private View sendButton;

    private EditText editText;

    public GSImplQaView(Context context) {
        super(context, null);
    }

    public GSImplQaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSImplQaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View getView(Context context) {
        // Inflated without a parent, so the root's layout_* attributes from the XML are not
        // applied here.
        return inflate(context, R.layout.gs_qa_layout, null);
    }

    @Override
    protected void initView(View qaView) {
        // Base setup runs first; the two views are then found through the same id hooks the base
        // class is given.
        super.initView(qaView);
        editText = (EditText)qaView.findViewById(getQaEditId());
        sendButton = qaView.findViewById(getQaSendBtnId());
    }

    /**
     * 发送 文本消息
     **/
    public void sendQuestion(String msg){
        // Null or empty text is ignored, so nothing is sent and the edit box keeps its current
        // content.
        if(!TextUtils.isEmpty(msg)){
            editText.setText(msg);
            // Simulates a tap so the text takes the same path as a user send; editText and
            // sendButton stay null until initView has run.
            onClick(sendButton);
        }
    }

    @Override
    protected GSQaView.AbsQaAdapter getQaAdapter(Context context) {
        return new QaAdapter(context);
    }

    @Override
    protected int getLimitSelfQaId() {
        // This id and the tip ids below are the same resources GsLiveChatView returns, so both
        // layouts must declare them.
        return R.id.looktaking_tv;
    }

    @Override
    protected int getMeStrRes() {
        return R.string.chat_me;
    }

    @Override
    protected int getQaEditId() {
        return R.id.gsQaEdit;
    }

    @Override
    protected int getQaHeadViewLayout() {
        // Returns a layout resource, the same header layout the live chat view uses.
        return R.layout.chat_view_header_layout;
    }

    @Override
    protected int getQaListViewId() {
        return R.id.gsQaListView;
    }

    @Override
    protected int getQaSendBtnId() {
        return R.id.gsQaSend;
    }

    @Override
    protected int getQaShowOwnerTextRes() {
        return R.string.justlookmyqa;
    }

    @Override
    protected int getRelTipId() {
        return R.id.rl_tip;
    }

    @Override
    protected int getRelTipStrId() {
        return R.string.query_self_tip;
    }

    @Override
    protected int getTvTipId() {
        return R.id.tv_tip;
    }

    class QaAdapter extends GSQaView.AbsQaAdapter {

        public QaAdapter(Context context) {
            super(context);
        }

        @Override
        protected View createView(LayoutInflater inflater) {
            return inflater.inflate(R.layout.gs_qa_item_layout, null);
        }

        @Override
        protected InflatingAdapter.ViewHolder createHolder(View v) {
            return new QaViewHolder(v);
        }

        @Override
        public void setItems(List<QAMsg> messages) {
            // 同一问题只保留最后一条，并按原顺序排列
            Map<String, Integer> lastIndexById = new HashMap<String, Integer>();
            // Later entries overwrite earlier ones, so each id ends up mapped to its last index;
            // messages whose id is null are grouped too, since HashMap allows one null key.
            for (int i = 0; i < messages.size(); i++) {
                lastIndexById.put(messages.get(i).getQuestId(), i);
            }
            List<QAMsg> kept = new ArrayList<QAMsg>();
            List<Integer> keptIndices = new ArrayList<Integer>(lastIndexById.values());
            // HashMap values come out in no set order, so the indices are sorted to restore list
            // order; e.g. ids a, b, a give a→2, b→1, sorted 1, 2, keeping b and then the second a.
            Collections.sort(keptIndices);
            for (int i : keptIndices) {
                kept.add(messages.get(i));
            }
            super.setItems(kept);
        }

        class QaViewHolder extends GSQaView.AbsQaAdapter.AbsQaHolder {

            private View answerLayout;
            private View questionLayout;
            private TextView answerText;
            private TextView questionText;

            public QaViewHolder(View convertView) {
                // No view goes to the base holder; the four views are found here and filled only
                // by bind.
                super(null);
                answerLayout = convertView.findViewById(R.id.answer_layout);
                questionLayout = convertView.findViewById(R.id.question_layout);
                answerText = (TextView)convertView.findViewById(R.id.answer);
                questionText = (TextView)convertView.findViewById(R.id.question);
            }

            @Override
            protected int getQUserTextViewId() {
                // Returns 0 rather than a view id, like the other id hooks in this holder, because
                // bind sets the text itself.
                return 0;
            }

            @Override
            public void bind(int pos) {
                QAMsg msg = (QAMsg) QaAdapter.this.getItem(pos);
                // A missing item leaves the row showing whatever it last bound.
                if (null == msg) {
                    return;
                }
                String quesOwnerName = msg.getQuestOwnerName();
                String question = msg.getQuestion();

                // Default prefix color for other people's questions; the self case below swaps in
                // another color.
                int colorInt = Color.parseColor("#27DAF1");
                // When the asker name matches selfName, the name is shown as "我" and a
                // leading "(我)" is removed from the question.
                if (BitmapUtils.isSelf(quesOwnerName)) {
                    colorInt = Color.parseColor("#3392ff");
                    quesOwnerName = "我";
                    // Null or empty questions skip this step, and only a prefix at the very start
                    // is removed.
                    if(!TextUtils.isEmpty(question) && question.startsWith("(我)")){
                        question = question.substring("(我)".length(), question.length());
                    }
                }
                // The colored span length is taken from this prefix; e.g. "Tom 问：" is six
                // characters, so only those six are colored.
                String questionPrefix = quesOwnerName + " 问：";
                String answerPrefix = "";
                String ans = "";

                // With no answer, the answer row is hidden and its old text stays in place,
                // unseen.
                if(TextUtils.isEmpty(msg.getAnswer())){
                    answerLayout.setVisibility(View.GONE);
                }else{
                    // Uses quesOwnerName after the self substitution, so an answer to one's own
                    // question reads "… 回答 我：".
                    answerPrefix = msg.getAnswerOwner()+" 回答 " + quesOwnerName +"：";
                    ans = msg.getAnswer();
                    answerLayout.setVisibility(View.VISIBLE);
                    SpannableString ss = new SpannableString(answerPrefix+ans);
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from taking the
                    // color; the answer body stays uncolored.
                    ss.setSpan(new ForegroundColorSpan(colorInt), 0, answerPrefix.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    answerText.setText(ss);
                }

                SpannableString ss2 = new SpannableString(questionPrefix+question);
                // Uses the same colorInt as the answer prefix, so a row's question and answer
                // prefixes always match.
                ss2.setSpan(new ForegroundColorSpan(colorInt), 0, questionPrefix.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                questionText.setText(ss2);
            }

            @Override
            protected int getAUserTextViewId() {
                return 0;
            }

            @Override
            protected int getQTextViewId() {
                return 0;
            }

            @Override
            protected int getATextViewId() {
                return 0;
            }

            @Override
            protected int getQTimeTextViewId() {
                return 0;
            }

            @Override
            protected int getATimeTextViewId() {
                return 0;
            }

            @Override
            protected int getAnswerGroupViewId() {
                return 0;
            }
        }
    }
}
