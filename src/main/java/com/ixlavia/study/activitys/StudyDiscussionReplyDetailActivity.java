/*
 * Shows one forum reply in detail, with its author, title, rich-text body and the replies beneath
 * it, and lets the user add a comment. onCreate registers for EventBus events and reads the reply
 * parcel and forum values from the intent. initViews and bindDetail then fill the screen. Tapping
 * the input opens a bottom comment dialog, built on the first tap and reused afterwards. When a
 * StudyReleaseDoneEvent is posted, the new comment goes to the top of the list; the subscription
 * lasts until onDestroy.
 */
package com.ixlavia.study.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.BaseActivity;
import com.ixlavia.androidbase.ImageLoaderUtil;
import com.ixlavia.androidbase.utils.ScreenTools;
import com.ixlavia.androidbase.utils.VerifyTool;
import com.ixlavia.androidbase.widget.CircleImageView;
import com.ixlavia.androidbase.widget.autofittext.AutofitTextView;
import com.ixlavia.study.R;
import com.ixlavia.study.discussion.ReplyDetailAdapter;
import com.ixlavia.study.bean.StudyCommentBean;
import com.ixlavia.study.event.StudyReleaseDoneEvent;
import com.ixlavia.study.widget.StudyCommentDialog;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;
import com.zzhoujay.richtext.RichText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudyDiscussionReplyDetailActivity extends BaseActivity {

    @BindView(R.id.detailIcon)
    CircleImageView detailIcon;
    @BindView(R.id.detailTitle)
    TextView detailTitle;
    @BindView(R.id.detailContent)
    TextView detailContent;
    @BindView(R.id.detailName)
    TextView detailName;
    @BindView(R.id.detailTime)
    TextView detailTime;
    @BindView(R.id.detailLayout)
    LinearLayout detailLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.detailCommentLayout)
    LinearLayout detailCommentLayout;
    @BindView(R.id.addEdit)
    EditText addEdit;
    @BindView(R.id.addComment)
    LinearLayout addComment;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title)
    AutofitTextView title;
    private StudyCommentBean commentBean;
    /**
     * These ids and counts, with the word count, replyCount and openType, are only handed on to
     * StudyCommentDialog's constructor.
     */
    private String actId;
    private String taskId;
    private String mainCount;
    private String layerCount;
    private String myCount;
    private String needCode;
    private String needPoint;

    private StudyCommentDialog commentDialog;
    private String replyCount;
    private String mainWordCount;
    private ReplyDetailAdapter adapter = null;
    private String isMyReply;
    private boolean canComment;
    /**
     * Set to -1 when the intent has no OpenType.
     */
    private int openType;

    private void initViews() {
        title.setText("讨论详情");
        backLayout.setVisibility(View.VISIBLE);
        // The first tap builds the dialog; later taps show the same instance again.
        addEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (commentDialog != null) {
                    commentDialog.show();
                } else {
                    showCommentDialog();
                }
            }
        });
    }

    /**
     * Needs a non-null commentBean, whose user id, reply id and user name are passed to the
     * dialog.
     */
    private void showCommentDialog() {
        //弹出底部评论Dialog
        commentDialog = new StudyCommentDialog(getContext(), R.style.dialog, actId, taskId, commentBean.getUSER_ID(), commentBean.getFORUM_REPLY_ID(), mainCount, layerCount, myCount, needCode, needPoint, commentBean.getUSER_NAME(), replyCount, mainWordCount, openType);
        commentDialog.setCanceledOnTouchOutside(false); // 外部点击不取消

        commentDialog.show();
        // Window attributes are applied after show(): the dialog spans the full window width and a
        // third of its height plus 10, anchored to the bottom. For example, a window height of
        // 1920 gives 1920 / 3 + 10 = 650.
        WindowManager.LayoutParams lp = commentDialog.getWindow().getAttributes();
        lp.width = ScreenTools.getWindowsWidth(this);
        lp.height = ScreenTools.getWindowsHeight(this) / 3 + 10;
        lp.gravity = Gravity.BOTTOM;
        commentDialog.getWindow().setAttributes(lp);
    }

    private void bindDetail() {
        if (commentBean != null) {
            // Each field is shown only when it is non-empty; the avatar must also pass
            // VerifyTool.IsUrl.
            if (commentBean.getIMG_PATH() != null && commentBean.getIMG_PATH().length() != 0 && VerifyTool.IsUrl(commentBean.getIMG_PATH()))
                ImageLoaderUtil.loadImage(commentBean.getIMG_PATH(), detailIcon);
            if (commentBean.getREPLY_TITLE() != null && commentBean.getREPLY_TITLE().length() != 0)
                detailTitle.setText(commentBean.getREPLY_TITLE());
            if (commentBean.getFORUM_CONTENT() != null && commentBean.getFORUM_CONTENT().length() != 0) {
                RichText.from(commentBean.getFORUM_CONTENT()).into(detailContent);
            }
            if (commentBean.getUSER_NAME() != null && commentBean.getUSER_NAME().length() != 0)
                detailName.setText(commentBean.getUSER_NAME());
            if (commentBean.getCREATED_DT() != null && commentBean.getCREATED_DT().length() != 0)
                detailTime.setText(commentBean.getCREATED_DT());

            // The adapter is set up even when there are no replies, so onEvent still has a list to
            // insert into.
            adapter = new ReplyDetailAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
            if (commentBean.getREPLY_LIST() != null && commentBean.getREPLY_LIST().size() != 0) {
                adapter.setNewData(commentBean.getREPLY_LIST());
            }
            //我的回复里面不能加评论
            if (!TextUtils.isEmpty(isMyReply)) {
                // The add-comment bar is hidden only when isMyReply equals "ismyreply" and
                // canComment is false. For example, "ismyreply" with canComment true keeps the bar
                // shown, and an empty isMyReply never hides it.
                if (!canComment) {
                    //添加按钮隐藏
                    if (isMyReply.equals("ismyreply")) {
                        addComment.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @OnClick(R.id.back_layout)
    public void onClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_discussionreplydetail);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);//状态栏
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // The forum's values come under the keys the reply tab was given them with.
        commentBean = getIntent().getExtras().getParcelable("DetailData");
        actId = getIntent().getStringExtra("ActId");
        taskId = getIntent().getStringExtra("TaskId");
        mainCount = getIntent().getStringExtra("MainCount");
        layerCount = getIntent().getStringExtra("LayerCount");
        myCount = getIntent().getStringExtra("MyCount");
        needCode = getIntent().getStringExtra("NeedTypeCode");
        needPoint = getIntent().getStringExtra("NeedPoint");
        replyCount = getIntent().getStringExtra("MyReplayCount");
        mainWordCount = getIntent().getStringExtra("mainWordCount");
        isMyReply = getIntent().getStringExtra("ismyreply");
        canComment = getIntent().getBooleanExtra("canComment", false);
        openType = getIntent().getIntExtra("OpenType", -1);

        initViews();
        bindDetail();
    }

    @Override
    protected void onDestroy() {
        // Unregistering matches the register call in onCreate, so the bus stops delivering events
        // to the finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread because it touches the adapter; does nothing when bindDetail
     * never made an adapter, which happens with a null commentBean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StudyReleaseDoneEvent event) {
        if (adapter != null && adapter.getData() != null) {
            // Inserting at index 0 puts the newest comment first, and notifyDataSetChanged redraws
            // the whole list.
            adapter.getData().add(0, event.getCommentSubBean());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPageEnd and onPause pair with onPageStart and onResume below under the same page name.
        MobclickAgent.onPageEnd("讨论详情");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("讨论详情");
        MobclickAgent.onResume(this);
    }
}
