/*
 * Settings screen. Each row registers this activity as its click listener, and onClick dispatches
 * on the view id to open another screen, show a dialog or start an update check. On creation it
 * shows a loading message and posts a CacheSizeThread to its handler with a 100 ms delay;
 * clearCache follows the same pattern with a CacheClearThread. getCacheSize adds the megabyte
 * totals of AppConfig.accompanyDir and AppConfig.picDir, each computed by getDirSize walking the
 * directory tree. onResume and onPause bracket the screen with analytics page start and end calls.
 */
package com.solnelix.lor.user;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.solnelix.lor.AppConfig;
import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.EventTracker;
import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.mainpager.WebViewActivitty;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.LoadingDialog;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.NetworkUtil;
import com.solnelix.lor.utils.ToastUtil;
import com.solnelix.lor.widget.ActionSheetColor;
import com.solnelix.lor.widget.ActionSheetDialog;

import java.io.File;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener{
    private View backButton;
    private TextView versionText;
    private View rateItem;
    private View aboutItem;// 关于
    private View wifiSettingItem;// 是否仅在wifi下听歌
    private View pushSettingItem;// 推送设置状态
    /**
     * Shows 是 or 否; initViews picks the text from AppUtils.isLoggedIn().
     */
    TextView wifiOnlyStatus;

    TextView cacheSizeText;
    private View consumeSettingItem;
    private View checkUpdateItem;
    private View feedbackItem;
    /**
     * loadingDialog, isDestroyed, handler and the two status TextViews are package-visible, unlike
     * the other row views, so other classes in this package can reach them.
     */
    LoadingDialog loadingDialog;
    /**
     * Raised in onDestroy before super.onDestroy runs, so any later check sees the activity as
     * destroyed.
     */
    boolean isDestroyed = false;
    /**
     * Created during field initialization, before onCreate; both the cache-size and cache-clear
     * runnables are posted through it.
     */
    Handler handler = new SettingCacheHandler(this);

    /** 初始化控件 */
    private void initViews() {
        // Built first so the calculating-cache message at the end of initViews has a dialog to
        // show in.
        loadingDialog = new LoadingDialog(this, true);
        backButton = findViewById(R.id.back_btn);
        backButton.setOnClickListener(this);
        cacheSizeText = (TextView) findViewById(R.id.text_cache);
        pushSettingItem = findViewById(R.id.push_setting_item);
        pushSettingItem.setOnClickListener(this);
        findViewById(R.id.cache_item).setOnClickListener(this);
        consumeSettingItem = findViewById(R.id.consume_setting_item);
        consumeSettingItem.setOnClickListener(this);
        checkUpdateItem = findViewById(R.id.check_update_item);
        checkUpdateItem.setOnClickListener(this);
        feedbackItem = findViewById(R.id.feedback_item);
        feedbackItem.setOnClickListener(this);
        findViewById(R.id.faq_item).setOnClickListener(this);
        aboutItem = findViewById(R.id.about_item);
        aboutItem.setOnClickListener(this);
        versionText = (TextView) findViewById(R.id.version_text);
        versionText.setText(MyApp.getInstance().versionName);
        rateItem = findViewById(R.id.rate_item);
        rateItem.setOnClickListener(this);
        wifiSettingItem = findViewById(R.id.wifi_setting_item);
        wifiSettingItem.setOnClickListener(this);
        wifiOnlyStatus = (TextView) findViewById(R.id.wifi_setting_state);
        if(AppUtils.isLoggedIn()){
            wifiOnlyStatus.setText("是");
        }else{
            wifiOnlyStatus.setText("否");
        }
        // The message goes up first, and the size work is posted through the handler 100 ms later
        // instead of running here, so initViews returns without waiting for it.
        loadingDialog.showMessage("正在计算缓存。。。");

        handler.postDelayed(new CacheSizeThread(this), 100);
    }

    /**
     * Same pattern as the startup size check: show the message, then post a CacheClearThread
     * through the handler 100 ms later.
     */
    final void clearCache(){
        loadingDialog.showMessage("正在清理缓存。。。");
        handler.postDelayed(new CacheClearThread(this), 100);
    }
    /**
     * Sum of two values that are each already truncated to whole megabytes: for example, 2.4 MB in
     * one directory and 1.9 MB in the other gives 2 + 1 = 3.
     */
    final long getCacheSize(){
        return getDirSize(new File(AppConfig.accompanyDir))
                + getDirSize(new File(AppConfig.picDir));
    }
    /**
     * Deletes each direct entry of the directory with no recursion. A null, missing or
     * non-directory argument does nothing.
     */
    static void deleteChildren(File directory){
        if (directory != null && directory.exists() && directory.isDirectory()) {
            File[] files = directory.listFiles();
            for (File file: files) {
                file.delete();
            }
        }
    }


    /**
     * Direct files add their length in bytes, and subdirectories add the value of a recursive
     * call. The total is then integer-divided by 1024 twice, so files totalling 3,670,016 bytes
     * (3.5 MB) give 3, and anything under 1,048,576 bytes gives 0.
     */
    public long getDirSize(File file) {
        long size = 0;
        // 递归计算目录内容的总大小
        File[] children = file.listFiles();

        for (int i = 0; i < children.length; i++) {
            if (children[i].isDirectory()) {
                size = size + getDirSize(children[i]);
            } else {// 如果是文件则累加其大小
                size = size + children[i].length();
            }
        }
        // 以“兆”为单位
        return size / 1024 / 1024;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.push_setting_item:
                startActivity(new Intent(this, PushSettingActivity.class));
                break;
            case R.id.wifi_setting_item:
                // The sheet cannot be dismissed by cancel or an outside touch, so it closes only
                // through one of its two items, each with its own listener.
                new ActionSheetDialog(this)
                        .build()
                        .setTitle("是否仅在wifi下听歌")
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .addItem("是", ActionSheetColor.Blue,
                                new ShareOnListener(this))
                        .addItem("否", ActionSheetColor.Blue,
                                new ShareOffListener(this)).show();

                break;
            case R.id.cache_item:

                LogUtil.logError("SettingActivity", "cache : ");
                // Wrapped in try so an exception while measuring the directories is only printed,
                // and the confirm dialog below still appears.
                try {
                    LogUtil.logError("SettingActivity", "cache : "
                            + getCacheSize());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Confirming runs LogoutConfirmListener. The cancel button has a null listener, so
                // it only dismisses the dialog.
                new AlertDialog.Builder(this)
                        .setTitle("清理缓存")
                        .setMessage("是否清理缓存的图片和音乐，确定清理？")
                        .setPositiveButton("确认",
                            new LogoutConfirmListener(this))
                        .setNegativeButton("取消", null).show();
                break;
            case R.id.check_update_item:
                // The update agent is reset to defaults and given this screen's listener before
                // any check starts. With no network, a toast is shown and update is never called.
                EventTracker.onEvent("person62");
                com.umeng.update.UmengUpdateAgent.setDefault();
                com.umeng.update.UmengUpdateAgent.setUpdateListener(new UpdateCheckListener(this));

                if (NetworkUtil.isNetworkAvailable(this)) {
                    com.umeng.update.UmengUpdateAgent.update(this);
                } else {
                    ToastUtil.showShortToast(getString(R.string.update_no_network));
                }
                break;
            case R.id.feedback_item:// 用户反馈
                startActivity(new Intent(this, CustomFeedBackActivity.class));
                com.umeng.analytics.MobclickAgent.onEvent(this,"Setting_click_feekback");
                EventTracker.onEvent("person64");
                break;
            case R.id.about_item:
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                        this);
                // The title is two lines: the app name, then "v" followed by the version name from
                // MyApp.
                alertDialogBuilder.setTitle("说唱家"+"\n"+"v"+ MyApp.getInstance().versionName)
                        .setMessage("www.musicapp.example")
                        .setNegativeButton("确定", null).show();
                break;
            case R.id.rate_item:
                AppUtils.showLogoutDialog(this);
                EventTracker.onEvent("person63");
                break;
            case R.id.faq_item:
                // Opens the FAQ in the in-app web view. The url extra is the current server URL
                // plus a fixed query string.
                Intent intent = new Intent(this, WebViewActivitty.class);
                intent.putExtra("url",
                        AppConfig.currentServerUrl + "?g=Home&m=Index&a=about&id=4");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, whose findViewById calls need it.
        setContentView(R.layout.activity_setting);
        initViews();
    }

    @Override
    protected void onDestroy() {
        isDestroyed = true;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppUtils.endAnalyticsPage(this, "SettingActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with endAnalyticsPage in onPause under the same page name.
        AppUtils.startAnalyticsPage(this, "SettingActivity");
    }
}
