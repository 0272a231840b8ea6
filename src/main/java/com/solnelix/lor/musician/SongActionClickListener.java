/*
 * Single click handler for every action in SongActionPopup, dispatching on the clicked view's id.
 * Like and download require login. Share, musician and album first dismiss the popup, then hand
 * the current song's data on to sharing or to a new screen. Several branches log an analytics
 * event.
 */
package com.solnelix.lor.musician;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.solnelix.lor.EventTracker;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.bean.MediaItemBean;
import com.solnelix.lor.mainpager.SingerActivity_140;
import com.solnelix.lor.error.NetworkType;
import com.solnelix.lor.share.ShareUtils;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.PreferenceStore;

class SongActionClickListener implements View.OnClickListener {

    final SongActionPopup popup;

    SongActionClickListener(SongActionPopup parent){
        this.popup = parent;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.actions_cancel:
                popup.dismiss();
                break;
            case R.id.actions_like_item:
            case R.id.actions_like:
                // Uses the popup's login dialog, which also unchecks the like toggle that the tap
                // may have turned on.
                if (!(PreferenceStore.isOnLogin())) {
                    popup.showLoginDialog();
                    break;
                }
                // An existing like is withdrawn only after confirmation; declining runs
                // UnlikeCancelListener, which checks the toggle again.
                if (popup.song.getIsLike() > 0) {
                    new AlertDialog.Builder(popup.activity).setMessage("是否取消赞？")
                            .setPositiveButton("确定", new MusicianActionClickListener(this))
                            .setNegativeButton("取消", new UnlikeCancelListener(this)).show();
                } else {
                    EventTracker.onEvent("musician18");
                    popup.toggleLike(1, popup.song, popup.likeToggle);
                }
                break;
            case R.id.actions_share: {
                popup.dismiss();
                // Fields are mapped crosswise: the author nickname goes into title, the song name
                // into album and the song id into artist. Count and total are zero.
                MediaItemBean bean = new MediaItemBean();
                bean.setCount(0);
                bean.setTotal(0);
                bean.setCover(popup.song.getMusicPic());
                bean.setTitle(popup.song.getAuthorNickName());
                bean.setAlbum(popup.song.getMusicName());
                bean.setArtist(popup.song.getId());
                ShareUtils.shareTo(popup.activity, bean);


                popup.dismiss();
                EventTracker.onEvent("musician19");
                break;
            }
            case R.id.actions_musician: {
                popup.dismiss();
                // The singer screen gets a bean carrying only the author id, set as its account.
                HotSingerBean singer = new HotSingerBean();
                singer.setAccount(popup.song.getAuthorId());
                Intent intent = new Intent(popup.activity, SingerActivity_140.class);
                intent.putExtra("bean", singer);
                popup.activity.startActivity(intent);
                EventTracker.onEvent("musician21");
                break;
            }
            case R.id.actions_album: {
                popup.dismiss();
                Intent intent = new Intent(popup.activity, AlbumDetailActivity.class);
                intent.putExtra("albumId", popup.song.getAlbumId());
                popup.activity.startActivity(intent);
                EventTracker.onEvent("musician21");
                break;
            }
            case R.id.actions_download:
                // This branch uses AppUtils' login dialog rather than the popup's, so the like
                // toggle is not touched.
                if (!PreferenceStore.isOnLogin()) {
                    AppUtils.showLoginDialog(popup.activity);
                    break;
                }
                // 1: connected over WiFi
                if (NetworkType.getNetworkType(popup.activity) == 1) {
                    popup.startDownload();
                } else {
                    // Off WiFi, the download waits for confirmation. The positive button gets a
                    // MusicianDismissClickListener built on this listener, and cancel does
                    // nothing.
                    new AlertDialog.Builder(popup.activity)
                            .setTitle("提示")
                            .setMessage(
                                    "您当前处于非WiFi环境，继续缓存可能会产生流量费用!是否继续下载？")
                            .setPositiveButton("继续",
                                    new MusicianDismissClickListener(this))
                            .setNegativeButton("取消", null).show();
                }
                // Logged once the user is logged in, whether the download started, was prompted or
                // is later declined.
                EventTracker.onEvent("musician20");
                break;
        }

    }
}
