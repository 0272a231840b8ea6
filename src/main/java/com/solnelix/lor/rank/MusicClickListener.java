/*
 * Handles clicks on song rows, choosing the action by the clicked view's id and finding the song
 * through the holder in the view's tag. With a network, a row click opens the album page when the
 * song has an album id, the radio page when isWhat is 1, or else the song page. A play-area click
 * stops a checked toggle. Otherwise it starts online playback through the adapter's token request,
 * asking first on mobile data while MyApp.featureEnabled is set, or plays an offline work
 * directly. An avatar click opens the user's own page or the author's page.
 */
package com.solnelix.lor.rank;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.solnelix.lor.EventTracker;
import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.error.NetworkType;
import com.solnelix.lor.mainpager.NewSongActivity;
import com.solnelix.lor.mainpager.SingerActivity_140;
import com.solnelix.lor.musician.AlbumDetailActivity;
import com.solnelix.lor.musician.RapRadioActivity;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.user.UserActivity;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.NetworkUtil;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

class MusicClickListener implements View.OnClickListener {

    final HotMusicAdapter adapter;

    MusicClickListener(HotMusicAdapter a) {
        this.adapter = a;
    }


    @Override
    public void onClick(View v) {
        // Every view given this listener carries the row holder as its tag.
        final MusicViewHolder holder = (MusicViewHolder) v.getTag();
        final RecorderBean bean = holder.getSong();
        switch (v.getId()) {
            case R.id.item:
                if (NetworkUtil.isNetworkAvailable(adapter.context)) {
                    LogUtil.logError("HotMusicAdapter",bean.toString());
                    // An album id that is null, empty or "0" counts as no album; "0", for example,
                    // falls through to the radio or song page.
                    if (bean.getAlbumId() != null && !bean.getAlbumId().equals("") && !bean.getAlbumId().equals("0")) {
                        Intent album = new Intent(adapter.context, AlbumDetailActivity.class);
                        album.putExtra("albumId", bean.getAlbumId());
                        adapter.context.startActivity(album);
                    } else if (bean.getIsWhat() == 1) {
                        Intent detail = new Intent(adapter.context, RapRadioActivity.class);
                        detail.putExtra("id", bean.getId());
                        adapter.context.startActivity(detail);
                    } else {
                        if (adapter.source == 7) {
                            EventTracker.onEvent("Search_work_and_enter_songpage");
                        }
                        if (adapter.source == 8) {
                            EventTracker.onEvent("Outoffline_enter_songactivity");
                        }
                        if (adapter.source == 9) {
                            EventTracker.onEvent("search03");
                        }
                        Intent intent = new Intent(adapter.context, NewSongActivity.class);
                        intent.putExtra("bean", bean);
                        adapter.context.startActivity(intent);
                    }
                } else {
                    ToastUtil.showShortToast("网络连接失败，请检查网络");
                }
                break;
            case R.id.music_play_area:
                // A checked toggle is read as playing: the click stops the player and unchecks the
                // toggle. The break skips the source-7 play event below.
                if (holder.playToggle.isChecked()) {
                    MusicPlayer.stopPlayback();
                    holder.playToggle.setChecked(false);
                    break;
                } else if (!adapter.offline) {
                    holder.playingIcon.setVisibility(View.VISIBLE);
                    holder.playToggle.setVisibility(View.GONE);
                    // The prompt appears only on mobile data while the flag is set. Confirming
                    // clears the flag in PlayConfirmListener, so later plays skip the prompt.
                    if (AppUtils.isMobileConnected(adapter.context) && MyApp.featureEnabled) {
                        new AlertDialog.Builder(adapter.context)
                                .setMessage("当前为流量上网，是否继续听歌？")
                                .setPositiveButton("确认",
                                        new PlayConfirmListener(this, bean, holder))
                                .setNegativeButton("取消",
                                        new PlayCancelListener(this, holder))
                                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        // Dismissing by back or an outside touch runs the same
                                        // restore as the cancel button.
                                        new PlayCancelListener(MusicClickListener.this, holder).onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                                    }
                                })
                                .show();
                    } else {
                        adapter.requestPlayUrl(bean, holder);
                        // The toggle is checked at once, before the server answers.
                        holder.playToggle.setChecked(true);
                    }
                } else {
                    adapter.playSong(bean);
                    if (adapter.source == 8) {
                        // Offline plays from source 8 log one of two events, depending on whether
                        // the network type is 0.
                        if (0 == NetworkType.getNetworkType(adapter.context)) {
                            MobclickAgent.onEvent(adapter.context, "Outoffline_play_musictimes_nonet");
                        } else {
                            MobclickAgent.onEvent(adapter.context, "Outoffline_play_musictimes");
                        }
                    }
                }
                // Reached after starting either online or offline play, but not after the stop
                // branch, which breaks early.
                if (adapter.source == 7) {
                    MobclickAgent.onEvent(adapter.context, "Search_work_and_play");
                }
                break;
            case R.id.music_radio_avatar:
                if (NetworkUtil.isNetworkAvailable(adapter.context)) {
                    if (adapter.source == 7) {
                        EventTracker.onEvent("Search_work_and_enter_personpage");
                    }
                    if (adapter.source == 8) {
                        EventTracker.onEvent("Outoffline_enter_authoractivity");
                    }
                    Intent intent;
                    String uid = PreferenceStore.getUid();
                    // A stored uid equal to the author id opens the user's own page; a null stored
                    // uid always opens the author page.
                    if (uid != null && uid.equals(bean.getAuthorId())) {
                        intent = new Intent(adapter.context, UserActivity.class);
                    } else {
                        intent = new Intent(adapter.context, SingerActivity_140.class);
                    }
                    // Only the account, avatar and follow flag are copied into the bean passed to
                    // the next page.
                    HotSingerBean singerBean = new HotSingerBean();
                    singerBean.setAccount(bean.getAuthorId());
                    singerBean.setAvatarUrl(bean.getAuthorPic());
                    singerBean.setIsFollowed(bean.getIsOnFocus());
                    intent.putExtra("bean", singerBean);
                    adapter.context.startActivity(intent);
                } else {
                    ToastUtil.showShortToast("网络连接失败，请检查网络");
                }
                break;
        }
    }
}
