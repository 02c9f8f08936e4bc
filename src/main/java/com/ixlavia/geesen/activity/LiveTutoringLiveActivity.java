/*
 * Hosts a live training session: reads room details from the launch extras, joins a Player with
 * them, and shows the video above a tab pager of document, chat and answer fragments. All of these
 * fragments share that one Player. onCreate must bind views, read extras, and build the Player in
 * initLayout before initPages hands it to the fragments. Join progress flows from playerListener
 * into the loading view, whose reload retries startLive. One emoticon keyboard serves both text
 * tabs, and editorDrafts with currentPage keeps a separate draft for each tab.
 */
package com.ixlavia.geesen.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.network.ErrorInfo;
import com.ixlavia.androidbase.network.ErrorType;
import com.ixlavia.androidbase.utils.PXtoDPTools;
import com.ixlavia.androidbase.widget.TabPageIndicator;
import com.ixlavia.androidbase.widget.ptr.loading.IReloadListener;
import com.ixlavia.geesen.AppConfig;
import com.ixlavia.geesen.R;
import com.ixlavia.geesen.mvp.live.LivePresenter;
import com.ixlavia.geesen.mvp.live.LiveView;
import com.ixlavia.geesen.adapter.ExpressionAdapter;
import com.ixlavia.geesen.adapter.FragmentTabAdapter;
import com.ixlavia.geesen.adapter.ListPagerAdapter;
import com.ixlavia.geesen.bean.BeanLiveInfo;
import com.ixlavia.geesen.fragment.AnswerFragment;
import com.ixlavia.geesen.fragment.ChatFragment;
import com.ixlavia.geesen.fragment.DocFragment;
import com.ixlavia.geesen.fragment.LiveFragment;
import com.ixlavia.geesen.listener.KeyboardDismissListener;
import com.ixlavia.geesen.listener.PlayerListener;
import com.ixlavia.geesen.widget.CustomLinearLayout;
import com.ixlavia.geesen.widget.ExitLiveDialog;
import com.ixlavia.geesen.widget.LiveLoadingView;
import com.ixlavia.geesen.widget.ScreenHelper;
import com.ixlavia.geesen.widget.keyboard.EmoticonsKeyboard;
import com.gensee.adapter.DrawableClickListener;
import com.gensee.emoticon.EmoticonManager;
import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.gensee.player.OnPlayListener;
import com.gensee.player.Player;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Description :直播界面
 */
public class LiveTutoringLiveActivity extends MvpActivity<LivePresenter> implements LiveView, DrawableClickListener {

    //聊天
    private ChatFragment chatFragment;
    //文档
    private DocFragment docFragment;
    //问题
    private AnswerFragment answerFragment;
    //数据源
    private ArrayList<Fragment> fragments = new ArrayList<>();
    //标题
    private String[] tabTitles = new String[]{"文档", "聊天", "问答"};

    /**
     * The one session, created in initLayout and shared with the doc, chat, answer and live
     * fragments; onDestroy leaves and releases it.
     */
    private Player player;

    /**
     * Set in onStop only when a player exists, so onStart calls videoSet and audioSet with false
     * only after an earlier stop.
     */
    private boolean inBackground = false;
    /**
     * Becomes true only when onJoin reports status 6; until then the back key closes the screen
     * without showing the exit dialog.
     */
    private boolean liveReady = false;
    /**
     * Filled by readIntentExtras; any value it does not set stays null and is passed to
     * buildInitParam as is.
     */
    private String roomNumber, roomToken, userId, userName, mobile;
    private String liveTitle;
    /**
     * Editor drafts stored under "editor_chat" and "editor_answer"; a missing key reads as null,
     * which the setters treat as empty text.
     */
    private Map<String, String> editorDrafts = new HashMap<>();
    /**
     * Last selected page, needed because onPageSelected receives only the new position but must
     * save the draft of the page being left.
     */
    private int currentPage = 0;
    private BeanLiveInfo liveInfo;
    /**
     * Built on the first showExitDialog call and reused afterwards.
     */
    private ExitLiveDialog exitDialog;

    @BindView(R.id.tabs)
    TabPageIndicator mTabs;

    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    @BindView(R.id.ll_video_view)
    LinearLayout llVideoView;

    @BindView(R.id.keyboard)
    EmoticonsKeyboard mKeyboard;

    @BindView(R.id.live_content_view)
    CustomLinearLayout mLiveContentView;

    @BindView(R.id.live_loading)
    LiveLoadingView mLiveLoading;

    @BindView(R.id.top3_rl)
    RelativeLayout mLiveContainer;


    @Override
    protected LivePresenter createPresenter() {
        return new LivePresenter(this);
    }

    /**
     * Status 6 marks the live as ready and 7 shows the loading state again. Any other status, and
     * any error, becomes an SDK-type ErrorInfo on the loading view, whose reload listener calls
     * startLive again.
     */
    private OnPlayListener playerListener = new PlayerListener() {

        @Override
        public void onJoin(int status) {
            switch (status) {
                case 6:
                    liveReady = true;
                    mLiveLoading.onLoadingComplete();
                    break;

                case 7:
                    mLiveLoading.onLoadingStart();
                    break;

                default:
                    mLiveLoading.onLoadingFailure(new ErrorInfo.Builder().code(status).type(ErrorType.SDK).build());
                    break;
            }
        }

        @Override
        public void onErr(int error) {
            mLiveLoading.onLoadingFailure(new ErrorInfo.Builder().code(error).type(ErrorType.SDK).build());
        }
    };


    /**
     * Chat tab variant: turns emoticon codes in the draft into spans before setting it, then puts
     * the cursor at the original string's length. Empty or null content clears the editor.
     */
    private void setEmojiEditorText(String content) {
        if (TextUtils.isEmpty(content)) {
            mKeyboard.getEditor().setText("");
        } else {
            mKeyboard.getEditor().setText(EmoticonManager.toSpanned(content, getContext()));
            mKeyboard.getEditor().setSelection(content.length());
        }
    }

    /**
     * Answer tab variant: sets the draft as plain text with the cursor at the end.
     */
    private void setEditorText(String content) {
        if (TextUtils.isEmpty(content)) {
            mKeyboard.getEditor().setText("");
        } else {
            mKeyboard.getEditor().setText(content);
            mKeyboard.getEditor().setSelection(content.length());
        }
    }

    /**
     * Routes by the current tab: 1 sends to the chat fragment and 2 to the answer fragment, and
     * that tab's draft is reset so switching back does not restore sent text. On tab 0 nothing is
     * sent, but the editor is still cleared and the keyboard reset.
     */
    private void sendMessage(String message) {
        int position = mViewPager.getCurrentItem();
        if (position == 1) {
            editorDrafts.put("editor_chat", "");
            if (chatFragment != null) {
                chatFragment.sendMessage(message);
            }
        } else if (position == 2) {
            editorDrafts.put("editor_answer", "");
            if (answerFragment != null) {
                answerFragment.sendMessage(message);
            }
        }
        mKeyboard.getEditor().setText("");
        mKeyboard.reset();
    }

    @Override
    public void getDataFail(String msg) {

    }

    /**
     * Without extras, every room field stays null. With a LiveInfo parcel, the user comes from
     * AppConfig and the room number is the part of the live URL after a fixed prefix; if the split
     * yields only one piece, roomNumber stays null. Without LiveInfo, all four values come from
     * extras, defaulting to "". Mobile and title are read in both cases.
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            liveInfo = bundle.getParcelable("LiveInfo");
            userId = AppConfig.userId;
            userName = AppConfig.userName;
            if (liveInfo != null) {
                String url = liveInfo.getLiveUrl();
                String[] split = url.split("http://live.example/training/site/s/");
                if (split != null && split.length > 1) {
                    roomNumber = split[1];
                }
                roomToken = liveInfo.getToken();
            } else {
                roomNumber = bundle.getString("room_number", "");
                roomToken = bundle.getString("room_token", "");
                userId = bundle.getString("user_id", "");
                userName = bundle.getString("user_name", "");
            }
            mobile = bundle.getString("mobile", "");
            liveTitle = bundle.getString("title", "");
        }
    }

    /**
     * Sizes the video container to three quarters of the screen width, so a 1080 px wide screen
     * gives 810 px. It then creates the Player and starts joining.
     */
    private void initLayout() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLiveContainer.getLayoutParams();
        layoutParams.height = (int) (getScreenWidth() * 0.75F);
        mLiveContainer.setLayoutParams(layoutParams);
        player = new Player();
        startLive();
    }


    /**
     * Also serves as the reload path; each call builds a fresh InitParam, so the field values at
     * that moment are the ones used.
     */
    private void startLive() {
        mLiveLoading.onLoadingStart();
        InitParam initParam = buildInitParam();
        player.join(this, initParam, playerListener);
    }


    private int getScreenWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    private int getScreenHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * Maps the room fields onto join parameters for the training service. When a title was passed,
     * it also asks the presenter to record the join with user and room data. Because startLive
     * calls this on every retry, each reload records the join again.
     */
    private InitParam buildInitParam() {
        InitParam initParam = new InitParam();
        initParam.setDomain(AppConfig.GENSEE_DOMAIN);
        initParam.setNumber(roomNumber);
        initParam.setNickName(userName);
        initParam.setJoinPwd(roomToken);
        initParam.setServiceType(ServiceType.TRAINING);

        if (!TextUtils.isEmpty(liveTitle)) {
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put("USER_ID", userId);
            paramMap.put("USER_NAME", userName);
            paramMap.put("ACTIVITY_MARK", roomNumber);
            paramMap.put("MOBILE", mobile);
            paramMap.put("DATA_SOURCE", "android");
            mvpPresenter.recordJoin(paramMap);
        }
        return initParam;
    }


    /**
     * Must run after initLayout, because each fragment receives the player here. The order of
     * fragments must match tabTitles: document, chat, answer.
     */
    private void initPages() {
        initEmoticons();
        // A limit of 2 keeps all three tab fragments alive while swiping from one end to the
        // other.
        mViewPager.setOffscreenPageLimit(2);

        docFragment = new DocFragment();
        docFragment.setSession(player);
        chatFragment = new ChatFragment();
        chatFragment.setSession(player);
        answerFragment = new AnswerFragment();
        answerFragment.setSession(player);

        fragments.add(docFragment);
        fragments.add(chatFragment);
        fragments.add(answerFragment);

        FragmentTabAdapter fragmentTabAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, tabTitles);

        mViewPager.setAdapter(fragmentTabAdapter);
        mTabs.setViewPager(mViewPager);

        initTabs();

        // The live video fragment receives the title extra, if there is one, as its argument and
        // is placed in the video container.
        LiveFragment liveFragment = new LiveFragment();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("title")) {
            Bundle data = new Bundle();
            data.putString("title", getIntent().getExtras().getString("title"));
            liveFragment.setArguments(data);
        }
        liveFragment.setSession(player);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_tutoring_container, liveFragment).commit();

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Saves the text of the page being left before currentPage moves on, then loads
                // the new page's draft. The document page has no input, so the editor row is
                // hidden there.
                if (currentPage == 1) {
                    editorDrafts.put("editor_chat",
                            TextUtils.isEmpty(mKeyboard.getEditor().getText().toString()) ? "" : mKeyboard.getEditor().getText().toString());
                } else if (currentPage == 2) {
                    editorDrafts.put("editor_answer",
                            TextUtils.isEmpty(mKeyboard.getEditor().getText().toString()) ? "" : mKeyboard.getEditor().getText().toString());
                }
                currentPage = position;
                if (position == 0) {

                    mKeyboard.getEditorLayout().setVisibility(View.GONE);

                } else {
                    if (position == 1) {
                        mKeyboard.getEditor().setHint("输入聊天内容");

                        setEmojiEditorText(editorDrafts.get("editor_chat"));

                        mKeyboard.getBtnEmoji().setVisibility(View.VISIBLE);
                    } else {
                        mKeyboard.getEditor().setHint("有问题及时问老师");

                        setEditorText(editorDrafts.get("editor_answer"));

                        mKeyboard.getBtnEmoji().setVisibility(View.GONE);
                    }
                    mKeyboard.getEditorLayout().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        mKeyboard.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before sending, so input made only of whitespace reaches the
                // fragment as an empty string.
                sendMessage(mKeyboard.getEditor().getText().toString().trim());
            }
        });

        // Returns true, consuming the dismiss, only when the keyboard panel was open and has just
        // been reset.
        mLiveContentView.setOnKeyboardDismissListener(new KeyboardDismissListener() {
            @Override
            public boolean onDismiss() {
                if (mKeyboard.isKeyboardShown()) {
                    mKeyboard.reset();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * ScreenHelper.init runs before the emoticon view is built. Building that view also hides the
     * editor row, so the document tab, which is shown first, starts without it.
     */
    private void initEmoticons() {
        ScreenHelper.init(this);
        mKeyboard.addEmoticonView(createExpressionView());
    }

    private void initTabs() {
        mTabs.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_NOWEIGHT_NOEXPAND_SAME);
        mTabs.setDividerColor(android.R.color.transparent);
        mTabs.setIndicatorColor(Color.parseColor("#ffffff"));
        mTabs.setUnderlineColor(Color.TRANSPARENT);
        mTabs.setTextColorSelected(Color.parseColor("#ffffff"));
        mTabs.setTextColor(Color.parseColor("#707171"));
        // Text size is passed in pixels, converted from 14 sp.
        mTabs.setTextSize(PXtoDPTools.sp2px(this, 14));
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Order matters: views are bound before any use, extras are read before initLayout builds the
     * join parameters, and the reload listener is set before the first join can fail.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tutoring_live);

        ButterKnife.bind(this);

        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);

        readIntentExtras();

        mLiveLoading.setReloadListener(new IReloadListener() {
            @Override
            public void reload() {
                startLive();
            }
        });

        initLayout();
        initPages();
    }


    /**
     * The document view is released before the Player leaves and is released.
     */
    @Override
    protected void onDestroy() {
        if (docFragment != null) {
            docFragment.releaseDoc();
        }
        if (player != null) {
            player.leave();
            player.release(this);
        }
        super.onDestroy();
    }

    /**
     * Inserts the tapped emoticon as a span at the cursor; the activity is handed to each
     * ExpressionAdapter built in createExpressionView.
     */
    @Override
    public void onDrawableClick(String emoticon, Drawable icon) {
        mKeyboard.getEditor().getText().insert(mKeyboard.getEditor().getSelectionStart(), EmoticonManager.toSpanned(emoticon, getContext()));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Landscape gives the video the full screen height and hides the keyboard and the tabs.
        // Portrait restores the 3/4-width height.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setLandscapeLayout();

        } else {
            setPortraitLayout();
        }
    }

    /**
     * After rotation, getScreenHeight reports the landscape height, so the video fills the screen
     * while the keyboard and tab area are gone.
     */
    private void setLandscapeLayout() {
        mKeyboard.setVisibility(View.GONE);
        llVideoView.setVisibility(View.GONE);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLiveContainer.getLayoutParams();
        layoutParams.height = getScreenHeight();
        mLiveContainer.setLayoutParams(layoutParams);
    }

    private void setPortraitLayout() {
        mKeyboard.setVisibility(View.VISIBLE);
        llVideoView.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLiveContainer.getLayoutParams();
        layoutParams.height = (int) (getScreenWidth() * 0.75F);
        mLiveContainer.setLayoutParams(layoutParams);
    }

    /**
     * onStop passes true to videoSet and audioSet, and this passes false on the next start; on the
     * first start nothing is changed.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (inBackground) {
            inBackground = false;
            if (player != null) {
                player.videoSet(false);
                player.audioSet(false);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (player != null) {
            inBackground = true;
            if (player != null) {
                player.videoSet(true);
                player.audioSet(true);
            }
        }
    }

    /**
     * Analytics page timing: onPause ends the page that onResume started, keeping the two calls
     * paired.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("进入直播");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("进入直播");
        MobclickAgent.onResume(this);
    }

    /**
     * Every finish() call only shows the exit dialog. The screen actually closes through
     * super.finish, which runs on confirm, or from the back key before the live is ready.
     */
    @Override
    public void finish() {
        showExitDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed. Before the live is ready, it exits at once. When the
        // requested orientation is landscape, the first press returns to sensor portrait.
        // Otherwise it shows the exit dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!liveReady) {
                super.finish();
            } else {
                if (isLandscapeRequested()) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                } else {
                    showExitDialog();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * True when landscape was requested (by the double tap on the video).
     */
    private boolean isLandscapeRequested() {
        int orientation = getRequestedOrientation();
        return orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE || orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    /**
     * The isShowing check prevents showing the dialog a second time when back is pressed while it
     * is already up.
     */
    private void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = new ExitLiveDialog(this);
            exitDialog.setListener(new ExitLiveDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    LiveTutoringLiveActivity.super.finish();
                }
            });
        }
        if (!exitDialog.isShowing()) {
            exitDialog.show();
        }
    }

    /**
     * 表情框
     */
    protected View createExpressionView() {
        // Builds a pager of emoticon grids with one indicator dot per page.
        final View view = LayoutInflater.from(this).inflate(R.layout.include_live_expression, null);
        final LinearLayout indicatorLayout = (LinearLayout) view.findViewById(R.id.chatexpressaddimg);

        int size = EmoticonManager.getEmoticons(getContext()).size();
        // Splits the emoticons into pages of 36: with 100 emoticons, 100 % 36 = 28 is not zero, so
        // there are 100 / 36 + 1 = 3 pages.
        final int pageCount = size % 36 == 0 ? size / 36 : size / 36 + 1;
        final ArrayList<View> listViews = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            View gvLayout = LayoutInflater.from(getContext()).inflate(R.layout.chat_gridview_expression_layout, null);
            if (i < pageCount) {
                // Adds one indicator dot per page, with the first dot drawn as focused.
                ImageView ivPoint = new ImageView(getContext());
                if (i == 0) {
                    ivPoint.setBackgroundResource(R.drawable.chat_viewpage_fource);
                } else {
                    ivPoint.setBackgroundResource(R.drawable.chat_viewpage_unfource);
                }
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 10, 10, 10);
                ivPoint.setLayoutParams(layoutParams);
                indicatorLayout.addView(ivPoint);
            }

            // Page i starts at i * 36 and holds at most 36 emoticons; with 100, the third page
            // starts at 72 and holds 28.
            int start = i % pageCount * 36;
            int count = Math.min(36, size - start);

            ExpressionAdapter adapter = new ExpressionAdapter(this, this, start, count);
            GridView gridView = (GridView) gvLayout.findViewById(R.id.allexpressionGrid);
            gridView.setAdapter(adapter);
            listViews.add(gvLayout);

        }
        ListPagerAdapter pagerAdapter = new ListPagerAdapter(listViews);
        ViewPager emoticonPager = (ViewPager) view.findViewById(R.id.viewpager);
        emoticonPager.setVisibility(View.VISIBLE);
        emoticonPager.setAdapter(pagerAdapter);
        emoticonPager.setCurrentItem(0);
        emoticonPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Highlights only the dot that matches the selected page and unfocuses all others.
                for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
                    ImageView checkImg = (ImageView) indicatorLayout.getChildAt(i);
                    if (i == position % pageCount) {
                        checkImg.setBackgroundResource(R.drawable.chat_viewpage_fource);
                    } else {
                        checkImg.setBackgroundResource(R.drawable.chat_viewpage_unfource);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mKeyboard.getEditorLayout().setVisibility(View.GONE);
        return view;
    }
}
