/*
 * Shows a fill-in-the-blank question as HTML in a WebView, gathers what the user types into each
 * blank and scores it into the shared checked-answer bean. onCreateView reads the arguments, then
 * bindTopicInfo and bindAnswerState fill the bean and load the page. replaceInputPlaceholders
 * turns each #key# marker into an input box or a coloured answer link. Typed values reach the
 * answers map either from the page through the script bridge or from the confirm panel under
 * currentKey. collectAnswers runs before each navigation event, so the bean already holds the
 * answer string and score when the event is posted.
 */
package com.ixlavia.study.fragment.exam;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.badoo.mobile.util.WeakHandler;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudySubjectBean;
import com.ixlavia.study.bean.StudyVideoTopicCheckedBean;
import com.ixlavia.study.event.StudyExamNextTopicEvent;
import com.ixlavia.study.event.StudyExamPrevioursTopicEvent;
import com.ixlavia.study.fragment.StudyAbstractHtmlFragment;
import com.zzhoujay.richtext.RichText;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 填空题
 */

public class StudyExamFillFragment extends StudyAbstractHtmlFragment {
    /**
     * Kept across view re-creation so binding, argument reading and page loading happen once per
     * fragment instance.
     */
    private View rootView;
    @BindView(R.id.questionType)
    TextView questionType;
    @BindView(R.id.questionContent)
    WebView questionContent;
    @BindView(R.id.questionEdit)
    EditText questionEdit;
    @BindView(R.id.previousBtn)
    Button previousBtn;
    @BindView(R.id.nextBtn)
    Button nextBtn;
    @BindView(R.id.sureAns)
    Button sureAns;
    @BindView(R.id.inputLayout)
    LinearLayout inputLayout;
    private StudySubjectBean subject;
    /**
     * Unlike subject, this bean is written here: bindTopicInfo, bindAnswerState and collectAnswers
     * all store into it.
     */
    private StudyVideoTopicCheckedBean checkedBean;//选中
    /**
     * Typed answers keyed by blank number as text ("1", "2", ...). Filled from the page via
     * ScriptBridge (on the page's own thread) and from the sureAns panel under currentKey.
     */
    private Map<String, String> answers = Collections.synchronizedMap(new HashMap<String, String>());
    /**
     * Passed unchanged in the previous and next events.
     */
    private int index;
    private boolean showAnswer;//是否显示答案
    private WeakHandler handler = new WeakHandler();
    /**
     * Key of the blank last clicked; the confirm button stores the typed text under it.
     */
    private String currentKey;
    /**
     * Null until the analysis layout is first inflated, which makes it the flag for lazy
     * inflation.
     */
    private ViewStub analysisStub;
    private TextView correctAnsView,analysisView;
    /**
     * Filled only by bindAnswerState in answer-review mode, so while answering findAnswerItem
     * returns null and every blank becomes a plain input box.
     */
    private Map<String, AnswerItem> answerItems = new HashMap<>();

    @Override
    protected String getScriptHeader() {
        // The page-level checkChange function forwards each keystroke to ScriptBridge, which
        // bindAnswerState registers under the name input.
        return "<script>" +
                "function checkChange(index,value){" +
                "window.input.checkChange(index,value);" +
                "}" +
                "</script>";
    }

    private void putAnswer(String key, String value) {
        answers.put(key, value);
    }

    private void bindTopicInfo() {
        questionType.setText("填空题");
        // The subject point copied here is later overwritten by collectAnswers with the points
        // actually earned.
        checkedBean.setTopicId(subject.getInfoBean().getQASTORE_ID());
        checkedBean.setSubjectPoint(subject.getInfoBean().getSUBJECT_POINT());
        sureAns.setText("确定");
        // The input panel stays hidden until onBlankClicked shows it.
        inputLayout.setVisibility(View.GONE);
    }

    private void bindAnswerState() {
        if (subject != null) {
            if (!TextUtils.isEmpty(subject.getInfoBean().getQASTORE_ANS_TEMP())) {
                // collectAnswers splits this stored value into per-blank correct answers, so
                // without it no scoring happens.
                checkedBean.setRightAns(subject.getInfoBean().getQASTORE_ANS_TEMP());
            }
            if (showAnswer) {
                // A ViewStub can be inflated only once; on later calls setVisibility on the stub
                // acts on the layout it inflated.
                if (analysisStub == null) {
                    analysisStub = (ViewStub) rootView.findViewById(R.id.stub_ansLayout);
                    analysisStub.inflate();
                    correctAnsView = (TextView) rootView.findViewById(R.id.correctAns);
                    analysisView = (TextView) rootView.findViewById(R.id.analyAns);
                } else {
                    analysisStub.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(subject.getInfoBean().getANS_ANALYZE())) {
                    RichText.from(subject.getInfoBean().getANS_ANALYZE()).into(analysisView);
                }
                if (!TextUtils.isEmpty(checkedBean.getMindAns()) && !TextUtils.isEmpty(subject.getInfoBean().getQASTORE_ANS_TEMP())) {
                    // Example: a given answer of "x,,y" and a correct answer of "x,z" give blank 1
                    // Right, blank 2 shown as a space and Wrong, and blank 3 no type, since the
                    // correct list has only two entries. split drops trailing empty strings, so
                    // untouched final blanks get no item.
                    String[] fillList = checkedBean.getMindAns().split(",");
                    String[] fullList = subject.getInfoBean().getQASTORE_ANS_TEMP().split(",");
                    for (int i = 0; i < fillList.length; i++) {
                        AnswerItem answerItem = new AnswerItem();
                        if (!TextUtils.isEmpty(fillList[i])) {
                            answerItem.setText(fillList[i]);
                        } else {
                            answerItem.setText(" ");
                        }
                        answerItem.setNumber(Integer.toString(i + 1));
                        if (i < fullList.length) {
                            if (!TextUtils.isEmpty(fillList[i]) && fillList[i].equals(fullList[i])) {
                                answerItem.setType(BtnType.Right);
                            } else {
                                answerItem.setType(BtnType.Wrong);
                            }
                        }
                        answerItems.put(Integer.toString(i + 1), answerItem);
                    }
                }

                // isRight comes from an earlier collectAnswers or from the bean passed in; both
                // messages show the stored right answer.
                if (checkedBean.getIsRight().equals("Y")) {
                    correctAnsView.setText("你答对了，正确答案：" + checkedBean.getRightAns());
                    correctAnsView.setTextColor(Color.parseColor("#4caf50"));
                } else {
                    correctAnsView.setText("你答错了，你填写的答案是：" + checkedBean.getMindAns() + "，正确答案：" + checkedBean.getRightAns());
                    correctAnsView.setTextColor(Color.parseColor("#f4511e"));
                }
            }
            if (!TextUtils.isEmpty(subject.getInfoBean().getQASTORE_CONTENT())) {
                // The name "input" must match window.input in getScriptHeader. It is added before
                // the page loads, since an object added later shows only on the next load.
                questionContent.addJavascriptInterface(new ScriptBridge(), "input");
                loadHtml(questionContent, subject.getInfoBean().getQASTORE_CONTENT());
            }
        }
    }

    @Override
    protected String replaceInputPlaceholders(String content) {
        if (!TextUtils.isEmpty(content)) {
            // each #key# marker becomes an input box or a coloured answer link
            Pattern pattern = Pattern.compile("#(.*?)#");
            // The matcher is rebuilt each pass because content changes. replace swaps every
            // occurrence of the found marker, so a key repeated in the text is done in one pass.
            // Example: in "A #1# B #2#" the first pass finds "#1#" with key 1 and the second finds
            // "#2#".
            while (true) {
                Matcher matcher = pattern.matcher(content);
                if (!matcher.find()) {
                    break;
                }
                String curKey = matcher.group();
                String key = curKey.replace("#", "");
                // Default for a blank with no answer item: an empty box whose onInput hands the
                // key and the box's value to checkChange.
                String myItem = "<input type=\"text\" placeHolder=\"请输入答案\" onInput=\"checkChange(" + key + ",this.value)\" /></input>";
                if (findAnswerItem(key) != null) {
                    String text = findAnswerItem(key).getText();
                    // Blank or whitespace-only text falls back to the key, so the link still has
                    // something to show.
                    if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
                        text = key;
                    }
                    // The blank's key is escaped for a JS string first, then HTML-encoded, because
                    // it sits inside a JS call inside an HTML attribute. The visible text only
                    // needs HTML encoding.
                    String scriptText = TextUtils.htmlEncode(escapeScriptString(key));
                    text = TextUtils.htmlEncode(text);
                    // Selected, Right and Wrong become links in different colour classes that call
                    // jsInterface.call with the key. Current stays an editable box prefilled with
                    // the encoded text.
                    if (findAnswerItem(key).getType() == BtnType.Selected) {
                        myItem = "<a href=\"javascript:jsInterface.call('" + key + "');\" class=\"btn_blue\">" + text + "</a>";
                    } else if (findAnswerItem(key).getType() == BtnType.Right) {
                        myItem = "<a href=\"javascript:jsInterface.call('" + key + "');\" class=\"btn_green\">" + text + "</a>";
                    } else if (findAnswerItem(key).getType() == BtnType.Wrong) {
                        myItem = "<a href=\"javascript:jsInterface.call('" + key + "');\" class=\"btn_orange\">" + text + "</a>";
                    } else if (findAnswerItem(key).getType() == BtnType.Current) {
                        myItem = "<input type=\"text\" placeHolder=\"请输入答案\" onInput=\"checkChange('" + scriptText + "',this.value)\" value=\"" + text + "\" /></input>";
                    }
                }
                content = content.replace(curKey, myItem);
            }
            return content;
        } else {
            return "";
        }


    }

    private static String escapeScriptString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' || c == '\'' || c == '"') {
                sb.append('\\').append(c);
            } else if (c < 0x20 || c == '<' || c == '>' || c == '&' || c == '\u2028' || c == '\u2029') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    protected class ScriptBridge {
        /**
         * Page script can reach only methods marked with this annotation on current Android
         * versions.
         */
        @JavascriptInterface
        public void checkChange(String itemKey, String itemValue) {
            putAnswer(itemKey, itemValue);
        }
    }

    /**
     * Does nothing when the bean has no correct answer. Correct answers are comma-separated per
     * blank, and & separates accepted alternatives for one blank. Example: with "a,b&c" and a mark
     * of 10, each blank is worth 5.0. Answers 1→a and 2→c match, which gives 10.0, isRight Y and a
     * stored answer of "a,c".
     */
    public void collectAnswers() {
        if (!TextUtils.isEmpty(checkedBean.getRightAns())) {
            String[] rightAns = checkedBean.getRightAns().split(",");
            int itemCount = rightAns.length;
            int mark = 0;
            try {
                mark = Integer.parseInt(subject.getInfoBean().getSUBJECT_POINT());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // every blank is worth an equal share of the subject points
            float fenshu = (float) mark / itemCount;
            // Each share is rounded to one decimal before summing. The total can therefore differ
            // from the full mark: three correct blanks of 10 give 9.9. The point is written as
            // parseDouble reads it, whatever the device's locale.
            Double score = Double.parseDouble(new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US)).format(fenshu));
            double totalScore = 0;
            boolean hasRight = false;
            for (int i = 0; i < rightAns.length; i++) {
                if (rightAns[i].contains("&")) {
                    String[] manyAns = rightAns[i].split("&");
                    for (int j = 0; j < manyAns.length; j++) {
                        // The comparison is exact, so case and surrounding spaces must match the
                        // correct answer.
                        if (answers.get(Integer.toString(i + 1)) != null && answers.get(Integer.toString(i + 1)).equals(manyAns[j])) {
                            totalScore += score;
                            hasRight = true;
                        }
                    }
                } else {
                    if (answers.get(Integer.toString(i + 1)) != null && answers.get(Integer.toString(i + 1)).equals(rightAns[i])) {
                        totalScore += score;
                        hasRight = true;
                    }
                }

            }
            StringBuffer answersStr = new StringBuffer();
            // An untouched blank becomes a space so positions stay aligned with the correct-answer
            // list. Example: with two blanks and only blank 1 answered "a", the loop builds "a, ,"
            // and the trim below leaves "a, ".
            for (int a = 1; a <= itemCount; a++) {
                if (answers.get(Integer.toString(a)) != null) {
                    answersStr.append(answers.get(Integer.toString(a)) + ",");
                } else {
                    answersStr.append(" ,");
                }

            }
            // Drops the trailing comma left by the loop above; blanks all untouched store no answer.
            String leaveAnswers = answers.isEmpty() ? "" : answersStr.substring(0, answersStr.length() - 1);
            checkedBean.setAnswer(leaveAnswers);
            checkedBean.setMindAns(leaveAnswers);
            checkedBean.setSubjectPoint(totalScore+"");
            // isRight becomes Y as soon as any single blank matches, not only when all of them do.
            if (hasRight) {
                checkedBean.setIsRight("Y");
            } else {
                checkedBean.setIsRight("N");
            }

        }
    }

    @Override
    protected void onBlankClicked(String questionKey) {
        // currentKey is set before posting, so the runnable reads this key and the view changes
        // run on the handler's thread. A saved answer for the blank is preloaded into the box; an
        // empty one leaves the box as it is.
        currentKey = questionKey;
        handler.post(new Runnable() {
            @Override
            public void run() {
                inputLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(answers.get(currentKey))) {
                    questionEdit.setText(answers.get(currentKey));
                }

            }
        });
    }

    @Override
    protected AnswerItem findAnswerItem(String key) {
        // Returns null for a key without an item, which replaceInputPlaceholders treats as a plain
        // input box.
        if (answerItems.containsKey(key)) {
            return answerItems.get(key);
        } else {
            return null;
        }
    }

    @OnClick({R.id.previousBtn, R.id.nextBtn, R.id.sureAns})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.previousBtn) {//上一题
            // Scoring first means whoever handles the event sees the updated bean.
            collectAnswers();
            EventBus.getDefault().post(new StudyExamPrevioursTopicEvent(index));

        } else if (id == R.id.nextBtn) {// 下一题
            collectAnswers();
            EventBus.getDefault().post(new StudyExamNextTopicEvent(index));

        } else if (id == R.id.sureAns) {
            // Empty input keeps the panel open and shows a toast. A saved value replaces anything
            // the page stored under the same key.
            if (!TextUtils.isEmpty(questionEdit.getText().toString())) {
                answers.put(currentKey, questionEdit.getText().toString());
                inputLayout.setVisibility(View.GONE);
                questionEdit.setText("");
            } else {
                ToastTool.showToast("请先输入答案",2);
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so the cached view is detached from its old container
        // before it is returned again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.study_fragment_exam_fill, container, false);
            ButterKnife.bind(this, rootView);
            // These keys match those StudyExamIntegratedFragment puts; getArguments must not be
            // null here.
            subject = getArguments().getParcelable("StudySubjectBean");
            checkedBean = getArguments().getParcelable("CheckedBean");
            index = getArguments().getInt("index", 0);
            showAnswer = getArguments().getBoolean("isShowAns",false);
            bindTopicInfo();
            bindAnswerState();
        }
        return rootView;
    }
}
