/*
 * Bottom popup of actions for one song: like, share, download, and opening the musician or the
 * album. showForSong must run first, since it sets the activity and song and inflates and binds a
 * fresh view that every other method reads. Clicks go to a shared SongActionClickListener, which
 * calls back into toggleLike, startDownload and showLoginDialog. The status label set at bind time
 * also decides what startDownload does.
 */
package com.solnelix.lor.musician;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.solnelix.lor.R;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.upload.MusicDownloader;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.utils.ToastUtil;

public class SongActionPopup extends PopupWindow {

    Activity activity;
    RecorderBean song;
    /**
     * Set in bindViews and read by the click listener and UnlikeCancelListener; it is null until
     * showForSong has run.
     */
    ToggleButton likeToggle;

    private View.OnClickListener clickListener = new SongActionClickListener(this);
    /**
     * Created on the first download request and reused for later ones from the same popup.
     */
    private MusicDownloader downloader;
    private ImageView cover;
    private TextView statusText;
    private int sourceType;

    void startDownload() {
        // Downloads of the user's own song are reported to the analytics agent as a separate
        // event.
        if (song != null && song.getAuthorId() != null
                && PreferenceStore.getUid().equals(song.getAuthorId())) {
            com.umeng.analytics.MobclickAgent.onEvent(activity,"Outoffline_Download_Self");
        }

        if (downloader == null)
            downloader = new MusicDownloader();

        // This check must come first: the label "已缓存" also contains "缓存", so the text test below
        // would otherwise start a new download of a cached song.
        if (AppUtils.isItemDownloaded(song, activity))
            return;
        // The label decides the action: "缓存" starts a download with progress shown in the label
        // and cover, while "下载中" only reports that one is running.
        if (statusText.getText().toString().contains("缓存")) {
            ToastUtil.showShortToast("开始下载");
            song.setIsWhat(100);
            downloader.downloadWithProgress(activity, song, statusText, cover);
        } else if (statusText.getText().toString().contains("下载中")) {
            ToastUtil.showShortToast("正在下载中");
        }
    }

    void toggleLike(int like, RecorderBean object, ToggleButton likeToggle) {
        PraiseCallbackHandler asyncHttpHandler = new PraiseCallbackHandler(this, likeToggle, like, object);
        // Sends the like flag for the song id, with 0 as the third argument. PraiseCallbackHandler
        // receives the popup, toggle, flag and song.
        ApiRequests.praiseOpus(object.getId(),
                like, 0, asyncHttpHandler);
    }


    private void bindViews(View view) {
        view.findViewById(R.id.actions_share).setOnClickListener(clickListener);
        view.findViewById(R.id.actions_download).setOnClickListener(clickListener);
        view.findViewById(R.id.actions_musician).setOnClickListener(clickListener);
        view.findViewById(R.id.actions_album).setOnClickListener(clickListener);
        view.findViewById(R.id.actions_cancel).setOnClickListener(clickListener);
        likeToggle = (ToggleButton) view.findViewById(R.id.actions_like);
        if (song.getIsLike() > 0) {
            likeToggle.setChecked(true);
        }
        likeToggle.setOnClickListener(clickListener);
        cover = (ImageView) view.findViewById(R.id.musician_item_popup_cover);
        statusText = (TextView) view.findViewById(R.id.musician_item_popup_status);
        // Three states: cached and downloading (both with the complete icon), and not cached.
        if (AppUtils.isItemDownloaded(song, activity)) {
            statusText.setText("已缓存");
            cover.setImageResource(R.drawable.icon_musician_item_popup_onlinecache_complete);
        } else if (song.isOfflineDowning()) {
            statusText.setText("下载中");
            cover.setImageResource(R.drawable.icon_musician_item_popup_onlinecache_complete);
        } else {
            cover.setImageResource(R.drawable.icon_musician_item_popup_onlinecache);
            statusText.setText("缓存");
        }
        view.findViewById(R.id.actions_like_item).setOnClickListener(clickListener);
    }

    final void showLoginDialog() {
        // Unchecks the like toggle first, undoing the check a tap gave it before this dialog
        // opened.
        likeToggle.setChecked(false);
        new AlertDialog.Builder(activity).setTitle("请登录")
                .setMessage("未登录无法完成此操作。")
                .setPositiveButton("登录", new LoginRedirectClickListener(this))
                .setNegativeButton("取消", null).show();
    }


    public void setSourceType(int type) {
        this.sourceType = type;
    }


    public void showForSong(Activity activity, RecorderBean song) {
        this.activity = activity;
        this.song = song;
        View view = LayoutInflater.from(activity).inflate(
                R.layout.widget_popup_songs, null);

        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xFF181818));
        setContentView(view);
        bindViews(view);

        // Fixed at 140 dp tall and as wide as the display, anchored to the bottom.
        setHeight(AppUtils.dipToPx(activity, 140));
        setWidth(activity.getWindowManager().getDefaultDisplay().getWidth());
        showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
    }
}
