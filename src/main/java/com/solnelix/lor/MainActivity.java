/*
 * Runs the app's main screen: a ViewPager of four fragments kept in step with a custom radio group
 * of tabs, plus a strip that shows the progress of a work upload. onCreate does startup in a fixed
 * order. It binds the player service, asks for server addresses when a network exists, checks for
 * updates, builds the views and checks the login token. It then sends a deep-link URI or push
 * extras to a detail screen, or may show a splash ad. Event-bus methods named onEventMainThread
 * start uploads and drive the upload strip. A tab picked while the activity is away is held in
 * pendingTab until onResume applies it.
 */
package com.solnelix.lor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.upload.WorksUploadDelegate;
import com.solnelix.lor.battle.BattleDetailActivity;
import com.solnelix.lor.battle.MyBattleActivity;
import com.solnelix.lor.battle.BattleStateEvent;
import com.solnelix.lor.battle.BattleListHolder;
import com.solnelix.lor.bean.AuthorBean;
import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.bean.ScoreBean;
import com.solnelix.lor.bean.UserBean;
import com.solnelix.lor.error.ErrorCodes;
import com.solnelix.lor.error.ErrorRecord;
import com.solnelix.lor.error.ErrorReporter;
import com.solnelix.lor.error.NetworkType;
import com.solnelix.lor.model.TypeCode;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.letter.PrivateletterActivity;
import com.solnelix.lor.login.LoginActivity_140;
import com.solnelix.lor.mainpager.NewSongActivity;
import com.solnelix.lor.mainpager.SingerActivity_140;
import com.solnelix.lor.mainpager.WebViewActivitty;
import com.solnelix.lor.mainpager.HomeTabFragment;
import com.solnelix.lor.message.AtMeActivity;
import com.solnelix.lor.message.CommentActivity;
import com.solnelix.lor.message.MessageDynamicActivity;
import com.solnelix.lor.message.MessageTabFragment;
import com.solnelix.lor.message.PraiseMeActivity;
import com.solnelix.lor.message.PushMessageHandler;
import com.solnelix.lor.message.SystemNotifyActivity;
import com.solnelix.lor.musician.AlbumDetailActivity;
import com.solnelix.lor.musician.RapRadioActivity;
import com.solnelix.lor.musician.SongFormDetailActivity;
import com.solnelix.lor.musician.MusicianFragment;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.rank.RankPagerAdapter;
import com.solnelix.lor.record.AccompanyActivity_150;
import com.solnelix.lor.user.UserActivity;
import com.solnelix.lor.user.WorkActivity_145;
import com.solnelix.lor.user.UserHomeFragment;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.BattleUtil;
import com.solnelix.lor.utils.HttpUtil;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.XmlUtil;
import com.solnelix.lor.utils.NetworkUtil;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.widget.FlowRadioGroup;
import com.solnelix.lor.widget.OnRadioCheckedListener;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.OptionalDataException;
import java.io.Serializable;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements View.OnClickListener, OnRadioCheckedListener {
    /**
     * Views of the upload strip, looked up in initViews and updated by
     * onEventMainThread(BattleStateEvent) and by the two retry click handlers.
     */
    ProgressBar progressBar;
    View uploadLayout;
    View retryLayout;
    TextView progressText;
    TextView retryText;
    /**
     * Starts at 0 and is only ever set to 1, by a state-1 BattleStateEvent; the retry click opens
     * WorkActivity_145 for 0 and MyBattleActivity for any other value.
     */
    int uploadState;
    /**
     * Save type copied from the last RecorderBean upload event; a value of 1 adds one more
     * tracking event when retry is clicked.
     */
    int isLocal;
    /**
     * Display width in pixels, written in onCreate; reads through getScreenWidth return 0 until
     * some MainActivity has run onCreate.
     */
    private static int screenWidth;
    private ViewPager viewPager;
    private RadioButton homeTab;
    private RadioButton discoverTab;
    RadioButton messageTab;
    private RadioButton profileTab;
    /**
     * Order matters: index 0 to 3 is both the ViewPager position and the tab index used by
     * onCheckedIdChanged, selectTab and onResume.
     */
    private ArrayList fragments = new ArrayList();
    private HeadsetPlugReceiver headsetReceiver = new HeadsetPlugReceiver();
    public HashMap extraMap = new HashMap();
    /**
     * Gets the delayed messages 100 and 101 posted at the end of onCreate; what they do lives in
     * MainActivityHandler.
     */
    private Handler handler = new MainActivityHandler(this);
    SimpleDraweeView avatarView;
    /**
     * -1 means no tab is waiting; any value of 0 or more is applied by selectTab on the next
     * onResume and then reset to -1.
     */
    private int pendingTab = -1;
    private Boolean flag = false;

    public static int getScreenWidth() {
        return screenWidth;
    }

    static {
        // Runs once when the class is first loaded, before any native method here can be called;
        // if the library can't be loaded, class initialization fails with UnsatisfiedLinkError.
        System.loadLibrary("solnelix");
    }

    /**
     * Opens a screen from push-notification extras: the int "type" picks the screen and the string
     * "id" is passed on to the screens that take one. A missing type reads as 0, and any unlisted
     * type opens nothing. Types 4 and 8 both open CommentActivity, and 5 and 38 both open
     * BattleDetailActivity. Only some cases add FLAG_ACTIVITY_NEW_TASK.
     */
    private void handlePushBundle(Bundle extras) {
        int type = extras.getInt("type");
        String recordId = extras.getString("id");
        switch (type) {
            case 1:
                Intent systemIntent = new Intent(this, SystemNotifyActivity.class);
                systemIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(systemIntent);
                break;
            case 2:
                Intent praiseIntent = new Intent(this, PraiseMeActivity.class);
                praiseIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(praiseIntent);
                break;
            case 3:
                Intent dcIntent = new Intent(this, MessageDynamicActivity.class);
                dcIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(dcIntent);
                break;
            case 4:
                Intent commmentIntent = new Intent(this, CommentActivity.class);
                commmentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(commmentIntent);
                break;
            case 5:
            case 38:
                Intent battleIntent = new Intent(this, BattleDetailActivity.class);
                battleIntent.putExtra("id", recordId);
                startActivity(battleIntent);
                break;
            case 8:
                Intent battleCommmentIntent = new Intent(this, CommentActivity.class);
                battleCommmentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(battleCommmentIntent);
                break;
            case 17:
                Intent atIntent = new Intent(this, AtMeActivity.class);
                startActivity(atIntent);
                break;
            case 20:
                Intent hellIntent = new Intent(this, PrivateletterActivity.class);
                hellIntent.putExtra("id",recordId);
                startActivity(hellIntent);
                break;
            case 31:
                RecorderBean b = new RecorderBean();
                b.setId(recordId);
                Intent detail_li = new Intent(this, NewSongActivity.class);
                detail_li.putExtra("bean", b);
                startActivity(detail_li);
                break;
            case 32:
                // The id goes in as the account. The bean's uid is compared with the stored uid to
                // choose between the user's own page and the singer page; a null stored uid always
                // leads to the singer page.
                HotSingerBean bean1 = new HotSingerBean();
                bean1.setAccount(recordId);
                Intent thirdIntent = null;
                String uid = PreferenceStore.getUid();
                if (uid != null && uid.equals(bean1.getUid())) {
                    thirdIntent = new Intent(this, UserActivity.class);
                } else {
                    thirdIntent = new Intent(this, SingerActivity_140.class);
                }
                thirdIntent.putExtra("bean", bean1);
                startActivity(thirdIntent);
                break;
            case 33:
                Intent publishedIntent = new Intent(this, AccompanyActivity_150.class);
                publishedIntent.putExtra("newAcc", "newAcc");
                startActivity(publishedIntent);
                break;
            case 34:
                Intent WebIntent = new Intent(this, WebViewActivitty.class);
                WebIntent.putExtra("id", recordId);
                startActivity(WebIntent);
                break;
            case 35:
                Intent intent2 = new Intent(this,AlbumDetailActivity.class);
                intent2.putExtra("albumId",recordId);
                startActivity(intent2);
                break;
            case 36:
                Intent intent3 = new Intent(this,SongFormDetailActivity.class);
                intent3.putExtra("id",recordId);
                startActivity(intent3);
                break;
            case 37:
                Intent intent4 = new Intent(this,RapRadioActivity.class);
                intent4.putExtra("id",recordId);
                startActivity(intent4);
                break;
        }
    }

    /**
     * Handles the server-address reply. It first stores the clock offset as local seconds minus
     * the server timeStamp, e.g. local 1,700,000,010 and server 1,700,000,000 give 10. A missing
     * "ret", "timeStamp", or on failure "retDesc", throws JSONException to the caller.
     */
    void handleServerResponse(JSONObject json) throws JSONException {
        int ret = json.getInt("ret");
        long timeStamp = json.getLong("timeStamp");
        long timeInterval = (System.currentTimeMillis() / 1000) - timeStamp;
        LogUtil.logError("MainActivity", timeInterval + ":timeInterval");
        PreferenceStore.setTimeInterval(timeInterval);
        if (ret == 200) {
            // On success the "clientKey" value goes into AppConfig.serverIp before the address
            // list is parsed, so code that runs after this sees both.
            AppConfig.serverIp = json.getString("clientKey");
            JsonParseUtils.parseServerIps(json);
            //发送已缓存的原始数据
            try {
                // Resends error records cached by earlier failures; an exception from any upload
                // leaves the loop, so the remaining records are not sent on this pass.
                List<ErrorRecord> errorRecords = ErrorReporter.getInstance().loadCachedErrors();
                for (int iter = 0; iter < errorRecords.size(); iter++) {
                    ErrorReporter.getInstance().uploadError(errorRecords.get(iter));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Any failure code other than 1004 is cached as an error record for a later resend.
            // Its second code depends on whether the stored connection flag is "domain_name". Code
            // 1004 only cancels all pending HTTP requests.
            if (ret != 1004){
                int value = PreferenceStore.getConnFlags().equals("domain_name") ? ErrorCodes.CODE_3: ErrorCodes.CODE_2;
                ErrorRecord errorRecord = new ErrorRecord(
                        ErrorCodes.CODE_1,
                        value,
                        NetworkType.getNetworkType(MyApp.getInstance()),
                        "获取服务器Ip失败:" + "statusCode:" + ret);
                try {
                    ErrorReporter.getInstance().cacheError(errorRecord);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else if (ret == 1004){
                HttpUtil.cancelAllRequests();
            }
            // For every failure code the server's description, when not empty, is shown in a plain
            // dialog with a single button.
            String msg = json.getString("retDesc");
            if (msg != null && !msg.equals("")) {
                new AlertDialog.Builder(this).setTitle("提示")
                        .setMessage(msg)
                        .setPositiveButton("确定", null)
                        .show();
                return;
            }
        }
    }

    /**
     * Channels 14 and 8 always open the splash, with the first ad info when there is one. Other
     * channels record the time on the first run (showTime 0) and show nothing. Later they open the
     * splash only when the elapsed ms exceed the first ad's showInterval × 1000 and its isShow is
     * 1. For example, an interval of 3600 and 4,000,000 ms elapsed shows it. A failed local load
     * leaves the list empty.
     */
    private void loadSplashAd() {
        long showTime = PreferenceStore.getShowAdTime();
        long l = System.currentTimeMillis() - showTime;
        List<AuthorBean> list = new ArrayList<>();
        try {
            list = XmlUtil.loadAdInfos();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (MyApp.channelId == 14){
            Intent intent = new Intent(this, SpalshActivity.class);
            if (list != null && list.size() > 0) {
                intent.putExtra("adinfo", (Serializable) list.get(0));
            }
            startActivity(intent);
        }else if (MyApp.channelId == 8){
            Intent intent = new Intent(this,SpalshActivity.class);
            if (list!=null && list.size()>0){
                intent.putExtra("adinfo", (Serializable) list.get(0));
            }
            startActivity(intent);
        }else if (showTime != 0) {
            if (list != null && list.size() > 0) {
                if (l > list.get(0).getShowInterval() * 1000) { // 请求显示时间间隔才开始显示
                    Intent intent = new Intent(this, SpalshActivity.class);
                    if (list.get(0).getIsShow() == 1) {
                        intent.putExtra("adinfo", (Serializable) list.get(0));
                        startActivity(intent);
                    }
                }
            }
        } else {
            PreferenceStore.setShowAdTime();
        }
        // Whichever branch ran, fresh ad info is always requested, so the next launch reads
        // updated local data.
        ApiRequests.getAdInfo2(new AdConfigCallback(this));
    }

    /**
     * Starts push registration with the key taken from the manifest meta-data "api_key".
     */
    private void startPushService() {

        PushManager.startWork(getApplicationContext(),
                0,
                AppUtils.readMetaData(this, "api_key"));
    }

    /**
     * Called from onCreate only when logged in; the reply goes to TokenCheckCallback, which holds
     * this activity.
     */
    private void loadUserInfo() {
        ApiRequests.checkToken(new TokenCheckCallback(this));
    }

    /**
     * The feedback sync runs on every call. The update check runs at most once per 24 h
     * (86,400,000 ms) since the stored update time, and that time is renewed only when the check
     * runs.
     */
    private void checkUpdate() {
        new com.umeng.fb.FeedbackAgent(this).sync();
        long updateTime = PreferenceStore.getUpdateTime();
        long currentTime = System.currentTimeMillis() - updateTime;
        long key = 1000 * 60 * 60 * 24;
        if (currentTime > key) {
            com.umeng.update.UmengUpdateAgent.setDefault();
            com.umeng.update.UmengUpdateAgent.update(this);
            PreferenceStore.setUpdateTime();
        }
    }

    /**
     * 初始化views
     */
    private void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.upload_progress);
        uploadLayout = findViewById(R.id.layout_upload);
        retryLayout = findViewById(R.id.layout_retry);
        retryLayout.setOnClickListener(this);
        progressText = (TextView) findViewById(R.id.upload_progress_text);
        retryText = (TextView) findViewById(R.id.retry);
        retryText.setOnClickListener(this);

        homeTab = (RadioButton) findViewById(R.id.trend_tab);
        homeTab.setChecked(true);
        discoverTab = (RadioButton) findViewById(R.id.discover_tab);
        messageTab = (RadioButton) findViewById(R.id.message_tab);
        profileTab = (RadioButton) findViewById(R.id.profile_tab);
        FlowRadioGroup rg = (FlowRadioGroup) findViewById(R.id.main_tabs);
        rg.setOnCheckedIdChangeListener(this);

        findViewById(R.id.recoder_anim).setOnClickListener(this);
        findViewById(R.id.trend_text_tag).setOnClickListener(this);
        findViewById(R.id.discover_text_tag).setOnClickListener(this);
        findViewById(R.id.message_text_tag).setOnClickListener(this);
        findViewById(R.id.profile_text_tag).setOnClickListener(this);

        HomeTabFragment homeTabFragment = new HomeTabFragment();
        MusicianFragment musicianFragment = new MusicianFragment();

        MessageTabFragment messageTabFragment = new MessageTabFragment();

        UserHomeFragment userHomeFragment = new UserHomeFragment();

        viewPager = (ViewPager) findViewById(R.id.vp_main);
        // 设置预加载的画面数目
        viewPager.setOffscreenPageLimit(3);

        fragments.add(homeTabFragment);
        fragments.add(musicianFragment);
        fragments.add(messageTabFragment);
        fragments.add(userHomeFragment);

        FragmentManager manager = getSupportFragmentManager();
        RankPagerAdapter rankPagerAdapter = new RankPagerAdapter(this, manager, fragments);

        viewPager.setAdapter(rankPagerAdapter);

        avatarView = (SimpleDraweeView) findViewById(R.id.tab_avatar);
    }

    /**
     * Sends the battle-list request only when a uid is stored; otherwise nothing is requested.
     */
    final void checkBattleStatus() {
        LogUtil.logError("MainActivity", "checkBattleing ");
        if (!TextUtils.isEmpty(PreferenceStore.getUid())) {
            BattleCheckCallback checkBattleCallback = new BattleCheckCallback(this);
            ApiRequests.getBattleList(5, PreferenceStore.getUid(), 0, 1, 0L, checkBattleCallback);
        }
    }

    /**
     * Implemented in the native library loaded by the static block above; calling either method
     * before that load succeeds fails.
     */
    public static native String getOriginalKey();

    public static native String getProtocolKey(String time, int length);

    /**
     * Requests the score with a null first argument; ScoreCallback gets this activity.
     */
    final void loadHomeData() {
        ApiRequests.queryScore(null, new ScoreCallback(this));
    }

    public void setPendingTab(int pendingTab) {
        this.pendingTab = pendingTab;
    }

    /**
     * Maps a checked tab id to pager pages 0 to 3 with no scroll animation. The message and
     * profile tabs move the pager only when logged in; when logged out they only log an event, so
     * the radio shows checked while the page stays put, until onResume moves the radio back.
     */
    @Override
    public void onCheckedIdChanged(FlowRadioGroup flowRadioGroup, int i) {
        // 获取到当前选中的radiobotton的id
        switch (i) {
            case R.id.trend_tab:
                viewPager.setCurrentItem(0, false);
                com.umeng.analytics.MobclickAgent.onEvent(this, "Buttom_trends_pages_clicks");

                break;

            case R.id.discover_tab:
                com.umeng.analytics.MobclickAgent.onEvent(this, "Found_page_button_clicks");
                viewPager.setCurrentItem(1, false);

                break;

            case R.id.message_tab:
                if (PreferenceStore.isOnLogin()) {
                    viewPager.setCurrentItem(2, false);
                    com.umeng.analytics.MobclickAgent.onEvent(this, "Buttom_message_clicks_onlogin");
                } else {
                    com.umeng.analytics.MobclickAgent.onEvent(this, "Buttom_message_clicks_nologin");
                }

                break;

            case R.id.profile_tab:
                if (PreferenceStore.isOnLogin()) {
                    viewPager.setCurrentItem(3, false);
                    com.umeng.analytics.MobclickAgent.onEvent(this, "Buttom_personal_clicks_onlogin");
                } else {
                    com.umeng.analytics.MobclickAgent.onEvent(this, "Buttom_personal_clicks_nologin");
                }

                break;
            default:
                break;
        }
    }

    /**
     * Requests the server addresses and passes the given string to ServerIpCallback; onCreate
     * passes the stored connection flag here.
     */
    public void onKeywordSearch(String keyword) {
        ApiRequests.getServerIps(new ServerIpCallback(this, keyword));
    }

    /**
     * Only checks a radio button and moves no page itself, leaving the page change to the group's
     * listener. An index outside 0 to 3 does nothing.
     */
    public void selectTab(int index) {
        switch (index) {
            case 0:
                homeTab.setChecked(true);
                break;
            case 1:
                discoverTab.setChecked(true);
                break;
            case 2:
                messageTab.setChecked(true);
                break;
            case 3:
                profileTab.setChecked(true);
                break;
        }
    }

    /**
     * Logs launch analytics before the real finish. A version change is recorded once and then
     * stored. Network type 1 is logged as Wi-Fi, and any type other than 0 and 1 as carrier. Login
     * state and a lack of network each add one more event.
     */
    @Override
    public void finish() {
        if (!MyApp.versionName.equals(PreferenceStore.getVersion())) {
            com.umeng.analytics.MobclickAgent.onEvent(this, "Launcher_before_update_version");
            PreferenceStore.setVersion(MyApp.versionName);
        }
        if (NetworkType.getNetworkType(MainActivity.this) != 1 && NetworkType.getNetworkType(MainActivity.this) != 0) {
            com.umeng.analytics.MobclickAgent.onEvent(this, "Launcher_by_ISP");
        }
        if (NetworkType.getNetworkType(MainActivity.this) == 1) {
            com.umeng.analytics.MobclickAgent.onEvent(this, "Launcher_by_Wifi");
        }
        if (PreferenceStore.isOnLogin()) {
            com.umeng.analytics.MobclickAgent.onEvent(this, "Launcher_by_login");
        } else {
            com.umeng.analytics.MobclickAgent.onEvent(this, "Launcher_visitor");
        }
        if (!NetworkUtil.isNetworkAvailable(this)) {
            com.umeng.analytics.MobclickAgent.onEvent(this, "Launcher_no_net");
        }
        super.finish();
    }

    /**
     * Any RESULT_OK reply with extras is read as a UserBean under "at", whatever the requestCode.
     * It then opens a private letter to that user with their avatar, uid and nickname.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK){
            if (data!= null){
                if (data.getExtras()!= null){
                    Bundle bundle = data.getExtras();
                    UserBean bean = (UserBean) bundle.getSerializable("at");
                    Intent intent = new Intent(this, PrivateletterActivity.class);
                    intent.putExtra("avatar",bean.getAvatarUrl());
                    intent.putExtra("id",bean.getUid());
                    intent.putExtra("userName",bean.getNickName());
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * The text tags work like the radio buttons but add more events. A logged-out tap on the
     * message tag shows a login dialog instead of checking the tab. The profile tag always checks
     * its tab, and when logged out it also opens the login screen.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.recoder_anim:
                PreferenceStore.setShowGuide();
                com.umeng.analytics.MobclickAgent.onEvent(this, "Buttom_accomppy_pages_clicks");
                com.umeng.analytics.MobclickAgent.onEvent(this, "Accompany_buttomenter_times");
                startActivity(new Intent(this, AccompanyActivity_150.class));
                break;
            case R.id.trend_text_tag:
                com.umeng.analytics.MobclickAgent.onEvent(this, "Buttom_trends_pages_clicks");
                com.umeng.analytics.MobclickAgent.onEvent(this, "Focus_tag_changes");
                homeTab.setChecked(true);
                break;

            case R.id.discover_text_tag:
                com.umeng.analytics.MobclickAgent.onEvent(this, "Found_page_button_clicks");
                discoverTab.setChecked(true);
                break;

            case R.id.message_text_tag:
                com.umeng.analytics.MobclickAgent.onEvent(this, "Msg_center_tags");
                if (PreferenceStore.isOnLogin()) {
                    messageTab.setChecked(true);
                    com.umeng.analytics.MobclickAgent.onEvent(this, "Buttom_message_clicks_onlogin");
                } else {
                    new AlertDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage(MyApp.getInstance().getResources().getString(R.string.login_message))
                            .setPositiveButton("登录", new LoginTipClickListener(this))
                            .setNegativeButton("取消", null)
                            .show();
                    com.umeng.analytics.MobclickAgent.onEvent(this, "Buttom_message_clicks_nologin");
                }

                break;

            case R.id.profile_text_tag:
                if (PreferenceStore.isOnLogin()) {
                    com.umeng.analytics.MobclickAgent.onEvent(this, "Buttom_personal_clicks_onlogin");

                } else {
                    Intent intent = new Intent(this, LoginActivity_140.class);
                    startActivity(intent);
                    com.umeng.analytics.MobclickAgent.onEvent(this, "Buttom_personal_clicks_nologin");
                }
                com.umeng.analytics.MobclickAgent.onEvent(this, "UserHome_tags_times");
                profileTab.setChecked(true);
                break;

            // Chooses the screen from uploadState: 0 leads to the works list on page 1, and 1 to
            // the battle list on page 2.
            case R.id.retry:
                if (uploadState == 0) {
                    Intent intent = new Intent(this, WorkActivity_145.class);
                    intent.putExtra("pager_select", 1);
                    EventTracker.onEvent("accompany25");
                    startActivity(intent);
                    if (isLocal == 1) {
                        EventTracker.onEvent("person33");
                    }
                } else {
                    Intent intent = new Intent(this, MyBattleActivity.class);
                    intent.putExtra("pager_select", 2);
                    startActivity(intent);
                    EventTracker.onEvent("person70");
                }
                break;

            // Dismisses the failed-upload strip and clears both progress values, so the next
            // upload starts from an empty bar.
            case R.id.layout_retry:
                uploadLayout.setVisibility(View.GONE);
                progressBar.setProgress(0);
                progressBar.setSecondaryProgress(0);
                break;
            default:
                break;
        }
    }

    /**
     * Startup order matters: initViews must run before the deep-link and push branches and before
     * onResume, because those use the tabs and the pager.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main);

        MusicPlayer.bindPlayerService(this);
        // Server addresses are asked for only when a network type other than 0 is reported;
        // otherwise the saved settings stay as they are.
        if (NetworkType.getNetworkType(MyApp.getInstance()) != 0) { //有网络
            onKeywordSearch(PreferenceStore.getConnFlags());
        }
        checkUpdate();

        // On the first launch only, a home-screen shortcut is added if the launcher reports none
        // with that title.
        if (PreferenceStore.isFirstLoad()) {
            PreferenceStore.setNotFirstLoad();
            if (!AppUtils.hasShortcut(this, "说唱家",
                    AppUtils.findProviderAuthority(this, "com.android.launcher.permission.READ_SETTINGS"))) {
                AppUtils.addShortcut(this);
            }
        }

        com.umeng.analytics.MobclickAgent.updateOnlineConfig(this);
        com.umeng.analytics.AnalyticsConfig.enableEncrypt(true);

        initViews();

        if (PreferenceStore.isOnLogin()) {
            loadUserInfo();
        }
        if (getIntent() != null && getIntent().getData() != null) {
            String str = getIntent().getData().toString();
            LogUtil.logError("MainActivity", str);
            String[] arr;
            arr = str.split("&");

            HashMap map = new HashMap();
            for (int i = 0; i < arr.length; i++) {
                if (arr[i].contains("=")) {
                    String[] e = arr[i].split("=", -1);
                    map.put(e[0], e[1]);
                }
            }
            if (!TextUtils.isEmpty((String) map.get("type"))) {
                int type = -1;
                String s = (String) map.get("type");
                // Type codes 100, 105, 106 and 107 map to cases 0 to 3; any other code leaves -1
                // and opens nothing.
                switch (s) {
                    case "100":
                        type = 0;
                        break;
                    case "105":
                        type = 1;
                        break;
                    case "106":
                        type = 2;
                        break;
                    case "107":
                        type = 3;
                        break;
                }
                switch (type) {
                    case 0:
                        RecorderBean b = new RecorderBean();
                        b.setId((String) map.get("id"));
                        Intent detail_li = new Intent(this, NewSongActivity.class);
                        detail_li.putExtra("bean", b);
                        startActivity(detail_li);

                        break;
                    case 1:
                        Intent intent2 = new Intent(this,AlbumDetailActivity.class);
                        intent2.putExtra("albumId", (String) map.get("id"));
                        startActivity(intent2);
                        break;
                    case 2:
                        Intent intent3 = new Intent(this,SongFormDetailActivity.class);
                        intent3.putExtra("id",(String) map.get("id"));
                        startActivity(intent3);
                        break;
                    case 3:
                        Intent intent4 = new Intent(this,RapRadioActivity.class);
                        intent4.putExtra("id",(String) map.get("id"));
                        startActivity(intent4);
                        break;
                }
            }
        } else {
            LogUtil.logError("MainActivity", "111");
            if (savedInstanceState == null){
                LogUtil.logError("MainActivity", "savedInstanceState==null");
            }else {
                LogUtil.logError("MainActivity", "savedInstanceState!=null");
                LogUtil.logError("MainActivity", savedInstanceState.toString());
            }
            if (getIntent() != null && getIntent().getExtras() != null) {
                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    handlePushBundle(extras);
                }
            } else {
                if (savedInstanceState == null) {
                    LogUtil.logError("MainActivity", "333");
                    loadSplashAd();
                }
            }
        }
        MyApp.getInstance().appInitialized = true;
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        startPushService();

        // Registered here and unregistered in onDestroy; the two calls must stay paired, or the
        // unregister throws.
        IntentFilter headsetIntent = new IntentFilter();
        headsetIntent.addAction("android.intent.action.HEADSET_PLUG");
        registerReceiver(headsetReceiver, headsetIntent);
        handler.sendEmptyMessageDelayed(100, 2000);
        // Loads the saved battle flow settings from the private file "scoreConfig.s". Any read or
        // class failure is only logged, and BattleUtil.setBattleFlow is then not called. The
        // specific exceptions come before IOException because they are its subclasses.
        FileInputStream fileInputStream = null;
        ObjectInputStream inputStream = null;
        try {
            fileInputStream = openFileInput("scoreConfig.s");
            inputStream = new ObjectInputStream(fileInputStream);
            BattleListHolder mConfig = (BattleListHolder) inputStream.readObject();
            BattleUtil.setBattleFlow(mConfig);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (OptionalDataException e) {
            e.printStackTrace();
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the object stream also closes the file stream under it, so only one of the
            // two is closed.
            try {
                if (inputStream != null) {
                    inputStream.close();
                } else if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        handler.sendEmptyMessageDelayed(101, 2000);
    }

    /**
     * Saves the play mode, releases the receiver and the player service, and clears the app
     * instance. It then ends the whole process with System.exit(0), so static state such as
     * screenWidth starts fresh on the next launch.
     */
    @Override
    protected void onDestroy() {
        PreferenceStore.setPlayMode(MusicPlayer.getPlayMode());
        unregisterReceiver(headsetReceiver);
        MusicPlayer.unbindPlayerService(this);
        MyApp.getInstance().appInitialized = false;
        MyApp.clearInstance();
        System.exit(0);
        super.onDestroy();
    }

    /**
     * Upload state events drive the strip: 1 starts at 0% and sets uploadState, 2 shows the detail
     * value as a percent (e.g. 42 reads "…42%"), 3 shows the failure and retry controls with a
     * full secondary bar, and 4 hides the strip. Any other state is ignored.
     */
    public void onEventMainThread(BattleStateEvent battleState) {
        switch (battleState.getState()) {
            case 1:
                uploadState = 1;
                progressBar.setProgress(0);
                progressBar.setSecondaryProgress(0);
                progressText.setText("作品上传进度" + 0 + "%");
                retryText.setVisibility(View.GONE);
                retryLayout.setVisibility(View.GONE);
                uploadLayout.setVisibility(View.VISIBLE);
                break;

            case 2:
                retryText.setVisibility(View.GONE);
                retryLayout.setVisibility(View.GONE);
                uploadLayout.setVisibility(View.VISIBLE);
                progressBar.setProgress(battleState.getDetail());
                progressText.setText("作品上传进度" + battleState.getDetail() + "%");
                break;

            case 3:
                uploadLayout.setVisibility(View.VISIBLE);
                progressText.setText("作品上传失败");
                progressBar.setProgress(0);
                progressBar.setSecondaryProgress(100);
                retryLayout.setVisibility(View.VISIBLE);
                retryText.setVisibility(View.VISIBLE);
                EventTracker.onEvent("accompany35");
                // Form 1 marks the failed upload for an extra tracking event.
                if (battleState.getBattleInfo().getForm() == 1) {
                    EventTracker.onEvent("person69");
                }
                break;

            case 4:
                uploadLayout.setVisibility(View.GONE);
                progressBar.setProgress(0);
                EventTracker.onEvent("accompany34");
                break;

            default:
                break;
        }
    }

    /**
     * 登录事件监听
     *
     * @param user user
     */
    public void onEventMainThread(UserBean user) {
        // After a login event, pushes the notification sync for this activity.
        PushMessageHandler.getInstance().syncNotifications(this);
    }

    /**
     * Starts uploading a recording: the save type goes into isLocal for the retry click, and a
     * ScoreBean named with the recording id is handed to the listener. The listener is set before
     * startUpload is called.
     */
    public void onEventMainThread(RecorderBean bean) {
        ScoreBean bean1 = new ScoreBean();
        isLocal = bean.getSaveType();
        bean1.setName(bean.getId());
        LogUtil.logError("isLocal", isLocal +"isLocal");
        WorksUploadDelegate.getInstance().setUploadListener(new UploadListener(this, bean1));
        WorksUploadDelegate.getInstance().startUpload(bean, this);
    }

    /**
     * Kind 1 hides the soft keyboard using the home tab's window token; the null checks cover a
     * missing service or an event that arrives before initViews.
     */
    public void onEventMainThread(TypeCode code) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (code.getKind()) {
            case 1:
                if (imm != null && homeTab != null) {
                    imm.hideSoftInputFromWindow(homeTab.getWindowToken(), 0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Back opens a confirm dialog, and leaving is left to ExitDialogListener. Every key, Back
     * included, still goes to super, and false is returned whatever super returns.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new AlertDialog.Builder(this)
                    .setMessage("确定退出吗？")
                    .setPositiveButton("确定",
                            new ExitDialogListener(this))
                    .setNegativeButton("取消", null).show();
        }
        super.onKeyDown(keyCode, event);
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reports the logout item as handled with no other action here; other items go to super.
        return item.getItemId() == R.id.logout || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppUtils.endAnalyticsPage(this, "MainActivity");
    }

    /**
     * Hides the keyboard, then applies any pendingTab. When logged in the pager follows the
     * checked radio. When logged out the radio follows the pager, which undoes a message or
     * profile tab checked without moving the page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.logError("MainActivity", "onResume");
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(homeTab.getWindowToken(), 0); //强制隐藏键盘
        if (pendingTab >= 0) {
            selectTab(pendingTab);
            pendingTab = -1;
        }
        // Paired with endAnalyticsPage in onPause under the same page name.
        AppUtils.startAnalyticsPage(this, "MainActivity");
        if (PreferenceStore.isOnLogin()) {
            if (homeTab.isChecked()) {
                viewPager.setCurrentItem(0);
            } else if (discoverTab.isChecked()) {
                viewPager.setCurrentItem(1);
            } else if (messageTab.isChecked()) {
                viewPager.setCurrentItem(2);
            } else if (profileTab.isChecked()) {
                viewPager.setCurrentItem(3);
            }
        } else {
            if (viewPager.getCurrentItem() == 0) {
                homeTab.setChecked(true);
            } else if (viewPager.getCurrentItem() == 1) {
                discoverTab.setChecked(true);
            } else if (viewPager.getCurrentItem() == 2) {
                messageTab.setChecked(true);
            } else if (viewPager.getCurrentItem() == 3) {
                profileTab.setChecked(true);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
