/*
 * Handles taps on a local work row's play panel, edit button and the button held as deleteButton.
 * It dispatches on the tapped view's id and reaches the work through the WorkViewHolder set as
 * that view's tag. Play either stops playback or builds a PlayBean and starts it, with the
 * adapter's whole list as the playlist. Edit and the third button both first need the work's audio
 * file to exist and the upload delegate's status to be neither 1 nor 2. The third button also
 * needs a network, a long enough duration and a cover, and then posts the work on the EventBus.
 */
package com.solnelix.lor.user;

import android.content.Intent;
import android.view.View;

import com.solnelix.lor.R;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.record.SaveRecordActivity;
import com.solnelix.lor.upload.WorksUploadDelegate;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.NetworkUtil;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;

class NativeWorkClickListener implements View.OnClickListener {
    final NativeWorkAdapter adapter;

    NativeWorkClickListener(NativeWorkAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        WorkViewHolder holder = (WorkViewHolder) v.getTag();
        final RecorderBean bean = holder.getWork();
        switch (v.getId()) {
            case R.id.social_panel:
                MobclickAgent.onEvent(adapter.context, "UserWorks_plays_times");
                // The checked state, which bindView sets from the player, decides between stopping
                // and starting.
                if (holder.playToggle.isChecked()) {
                    MusicPlayer.stopPlayback();
                    holder.playToggle.setChecked(false);
                } else {
                    PlayBean playBean = new PlayBean();
                    playBean.setId(bean.getId());
                    playBean.setName(bean.getMusicName());
                    playBean.setNativePicPath(bean.getMusicPic());
                    playBean.setAuthor(bean.getAuthorNickName());
                    playBean.setPath(bean.getSongPath());
                    playBean.setIsPraise(bean.getIsLike());
                    playBean.setType(2);
                    playBean.setBgMusicId(bean.getBgId());
                    playBean.setLyric(bean.getLyric());
                    MusicPlayer.addToHistoryAndPlay(playBean);
                    // The playlist is the adapter's full works list, starting at this bean's
                    // position as found by indexOf.
                    MusicPlayer.setPlaylist(adapter.works, adapter.works.indexOf(bean));
                    // The toggle is checked right away instead of waiting for a later rebind.
                    holder.playToggle.setChecked(true);
                }
                break;
            case R.id.work3_social_collect:
                int musicId = PreferenceStore.getWorkMusicType(bean.getId());
                int states = PreferenceStore.getWorkActivity(bean.getId());
                LogUtil.logError("NativeWorkAdapter", "musicType : " + musicId
                        + "  activityID : " + states);
                MobclickAgent.onEvent(adapter.context, "UserWorks_edit_times");

                // A missing file, or a failure building the File such as a null song path, is
                // reported as a deleted recording and ends the tap.
                try {
                    File f = new File(bean.getSongPath());
                    if (!f.exists()) {
                        ToastUtil.showShortToast("该录音已删除");
                        return;
                    }
                } catch (Exception e) {
                    ToastUtil.showShortToast("该录音已删除");
                    return;
                }
                // While the delegate reports status 1 or 2, a wait toast replaces opening
                // SaveRecordActivity with flag 1 and the bean.
                if (WorksUploadDelegate.getInstance().getStatus() != 1
                        && WorksUploadDelegate.getInstance().getStatus()
                        != 2
                        ) {
                    Intent intent = new Intent(adapter.context, SaveRecordActivity.class);
                    intent.putExtra("flag", 1);
                    intent.putExtra("bean", bean);
                    adapter.context.startActivity(intent);
                } else {
                    ToastUtil.showShortToast("正在上传，请稍后");

                }

                break;
            case R.id.work3_social_repliy:
                // With no network this whole branch is skipped and control reaches the
                // poor-network toast at the end.
                if (NetworkUtil.isNetworkAvailable(adapter.context)) {
                    try {
                        File f = new File(bean.getSongPath());
                        if (!f.exists()) {
                            ToastUtil.showShortToast("该录音已删除");
                            return;
                        }
                    } catch (Exception e) {
                        ToastUtil.showShortToast("该录音已删除");
                        return;
                    }
                    if (WorksUploadDelegate.getInstance().getStatus()
                            != 1
                            && WorksUploadDelegate.getInstance().getStatus()
                            != 2
                            ) {
                        MobclickAgent.onEvent(adapter.context, "UserWorks_public_btn_times");

                        // bindView treats duration as seconds, so anything under 30 seconds is
                        // refused, e.g. 29 stops here and 30 continues.
                        if (bean.getDuration() < 30) {
                            ToastUtil.showShortToast("作品太短，无法上传服务器");
                            return;
                        }
                        // A work with no cover goes to SaveRecordActivity with the same extras as
                        // edit, so a cover can be set first.
                        if (bean.getMusicPic() == null) {
                            ToastUtil.showShortToast("作品还未设置封面");
                            Intent intent = new Intent(adapter.context, SaveRecordActivity.class);
                            intent.putExtra("flag", 1);
                            intent.putExtra("bean", bean);
                            adapter.context.startActivity(intent);
                            return;
                        }
                        // The RecorderBean itself is posted, so the request reaches EventBus
                        // subscribers of RecorderBean.
                        EventBus.getDefault().post(bean);
                    } else {
                        ToastUtil.showShortToast("正在上传，请稍后");
                    }
                    // Returning here means the network toast below is reached only when offline.
                    return;
                }
                ToastUtil.showShortToast("当前网络状况不佳");
                break;
        }
    }
}
