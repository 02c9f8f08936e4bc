/*
 * A file-upload question. The picked file is read whole into a base64 data: URI and stored in the
 * shared CheckedBean as an HTML download link, which becomes the answer. Previous and next only
 * post events carrying this question's index. The arguments must hold StudySubjectBean and
 * CheckedBean. isShowAns switches to review, which shows the link text and turns picking off.
 * dataUri also serves the question fragment's photos.
 */
package com.ixlavia.study.fragment.exam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.IconTextView;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudySubjectBean;
import com.ixlavia.study.bean.StudyVideoTopicCheckedBean;
import com.ixlavia.study.event.StudyExamNextTopicEvent;
import com.ixlavia.study.event.StudyExamPrevioursTopicEvent;
import com.zzhoujay.richtext.RichText;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件题: the answer is a file chosen on the device, sent as a link holding the file's content; a
 * teacher marks it. In review mode the file's name shows.
 */
public class StudyExamFileFragment extends Fragment {
    /**
     * Matched in onActivityResult; the question fragment uses 1 for its own photo picker.
     */
    private static final int PICK_FILE = 2;

    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.topicContent)
    TextView topicContent;
    @BindView(R.id.leftIcon)
    IconTextView leftIcon;
    @BindView(R.id.rightIcon)
    IconTextView rightIcon;
    @BindView(R.id.previousBtn)
    Button previousBtn;
    @BindView(R.id.nextBtn)
    Button nextBtn;
    @BindView(R.id.rl_file)
    RelativeLayout rlFile;
    @BindView(R.id.file)
    TextView file;

    private View rootView;
    private StudyVideoTopicCheckedBean checkedBean;
    private int index;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and returned when the fragment's view is recreated, so the
        // bound views and the chosen file survive. It must leave its old parent first, since a
        // view can be attached to only one.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        rootView = inflater.inflate(R.layout.study_fragment_exam_file, container, false);
        ButterKnife.bind(this, rootView);
        StudySubjectBean subject = getArguments().getParcelable("StudySubjectBean");
        checkedBean = getArguments().getParcelable("CheckedBean");
        index = getArguments().getInt("index", 0);
        type.setText("文件题");
        RichText.from(subject.getInfoBean().getQASTORE_CONTENT()).into(topicContent);
        // Written on every first creation, so the bean always names this question and its points,
        // whatever it held before.
        checkedBean.setTopicId(subject.getInfoBean().getQASTORE_ID());
        checkedBean.setSubjectPoint(subject.getInfoBean().getSUBJECT_POINT());
        if (getArguments().getBoolean("isShowAns", false)) {
            // Html.fromHtml drops the link markup and leaves the link text, which is the file
            // name.
            file.setText(TextUtils.isEmpty(checkedBean.getAnswer()) ? "未提交文件" : Html.fromHtml(checkedBean.getAnswer()).toString());
            rlFile.setEnabled(false);
        }
        return rootView;
    }

    @OnClick({R.id.previousBtn, R.id.nextBtn, R.id.rl_file})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.previousBtn) {
            EventBus.getDefault().post(new StudyExamPrevioursTopicEvent(index));
        } else if (id == R.id.nextBtn) {
            EventBus.getDefault().post(new StudyExamNextTopicEvent(index));
        } else if (id == R.id.rl_file) {
            // Any file type may be picked; the result arrives in onActivityResult under PICK_FILE.
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"), PICK_FILE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, or one without data, changes nothing, so an earlier answer stays.
        if (requestCode == PICK_FILE && resultCode == Activity.RESULT_OK && data != null) {
            String content = dataUri(getContext(), data.getData());
            if (content != null) {
                // The name is HTML-escaped before it goes into the attribute and the link text;
                // the label below shows the raw name.
                String name = TextUtils.htmlEncode(data.getData().getLastPathSegment());
                checkedBean.setAnswer("<a download=\"" + name + "\" href=\"" + content + "\">" + name + "</a>");
                file.setText(data.getData().getLastPathSegment());
            }
        }
    }

    /** The picked file's content as a data: URI, or null (with a toast) when it cannot be read. */
    static String dataUri(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end and, with a non-empty buffer, never 0, so the loop stops
            // only at end of stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            String mime = context.getContentResolver().getType(uri);
            // NO_WRAP keeps the base64 on one line, so the URI holds no line breaks. Every 3 bytes
            // become 4 characters, so the answer is about a third larger than the file. An unknown
            // type falls back to application/octet-stream.
            return "data:" + (mime == null ? "application/octet-stream" : mime) + ";base64," + Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (IOException | RuntimeException e) {
            ToastTool.showToast("文件读取失败", 0);
            return null;
        }
    }
}
