/*
 * Plays a recorded session from the Gensee VodSite SDK, with three tabs below it for documents,
 * chat history and Q&A history. onCreate reads the room number, token and user from the launch
 * intent, then builds the tabs from fragments that share one VodSite. Only after that does it ask
 * VodSite for the vod object. The SDK answers through the OnVodListener methods, which wrap each
 * result in a Message for the Handler; the Handler starts playback, shows an error toast, or
 * passes chat and Q&A pages to their fragments. The doc fragment's view is taken out while the
 * player is full screen or released, and put back when full screen ends.
 */
package com.ixlavia.geesen.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.utils.PXtoDPTools;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.TabPageIndicator;
import com.ixlavia.geesen.AppConfig;
import com.ixlavia.geesen.R;
import com.ixlavia.geesen.mvp.vod.LivePresenter;
import com.ixlavia.geesen.mvp.vod.LiveView;
import com.ixlavia.geesen.adapter.FragmentTabAdapter;
import com.ixlavia.geesen.bean.BeanLiveInfo;
import com.ixlavia.geesen.bean.LiveVodChatBean;
import com.ixlavia.geesen.bean.LiveVodQaBean;
import com.ixlavia.geesen.fragment.VodAnswerFragment;
import com.ixlavia.geesen.fragment.VodChatFragment;
import com.ixlavia.geesen.fragment.VodDocFragment;
import com.ixlavia.geesen.util.OrientationHelper;
import com.ixlavia.geesen.widget.EEVideoPlayer;
import com.ixlavia.geesen.widget.MediaPlayerHolder;
import com.ixlavia.geesen.widget.log.VideoCallback;
import com.gensee.callback.ResultListener;
import com.gensee.common.ServiceType;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.vod.VodSite;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveVodActivity extends MvpActivity<LivePresenter> implements LiveView, VodSite.OnVodListener {
    private static final String TAG = LiveVodActivity.class.getSimpleName();

    @BindView(R.id.video_view)
    EEVideoPlayer mVideoView;

    @BindView(R.id.tabs)
    TabPageIndicator mTabs;

    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    @BindView(R.id.ll_video_view)
    LinearLayout mVideoPager;

    private OrientationHelper fullScreenHelper;
    private VodDocFragment docFragment;
    private VodChatFragment chatFragment;
    private VodAnswerFragment answerFragment;
    /**
     * Created in onCreate before initViewPager, so the chat and Q&A fragments get a non-null
     * instance in their constructors.
     */
    private VodSite vodSite;

    private String userId;
    private String userName;
    private String roomToken;
    private String roomNumber;
    private String title;
    private String mobile;
    /**
     * Order must match tabTitles: index 0 is the doc fragment, 1 chat, 2 Q&A.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private String[] tabTitles = {"文档","聊天","问答"};

    // SDK callbacks arrive off the main thread and are handled here
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message codes: 1 carries the vod id String, 2 an Integer error code, 3 a
            // LiveVodChatBean and 4 a LiveVodQaBean. The obj must have that type or the cast
            // throws. Any other code is ignored.
            switch (msg.what){
                case 1:
                    playVideo((String) msg.obj);
                    break;

                case 2:
                    showPlayError((int) msg.obj);
                    break;

                case 3:
                    if(chatFragment != null){
                        chatFragment.showChatList((LiveVodChatBean)msg.obj);
                    }
                    break;

                case 4:
                    if(answerFragment != null){
                        answerFragment.showQaList((LiveVodQaBean)msg.obj);
                    }
                    break;
            }
        }
    };

    /**
     * Puts the bean under "data", which readIntentExtras reads back. No "title" extra is added, so
     * an activity started this way skips the view-record submission in initPlayer.
     */
    public static void start(Context from,BeanLiveInfo data){
        Intent intent = new Intent(from,LiveVodActivity.class);
        intent.putExtra("data",data);
        from.startActivity(intent);
    }

    /**
     * Maps the SDK error code from onVodErr to a short toast. Any code not listed falls to the
     * default unknown-error message.
     */
    private void showPlayError(int errorCode){
        switch (errorCode){
            case 14:
                showToast("播放器初始化失败");
                break;

            case -103:
                showToast("站点不可用");
                break;

            case -108:
                showToast("认证失败");
                break;

            case 18:
                showToast("该视频不支持移动设备播放");
                break;

            case -105:
                showToast("视频已过期");
                break;

            case 15:
                showToast("视频不存在");
                break;

            case 17:
                showToast("播放失败");
                break;

            default:
                showToast("未知错误");
                break;
        }
    }

    /**
     * The same vod id is handed to the player and to both the chat and Q&A fragments. The doc view is
     * attached here and again on each full-screen exit.
     */
    private void playVideo(String vodId){
        mVideoView.setUp(vodId,false);
        if(chatFragment != null){
            chatFragment.setVodId(vodId);
        }
        if(answerFragment != null){
            answerFragment.setVodId(vodId);
        }
        if(docFragment != null){
            docFragment.addDocView();
        }
    }

    private void showToast(String msg){
        ToastTool.showToast(msg, Toast.LENGTH_SHORT);
    }

    /**
     * Takes values from one of two sources: a BeanLiveInfo under "data", or separate string
     * extras. With no extras at all, every field stays null and initPlayer passes nulls into
     * InitParam.
     */
    private void readIntentExtras(){
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            BeanLiveInfo data = extras.getParcelable("data");
            userId = AppConfig.userId;
            userName = AppConfig.userName;

            if(data !=null){
                // the room number follows the site prefix of the vod url
                String[] parts = data.getUrl().split("http://vod.example/training/site/v/");
                // split takes a regex and returns the text around each match. For a url made of
                // the prefix plus "12345" the result is ["", "12345"], so roomNumber becomes
                // "12345". A url without the prefix gives one element, and roomNumber stays unset.
                if(parts != null && parts.length > 1){
                    roomNumber = parts[1];
                }
                roomToken = data.getToken();

            }else{
                // Without a bean, the user id and name come from the extras instead of AppConfig.
                // Missing keys become "" rather than null.
                roomNumber = extras.getString("room_number","");
                roomToken = extras.getString("room_token","");
                userId = extras.getString("user_id","");
                userName = extras.getString("user_name","");
            }

            // Read in both branches; an empty title later turns off the view record.
            mobile= extras.getString("mobile","");
            title = extras.getString("title","");

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_vod);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"),0);

        // Must come before initPlayer, which builds InitParam and the view record from these
        // fields.
        readIntentExtras();

        // Must come before initViewPager, because the chat and Q&A fragments are constructed with
        // this instance.
        vodSite = new VodSite(this);

        initViewPager();

        // The init result is not checked; initPlayer requests the vod object whatever the outcome.
        VodSite.init(this, new ResultListener() {
            @Override
            public void onResult(boolean isOk, int errorCode, String serverStatus) {
                //直播SDK初始化回调
            }
        });
        initPlayer();
    }

    private int getScreenHeight(){
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    private void initPlayer() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mVideoView.getLayoutParams();
        // Fixes the portrait player at a third of the screen height, e.g. 1920 px high gives 640
        // px.
        lp.height = getScreenHeight()/3;
        mVideoView.setLayoutParams(lp);

        fullScreenHelper = new OrientationHelper(this,mVideoView);
        fullScreenHelper.setEnabled(false);
        mVideoView.setIsTouchWiget(true);
        mVideoView.setRotateViewAuto(false);
        mVideoView.setLockLand(false);
        mVideoView.setShowFullAnimation(false);
        mVideoView.setNeedLockFull(false);
        mVideoView.getFullScreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turns the orientation through the helper, then enters full screen. The
                // VideoCallback below removes and re-adds the doc view around it.
                fullScreenHelper.toggleFullScreen();
                mVideoView.enterFullScreen(LiveVodActivity.this,true,true);

            }
        });

        mVideoView.setVideoCallback(new VideoCallback() {

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                // The doc view stays detached for as long as the player is full screen.
                if (docFragment != null){
                    docFragment.removeDocView();
                }
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                if(fullScreenHelper != null){
                    // Returns to portrait first, then re-attaches the doc view that
                    // onEnterFullscreen removed.
                    fullScreenHelper.resetToPortrait();
                }
                if(docFragment != null){
                    docFragment.addDocView();
                }
            }

        });

        // The token from the intent is used as the join password and the room number as the
        // session number, both under the app's configured domain.
        InitParam initParam = new InitParam();
        initParam.setDomain(AppConfig.GENSEE_DOMAIN);
        initParam.setNumber(roomNumber);
        initParam.setNickName(userName);
        initParam.setJoinPwd(roomToken);
        initParam.setServiceType(ServiceType.TRAINING);

        MediaPlayerHolder.getInstance();
        // A viewing record is sent only when the intent carried a non-empty title.
        if(!TextUtils.isEmpty(title)){
            Map<String,Object> params = new HashMap<>();
            params.put("USER_ID", userId);
            params.put("USER_NAME", userName);
            params.put("ACTIVITY_MARK", roomNumber);
            params.put("MOBILE", mobile);
            params.put("DATA_SOURCE", "android");
            mvpPresenter.submitViewRecord(params);
        }

        // The listener is set before the request, so the onVodObject or onVodErr answer has a
        // receiver.
        vodSite.setVodListener(this);
        vodSite.getVodObject(initParam);
    }

    private void initViewPager(){
        // A limit of 2 keeps all three pages alive, so the chat and Q&A fragments stay available
        // to receive history from the Handler while another tab is shown.
        mViewPager.setOffscreenPageLimit(2);

        docFragment = new VodDocFragment();
        chatFragment = new VodChatFragment(vodSite);
        answerFragment = new VodAnswerFragment(vodSite);

        fragments.add(docFragment);
        fragments.add(chatFragment);
        fragments.add(answerFragment);

        FragmentTabAdapter tabAdapter = new FragmentTabAdapter(getSupportFragmentManager(),fragments,tabTitles);

        mViewPager.setAdapter(tabAdapter);

        mTabs.setViewPager(mViewPager);

        initTabs();
    }

    private void initTabs(){
        mTabs.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_NOWEIGHT_NOEXPAND_SAME);

        mTabs.setDividerColor(android.R.color.transparent);

        mTabs.setIndicatorColor(Color.parseColor("#ffffff"));

        mTabs.setUnderlineColor(Color.TRANSPARENT);

        mTabs.setTextColorSelected(Color.parseColor("#ffffff"));

        mTabs.setTextColor(Color.parseColor("#707171"));

        mTabs.setTextSize(PXtoDPTools.sp2px(this,14));
    }

    /**
     * Detaches the doc view before the video is released, as on a full-screen entry.
     */
    private void releasePlayer() {
        if (docFragment != null){
            docFragment.removeDocView();
        }
        mVideoView.releaseVideo();
    }

    @Override
    public void onBackPressed() {
        // Releases before super, which finishes the activity.
        releasePlayer();
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.pauseVideo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoView.resumeVideo();
    }

    @Override
    protected void onDestroy() {
        // Also releases on exits that do not go through onBackPressed. After a back press,
        // releaseVideo is called a second time here.
        if (mVideoView != null) {
            mVideoView.releaseVideo();
        }
        super.onDestroy();
    }

    @Override
    protected LivePresenter createPresenter() {
        return new LivePresenter(this);
    }

    @Override
    public void onVodErr(int errorCode) {
        // The int is boxed into msg.obj, and the Handler unboxes it for showPlayError.
        Message msg = Message.obtain();
        msg.what = 2;
        msg.obj = errorCode;
        handler.sendMessage(msg);
    }

    @Override
    public void onVodObject(String vodId) {
        // Moves the vod id to the Handler, which calls playVideo with it.
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = vodId;
        handler.sendMessage(msg);
    }

    @Override
    public void onChatHistory(String vodId, List<ChatMsg> list, int pageIndex, boolean more) {
        Message msg = Message.obtain();
        // vodId is dropped. Only the page index, list and more flag reach the chat fragment.
        msg.obj = new LiveVodChatBean(pageIndex,list,more);
        msg.what = 3;
        handler.sendMessage(msg);
    }

    @Override
    public void onQaHistory(String vodId, List<QAMsg> list, int pageIndex, boolean more) {
        // Same packaging as chat history, but with code 4 for the Q&A fragment. vodId is dropped
        // here too.
        Message msg = Message.obtain();
        msg.obj = new LiveVodQaBean(pageIndex,list,more);
        msg.what = 4;
        handler.sendMessage(msg);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getDataFail(String msg) {

    }
}
