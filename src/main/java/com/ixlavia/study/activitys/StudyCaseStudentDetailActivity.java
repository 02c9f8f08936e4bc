/*
 * Shows one student's case reply, passed as a parcelable under "CaseStudentData", together with
 * the teacher's score and comment. onCreate sets the layout, colours the status bar, binds the
 * annotated fields through ButterKnife and then runs bindData(). The order matters because the
 * fields stay null until binding. Each text view is filled only when its value is non-null and
 * non-empty, so an absent value leaves the layout's own text in place. onResume and onPause report
 * page start and end to the analytics agent under one shared page name.
 */
package com.ixlavia.study.activitys;

import android.graphics.Color;
import android.os.Bundle;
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
import com.umeng.analytics.MobclickAgent;
import com.zzhoujay.richtext.RichText;

public class StudyCaseStudentDetailActivity extends BaseActivity{

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title)
    TextView title;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_casestudentdetail);
        // The third argument is the status bar alpha, here 0, so the bar shows the plain colour.
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"),0);
        // Must run before bindData(), which writes into these fields.
        ButterKnife.bind(this);
        bindData();
    }

    @OnClick(R.id.back_layout)
    public void onClick(){
        finish();
    }

    /**
     * Fills every field from the bean. The score block at the end also chooses the teacher line's
     * wording and whether the comment and divider are visible.
     */
    private void bindData(){
        title.setText("分析详情");
        // The launching intent must carry extras holding the bean under "CaseStudentData". A null
        // bean leaves the screen with only the title set.
        Bundle bundle = getIntent().getExtras();
        StudyCaseStudentBean data = bundle.getParcelable("CaseStudentData");
        if(data != null){

            // The avatar is fetched only for a non-empty path that VerifyTool accepts as a URL.
            // The head image serves as both placeholder and error image.
            if(data.getIMG_PATH() != null && data.getIMG_PATH().length()!=0 && VerifyTool.IsUrl(data.getIMG_PATH())){
                ImageLoaderUtil.loadImageWithPlaceholder(data.getIMG_PATH(),replyIcon, R.mipmap.head,R.mipmap.head);
            }
            if(data.getREPLY_TITLE() != null && data.getREPLY_TITLE().length()!=0){
                replyProblem.setText(data.getREPLY_TITLE());
            }
            if(data.getREPLY_CONTENT() != null && data.getREPLY_CONTENT().length()!=0){
                String desc = data.getREPLY_CONTENT();
                // Reply content goes through RichText rather than setText, so markup in it is
                // rendered instead of shown raw.
                RichText.from(desc).into(replyReq);
            }
            if(data.getCREATED_DT() != null && data.getCREATED_DT().length()!=0){
                replyTime.setText(data.getCREATED_DT());
            }
            if(data.getIS_RECOMMEND() != null && data.getIS_RECOMMEND().length()!=0){
                commentReq.setText(data.getIS_RECOMMEND());
            }
            if(data.getREALNAME() != null && data.getREALNAME().length()!=0){
                wo.setText(data.getREALNAME());
            }
            // No score yet: the teacher line shows a waiting message, and the comment text and its
            // divider are hidden.
            if (data.getSCORE_POINT() == null || data.getSCORE_POINT().length() == 0) {
                teacherIcon.setText("A");
                teacherText.setText("请等待老师评分");
                teacherMarkText.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }
            else {
                // The score must be numeric text. parseDouble throws NumberFormatException
                // otherwise, and nothing here catches it.
                double score = Double.parseDouble(data.getSCORE_POINT());
                // Bands are 90 and up excellent, 80 to under 90 good, 60 to under 80 pass, below
                // 60 fail. For example "85" gives "老师己评：85，良好". The label shows the raw string, so
                // "85.0" appears exactly as sent.
                if (score >= 60.0) {
                    teacherIcon.setText("A");
                    if (score >= 80.0 && score < 90.0) {
                        teacherText.setText("老师己评：" + data.getSCORE_POINT() + "，良好");
                    } else if (score >= 90.0) {
                        teacherText.setText("老师己评：" + data.getSCORE_POINT() + "，优秀");
                    } else
                        teacherText.setText("老师己评：" + data.getSCORE_POINT() + "，合格");
                    teacherMarkText.setVisibility(View.VISIBLE);
                    // Both scored branches show the teacher's comment as rich text and reveal the
                    // divider, undoing what the unscored branch hides.
                    RichText.from(data.getTCHR_COMMENTS()).into(teacherMarkText);
                    line.setVisibility(View.VISIBLE);
                }
                else {
                    teacherIcon.setText("A");
                    teacherText.setText("老师己评：" + data.getSCORE_POINT() + "，不及格");
                    teacherMarkText.setVisibility(View.VISIBLE);
                    RichText.from(data.getTCHR_COMMENTS()).into(teacherMarkText);
                    line.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same page name must be passed to onPageEnd in onPause so the analytics session pairs
        // up.
        MobclickAgent.onPageStart("分析详情");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("分析详情");
        MobclickAgent.onPause(this);
    }
}
