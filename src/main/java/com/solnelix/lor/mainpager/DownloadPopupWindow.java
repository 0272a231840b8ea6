/*
 * Bottom popup for one track with cache, export, report and cancel actions. show() inflates and
 * binds the views, and the labels then reflect whether the track is already cached or exported.
 * Clicks gate each action on login and network type, with a warning dialog before caching or
 * exporting off WiFi. Cache and export both run through a MusicDownloader, and their progress is
 * written back into the same labels, which later taps read to refuse a second start. Non-VIP users
 * asking to export get the purchase list instead.
 */
package com.solnelix.lor.mainpager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solnelix.lor.EventTracker;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.bean.UserBean;
import com.solnelix.lor.upload.MusicDownloader;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.error.NetworkType;
import com.solnelix.lor.share.ReportUtils;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.PlayPageIds;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.utils.ToastUtil;

public class DownloadPopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Read by PayListCallback and ExportStateListener to show their dialogs over this activity.
     */
    Activity activity;

    private TextView cacheLabel;
    private ImageView cacheIcon;
    /**
     * Package-visible so ExportStateListener can update it as an export starts, succeeds or fails;
     * startExport reads this text to detect an export in progress.
     */
    TextView exportLabel;

    private RecorderBean track;

    /**
     * Null until the first cache or share click creates it. startCache and startExport both use
     * it, so they rely on one of those clicks having run first.
     */
    private MusicDownloader downloader;

    public DownloadPopupWindow(Activity context, RecorderBean recorderBean) {
        super(context);
        activity = context;
        track = recorderBean;
    }

    /**
     * Runs on every show(), so the labels start from stored state: cached if AppUtils reports the
     * track downloaded, exported if a file named musicName_id.mp3 exists.
     */
    private void bindViews(View contentView) {
        contentView.findViewById(R.id.cancel_tv).setOnClickListener(this);
        contentView.findViewById(R.id.cache).setOnClickListener(this);
        contentView.findViewById(R.id.share).setOnClickListener(this);
        contentView.findViewById(R.id.report).setOnClickListener(this);
        cacheIcon = (ImageView) contentView.findViewById(R.id.cache_iv);
        cacheLabel = (TextView) contentView.findViewById(R.id.cache_tv);
        exportLabel = (TextView) contentView.findViewById(R.id.share_tv);
        if (AppUtils.isItemDownloaded(track, activity)) {
            cacheLabel.setText("已缓存");
            cacheIcon.setImageResource(R.drawable.detail_download_select);
        } else {
            cacheLabel.setText("缓存");
            cacheIcon.setImageResource(R.drawable.detail_download);
        }
        // Same name that startExport builds and hands to ExportStateListener; a track named Song
        // with id 42 gives Song_42.mp3.
        String fileName = track.getMusicName() + "_" + track.getId() + ".mp3";
        if (AppUtils.hasFileNamed(fileName, activity)) {
            exportLabel.setText("已导出");
        } else {
            exportLabel.setText("导出");
        }
    }

    final void startCache() {
        // Already-cached tracks do nothing. Otherwise the label text decides: the idle cache label
        // starts a download, while a label containing the downloading text only shows a toast, so
        // a second tap does not start another download.
        if (!AppUtils.isItemDownloaded(track, activity)) {
            if (cacheLabel.getText().toString().contains("缓存")) {
                ToastUtil.showShortToast("开始下载");
                track.setIsWhat(0);
                downloader.downloadWithProgress(activity, track, cacheLabel, cacheIcon);
            } else if (cacheLabel.getText().toString().contains("下载中")) {
                ToastUtil.showShortToast("正在下载中");
            }
        }
    }

    final void startExport() {

        String fileName = track.getMusicName() + "_" + track.getId() + ".mp3";

        // Checks run in order: login, a VIP level above 0, no export in progress, then no exported
        // file. downloadSong starts only when all of them pass, with an ExportStateListener
        // tracking the result.
        if (PreferenceStore.isOnLogin()) {
            if (UserBean.load().getIsVip() > 0) {
                if (exportLabel.getText().toString().contains("正在导出")) {
                    ToastUtil.showShortToast("正在导出,请稍等");
                } else {
                    if (AppUtils.hasFileNamed(fileName, activity)) {
                        ToastUtil.showShortToast("该作品已导出");
                    } else {
                        downloader.downloadSong(1, track, new ExportStateListener(this, fileName));
                    }
                }
            } else {
                // Non-VIP users get the goods list fetched, and PayListCallback opens a purchase
                // dialog on success.
                loadPayList();
            }
        } else {
            AppUtils.showLoginDialog((Context) activity);
        }

    }

    private void loadPayList() {
        ApiRequests.getGoodsList(new PayListCallback(this));
    }

    public void show() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_listen, null);
        // Focus, outside touch and a non-null background together let a tap outside the popup or
        // the back key dismiss it.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(0xff181818));
        this.setContentView(contentView);
        bindViews(contentView);
        // 140 dp tall and as wide as the default display, shown against the bottom edge.
        this.setHeight(AppUtils.dipToPx(activity, 140.0F));
        this.setWidth(activity.getWindowManager().getDefaultDisplay().getWidth());
        showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);

    }

    @Override
    public void onClick(View view) {
        // Read once per click. Type 1 counts as WiFi and skips the warning dialog, and the cache
        // branch records no analytics event for type 0.
        int currentNet = NetworkType.getType(this.activity);

        switch (view.getId()) {
            case R.id.cache:
                EventTracker.onEvent("workpage06");
                // Only caching checks login here; export checks it later in startExport.
                if (!PreferenceStore.isOnLogin()) {
                    AppUtils.showLoginDialog((Context) activity);
                } else {
                    if (currentNet != 0) {
                        if (currentNet == 1) {
                            com.umeng.analytics.MobclickAgent.onEvent(activity, "Outoffline_Wifi_Download");
                        } else {
                            com.umeng.analytics.MobclickAgent.onEvent(activity, "Outoffline_ISP_Download");
                        }
                    }

                    if (null != track) {
                        if (track.getAuthorId() != null) {
                            if (PreferenceStore.getUid().equals(track.getAuthorId())) {
                                com.umeng.analytics.MobclickAgent.onEvent(activity, "Outoffline_Download_Self");
                            }
                        }
                    }

                    if (downloader == null) {
                        downloader = new MusicDownloader();
                    }
                    if (currentNet == 1) {
                        startCache();
                    } else {
                        new AlertDialog.Builder(activity)
                                .setTitle("提示")
                                .setMessage("您当前处于非WiFi环境，继续缓存可能会产生流量费用!是否继续下载？")
                                .setPositiveButton("继续", new ContinueDownloadListener(this))
                                .setNegativeButton("取消", null)
                                .show();
                    }

                }
                break;
            case R.id.share:
                if (downloader == null) {
                    downloader = new MusicDownloader();
                }

                if (currentNet == 1) {
                    startExport();
                } else {
                    new AlertDialog.Builder(activity)
                            .setTitle("提示")
                            .setMessage("您当前处于非WiFi环境，继续导出可能会产生流量费用!是否继续导出？")
                            .setPositiveButton("继续", new ContinueExportListener(this))
                            .setNegativeButton("取消", null)
                            .show();
                }
                // This VIP check runs right after the dialog is shown or the export starts,
                // whatever the user later picks in the dialog. For non-VIP users it also sets the
                // shared PlayPageIds.playPageIndex to 2.
                if (UserBean.load().getIsVip() == 0) {
                    EventTracker.onEvent("out01");
                    PlayPageIds.playPageIndex = 2;
                } else {
                    EventTracker.onEvent("out04");
                }

                break;
            case R.id.report: {
                // Reports the track by id with the fixed type 5, then closes the popup.
                ReportUtils.report(this.activity, track.getId(), 5);
                dismiss();
            }
            break;
            case R.id.cancel_tv:
                dismiss();
                break;
        }
    }


}
