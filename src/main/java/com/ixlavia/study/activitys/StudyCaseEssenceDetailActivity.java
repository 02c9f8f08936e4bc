/*
 * Reads one StudyCaseStudentBean from the intent and fills views that ButterKnife binds on the
 * student-detail layout, titling the screen 精华分析. The avatar loads only for a valid URL. Content
 * and teacher comments render as rich text, while title, author, time and recommendation are set
 * as plain text. The score string decides between a waiting message and a graded line with a band.
 */
package com.ixlavia.study.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.BaseActivity;
import com.ixlavia.androidbase.ImageLoaderUtil;
import com.ixlavia.androidbase.utils.VerifyTool;
import com.ixlavia.androidbase.widget.CircleImageView;
import com.ixlavia.androidbase.widget.IconTextView;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyCaseStudentBean;
import com.jaeger.library.StatusBarUtil;
import com.zzhoujay.richtext.RichText;

/**
 * Read-only screen for one case analysis the teacher recommends, passed in as "CaseEssenceData":
 * the analysis with its author and time, the recommendation, and the teacher's score band and
 * comment.
 */
public class StudyCaseEssenceDetailActivity extends BaseActivity {

    @BindView(R.id.replyIcon)
    CircleImageView replyIcon;
    @BindView(R.id.replyProblem)
    TextView replyProblem;
    @BindView(R.id.replyReq)
    TextView replyReq;
    @BindView(R.id.wo)
    TextView wo;
    @BindView(R.id.replyTime)
    TextView replyTime;
    @BindView(R.id.commentReq)
    TextView commentReq;
    @BindView(R.id.teacherIcon)
    IconTextView teacherIcon;
    @BindView(R.id.teacherText)
    TextView teacherText;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.teacherMarkText)
    TextView teacherMarkText;
    @BindView(R.id.back_layout)
    LinearLayout mBackLayout;
    @BindView(R.id.title)
    TextView mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_casestudentdetail);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);
        // Binding must follow setContentView; until then every @BindView field is null.
        ButterKnife.bind(this);
        mTitle.setText("精华分析");
        // The extra must be present, or the first getter call below throws a NullPointerException.
        StudyCaseStudentBean data = getIntent().getParcelableExtra("CaseEssenceData");
        // The avatar is loaded only when the path is non-empty and VerifyTool.IsUrl accepts it;
        // otherwise the layout's default image stays. The head image serves as both placeholder
        // and error image.
        if (!TextUtils.isEmpty(data.getIMG_PATH()) && VerifyTool.IsUrl(data.getIMG_PATH())) {
            ImageLoaderUtil.loadImageWithPlaceholder(data.getIMG_PATH(), replyIcon, R.mipmap.head, R.mipmap.head);
        }
        replyProblem.setText(data.getREPLY_TITLE());
        // Content is rendered by RichText, so markup in it is formatted rather than shown as text.
        RichText.from(data.getREPLY_CONTENT()).into(replyReq);
        wo.setText(data.getREALNAME());
        replyTime.setText(data.getCREATED_DT());
        commentReq.setText(data.getIS_RECOMMEND());
        teacherIcon.setText("A");
        // An empty score means the analysis is still ungraded: the waiting message shows, and the
        // comment and its divider line are hidden.
        if (TextUtils.isEmpty(data.getSCORE_POINT())) {
            teacherText.setText("请等待老师评分");
            teacherMarkText.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            // SCORE_POINT must be numeric here, or parseDouble throws. Bands run 90 and up 优秀, 80
            // up to 90 良好, 60 up to 80 合格, below 60 不及格; for example "85.5" gives 良好 and "59.9"
            // gives 不及格.
            double score = Double.parseDouble(data.getSCORE_POINT());
            String band = score >= 90 ? "优秀" : score >= 80 ? "良好" : score >= 60 ? "合格" : "不及格";
            // The raw score string is shown, not the parsed double, so "85.50" appears exactly as
            // stored.
            teacherText.setText("老师己评：" + data.getSCORE_POINT() + "，" + band);
            RichText.from(data.getTCHR_COMMENTS()).into(teacherMarkText);
        }
    }

    @OnClick(R.id.back_layout)
    public void onClick() {
        finish();
    }
}
