/*
 * Single click handler shared by every tappable view in a work row; it recovers the row's holder
 * from the view tag and switches on the view id. Play taps either stop playback or start it
 * through UserWorksAdapter.loadAndPlay, asking first in a dialog when on mobile data while
 * MyApp.featureEnabled is set. Praise taps send a like or unlike through PraiseHelper, with
 * WorkPraiseCallback updating the row. Share builds a MediaItemBean, the title, play count, more
 * and comment areas open NewSongActivity, and the delete button opens ModifyLyricActivity.
 */
package com.solnelix.lor.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.MediaItemBean;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.mainpager.NewSongActivity;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.share.ShareUtils;
import com.solnelix.lor.upload.PraiseHelper;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.PreferenceStore;
import com.umeng.analytics.MobclickAgent;

class ItemClickListener implements View.OnClickListener {
    final UserWorksAdapter adapter;

    ItemClickListener(UserWorksAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // getSong returns the work last bound to this row by bindView, so a recycled row acts on
        // the work it shows now.
        final UserWorkViewHolder holder = (UserWorkViewHolder) v.getTag();
        RecorderBean song = holder.getSong();

        switch (v.getId()) {
        case R.id.playArea:
            // viewerType 1 only changes which analytics event names are sent; the playback logic
            // is the same.
            if (adapter.viewerType == 1) {
                MobclickAgent.onEvent(adapter.context, "OtherInfo_play_clicks");
            } else {

                MobclickAgent.onEvent(adapter.context, "UserWorks_plays_times");
            }
            // A checked toggle means this row is playing, so the tap stops the shared player
            // instead of starting it.
            if (holder.playToggle.isChecked()) {
                MusicPlayer.stopPlayback();
                holder.playToggle.setChecked(false);
            } else {
                // The loading indicator replaces the toggle until CancelPlayListener or a later
                // bindView puts the toggle back.
                holder.loadingView.setVisibility(View.VISIBLE);
                holder.playToggle.setVisibility(View.GONE);
                // Plays at once when not on mobile data or after the user has accepted mobile
                // playback, since ConfirmPlayListener clears featureEnabled; otherwise the prompt
                // below decides.
                if (AppUtils.isMobileConnected(adapter.context) == false
                        || MyApp.featureEnabled == false) {
                    RecorderBean playSong = holder.getSong();
                    adapter.loadAndPlay(playSong, holder);
                    holder.playToggle.setChecked(true);
                } else {
                    AlertDialog.Builder alert = new AlertDialog.Builder(adapter.context);
                    alert.setMessage("当前为流量上网，是否继续听歌？");
                    alert.setPositiveButton("确认", new ConfirmPlayListener(this, holder));
                    alert.setNegativeButton("取消", new CancelPlayListener(this, holder));
                    // Dismissing the dialog with back or an outside tap runs the same restore as
                    // the cancel button, so the row is not left on the loading indicator.
                    alert.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            new CancelPlayListener(ItemClickListener.this, holder).onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                    alert.show();
                }
            }

            break;
        case R.id.praise_button:
        case R.id.praiseArea:
            if (PreferenceStore.isOnLogin()) {
                int praiseFlag = 0;
                // The animation plays before the request is sent, whatever its outcome;
                // WorkPraiseCallback later sets the final button state.
                holder.praiseButton.playPraiseAnimation();

                // praiseFlag 1 means like and 0 means unlike: a work with isLike 1 sends 0, one
                // with isLike 0 or below sends 1. The local counts change only in
                // WorkPraiseCallback.onSuccess.
                if (song.getIsLike() > 0) {
                    praiseFlag = 0;
                } else if (song.getIsLike() <= 0) {
                    praiseFlag = 1;
                }

                // The context is cast to Activity, so the adapter must be built with an Activity,
                // as UserWorksFragment does with getActivity().
                PraiseHelper.praise((Activity) adapter.context, song.getId(), praiseFlag, 0,
                        new WorkPraiseCallback(this, song, holder));
            } else {
                AppUtils.showLoginDialog(adapter.context);
            }

            break;
        case R.id.shareArea:
            // The author nickname goes into the title, the work name into the album and the work
            // id into the artist field, with count and total set to zero.
            MediaItemBean mediaItem = new MediaItemBean();
            mediaItem.setCount(0);
            mediaItem.setTotal(0);
            mediaItem.setCover(song.getMusicPic());
            mediaItem.setTitle(song.getAuthorNickName());
            mediaItem.setAlbum(song.getMusicName());
            mediaItem.setArtist(song.getId());

            ShareUtils.shareTo((Activity) adapter.context, mediaItem);
            break;
        // The play count and more area open the work page just as the title does; only the
        // analytics events differ.
        case R.id.play_count:
        case R.id.moreArea:
            MobclickAgent.onEvent(adapter.context, "UserWorks_enterworkpage_times");
            Intent detailIntent = new Intent(adapter.context, NewSongActivity.class);
            detailIntent.putExtra("bean", holder.getSong());
            adapter.context.startActivity(detailIntent);

            break;
        case R.id.title:
            if (adapter.viewerType == 1) {
                MobclickAgent.onEvent(adapter.context, "OtherInfo_enterwork_clicks");
            } else {
                MobclickAgent.onEvent(adapter.context, "UserWorks_enterworkpage_times");
            }
            Intent intent = new Intent(adapter.context, NewSongActivity.class);
            intent.putExtra("bean", holder.getSong());
            adapter.context.startActivity(intent);

            break;
        case R.id.commentArea:
            if (adapter.viewerType == 1) {
                MobclickAgent.onEvent(adapter.context, "OtherInfo_commentbtn_clicks");
                MobclickAgent.onEvent(adapter.context, "OtherInfo_enterwork_clicks");
            } else {

                MobclickAgent.onEvent(adapter.context, "UserWorks_comment_times");
                MobclickAgent.onEvent(adapter.context, "UserWorks_enterworkpage_times");
            }
            Intent commentIntent = new Intent(adapter.context, NewSongActivity.class);
            commentIntent.putExtra("bean", holder.getSong());
            adapter.context.startActivity(commentIntent);
            break;
        // This button opens ModifyLyricActivity with the work; deletion happens only through the
        // long-press dialog.
        case R.id.delete_button:
            Intent intent1 = new Intent(adapter.context, ModifyLyricActivity.class);

            intent1.putExtra("bean", song);

            adapter.context.startActivity(intent1);
            break;

        default:
            break;
        }
    }
}
