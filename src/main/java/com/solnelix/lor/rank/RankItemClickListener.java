/*
 * Handles clicks on the play button, the author portrait and the body of a rank row, and finds the
 * row's song through the RankViewHolder tag. The play button either stops playback, plays the
 * local file for deletable lists, or starts a streamed play through a token request; on mobile
 * data it first asks in a dialog. The portrait opens the user's own page or a singer page. The
 * body opens an album or song page and then logs an analytics event chosen by adapter.type. Both
 * the portrait and the body need a network connection.
 */
package com.solnelix.lor.rank;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.mainpager.NewSongActivity;
import com.solnelix.lor.mainpager.SingerActivity_140;
import com.solnelix.lor.musician.AlbumDetailActivity;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.user.UserActivity;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.NetworkUtil;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

class RankItemClickListener implements View.OnClickListener {
    final RankListAdapter adapter;
    RankItemClickListener(RankListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // bindView sets the holder as the tag of every view that gets this listener, so the cast
        // holds and getSong returns the song bound most recently.
        RankViewHolder vHolder = (RankViewHolder) view.getTag();
        final RecorderBean bean = vHolder.getSong();
        switch (view.getId()) {
            case R.id.list_item_rank_demo_play:
                // A checked toggle means this row is playing, so the click stops playback instead
                // of starting it.
                if (vHolder.playToggle.isChecked()) {
                    MusicPlayer.stopPlayback();
                    vHolder.playToggle.setChecked(false);
                } else {
                    // Non-deletable lists stream: the row shows loading and a download token is
                    // requested. Deletable lists play the stored file at once through playSong.
                    if (!adapter.deletable) {
                        vHolder.loadingView.setVisibility(View.VISIBLE);
                        vHolder.playToggle.setVisibility(View.GONE);
                        //这里，提示流量消耗。
                        if(AppUtils.isMobileConnected(adapter.context)&&MyApp.featureEnabled) {
                            // On mobile data with the warning still on, a dialog decides:
                            // confirming streams and turns the warning off, while the negative
                            // button resets the row.
                            new AlertDialog.Builder(adapter.context)
                                    .setMessage("当前为流量上网，是否继续听歌？")
                                    .setPositiveButton("确认", new MobileDataConfirmListener(this, bean, vHolder))
                                    .setNegativeButton("取消", new MobileDataCancelListener(this, vHolder))
                                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            // Dismissing the dialog with back or an outside touch
                                            // runs the same reset as the negative button, so the
                                            // row does not stay in the loading state.
                                            new MobileDataCancelListener(RankItemClickListener.this, vHolder).onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                                        }
                                    }).show();
                        } else {
                            // Without a warning, streaming starts at once and the toggle is
                            // checked before the token reply arrives.
                            adapter.downloadSong(bean, vHolder);
                            vHolder.playToggle.setChecked(true);
                        }
                    } else {
                        adapter.playSong(bean);
                    }
                }
                break;
            case R.id.rank_list_item_portrait:
                if(NetworkUtil.isNetworkAvailable(adapter.context)) {
                    Intent intent = null;
                    String uid = PreferenceStore.getUid();
                    // A stored uid that equals the song's author opens the user's own page. Any
                    // other author, or no stored uid, opens the singer page.
                    if (null != uid && uid.equals(bean.getAuthorId())) {
                        intent = new Intent(adapter.context, UserActivity.class);
                    } else {
                        intent = new Intent(adapter.context, SingerActivity_140.class);
                    }
                    // Both target pages get a HotSingerBean built from the song's author id,
                    // picture and follow flag, under the extra "bean".
                    HotSingerBean hotSingerBean = new HotSingerBean();
                    hotSingerBean.setAccount(bean.getAuthorId());
                    hotSingerBean.setAvatarUrl(bean.getAuthorPic());
                    hotSingerBean.setIsFollowed(bean.getIsOnFocus());
                    intent.putExtra("bean", hotSingerBean);
                    adapter.context.startActivity(intent);
                } else {
                    ToastUtil.showShortToast("网络连接失败，请检查网络");
                }
                break;
            case R.id.list_item_rank_click:
                if(NetworkUtil.isNetworkAvailable(adapter.context)) {
                    // Types 31 to 33 open album detail by albumId. Every other type, including 0
                    // when setType was never called, opens the song page with the whole
                    // RecorderBean.
                    if(adapter.type==31 || adapter.type==32 || adapter.type==33) {//音乐人专辑
                        Intent intent = new Intent(adapter.context, AlbumDetailActivity.class);
                        intent.putExtra("albumId", bean.getAlbumId());
                        adapter.context.startActivity(intent);
                    } else //歌曲
                    {
                        Intent intent = new Intent(adapter.context, NewSongActivity.class);
                        intent.putExtra("bean", bean);
                        adapter.context.startActivity(intent);
                    }
                } else {
                    ToastUtil.showShortToast("网络连接失败，请检查网络");
                    // Leaves early, so MobclickAgent.onEvent below runs only when a page was opened.
                    break;
                }

                // The name passed to MobclickAgent.onEvent follows the type. 11-13, 21-23 and 31-33 give week,
                // month and all for demo, free and musician. Other types call nothing.
                if (adapter.type == 11) {
                    MobclickAgent.onEvent(adapter.context, "Rank_demo_week_enterworks");
                } else if (adapter.type == 12) {
                    MobclickAgent.onEvent(adapter.context, "Rank_demo_month_enterworks");
                } else if (adapter.type == 13) {
                    MobclickAgent.onEvent(adapter.context, "Rank_demo_all_enterworks");
                }
                // The three groups are separate if chains, but their type ranges don't overlap, so
                // at most one event is sent per click.
                if (adapter.type == 21) {
                    MobclickAgent.onEvent(adapter.context, "Rank_free_week_enterworks");
                } else if (adapter.type == 22) {
                    MobclickAgent.onEvent(adapter.context, "Rank_free_month_enterworks");
                } else if (adapter.type == 23) {
                    MobclickAgent.onEvent(adapter.context, "Rank_free_all_enterworks");
                }
                if (adapter.type == 31) {
                    MobclickAgent.onEvent(adapter.context, "Rank_musician_week_enterworks");
                } else if (adapter.type == 32) {
                    MobclickAgent.onEvent(adapter.context, "Rank_musician_month_enterworks");
                } else if (adapter.type == 33) {
                    MobclickAgent.onEvent(adapter.context, "Rank_musician_all_enterworks");
                }
                break;

            default:
                break;
        }
    }
}
