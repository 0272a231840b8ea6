/*
 * Drives the recording screen from messages keyed by msg.what. A countdown (1005) ends in an
 * animation that starts recording, and 1103 shows the recording state. Waveform and volume
 * messages (1004, 1200, 1002, 1201) update views. 1101 or 1104 stop recording and either ask for
 * confirmation or open MixActivity with a RecorderBean. 1001 keeps a battle countdown, 1003
 * reports a blocked microphone and 1105 retries the accompaniment download.
 */
package com.solnelix.lor.record;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.solnelix.lor.AppConfig;
import com.solnelix.lor.EventTracker;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.bean.UserBean;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.CommentUtils;
import com.solnelix.lor.utils.LogUtils;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.utils.ToastHelper;

import java.io.File;

class RecordMessageHandler extends Handler {
    final RecordActivity_151 activity;
    /**
     * Keeps the battle-expired dialog to one per handler, however many 1001 messages follow.
     */
    private boolean expiredDialogShown;

    RecordMessageHandler(RecordActivity_151 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1004:
                activity.waveformView.setDrawingEnabled(true);
                break;
            // 录制结束，跳转到合成页面
            case 1101:
            case 1104:
                // Clearing the flags and pausing the player come first, so both the short-take
                // branch and the navigation branch start from a stopped state.
                activity.recording = false;
                if (activity.mediaPlayer != null) {
                    activity.mediaPlayer.pause();
                }
                activity.playing = false;
                activity.recordToggle.setChecked(false);
                Intent intent = new Intent(activity,
                        MixActivity.class);
                if (UserBean.load().getIsVip() == 1) {
                    EventTracker.onEvent("accomvip06");
                }
                // The bean carries the track's id, music type and activity id plus playPath, and
                // MixActivity receives it as "bean".
                RecorderBean bean = new RecorderBean();
                bean.setBgId(activity.track.getId());
                bean.setNativePath(activity.playPath);
                bean.setMusicType(activity.track.getMusicType());
                bean.setActivityId(activity.track.getActivityId());
                LogUtils.logError("myAudioRecorder", "ActivityId : " + bean.getActivityId());
                intent.putExtra("bean", bean);
                intent.putExtra("battle", activity.battle);

                // The server counts a take of the track whether or not it is long enough.
                CommentUtils.requestComments(activity.track.getId());

                PreferenceStore.setRecordProgresses(
                        null,
                        activity.volumeSeekBar.getProgress() + "",
                        null, null);
                // The length is cast to int before the divisions: 4,410,000 bytes gives 4,410,000
                // / 44100 = 100, then / 2 = 50, which is compared with a seconds limit. A null
                // file counts as 0.
                int duration = activity.rawRecordFile != null ? (int) activity.rawRecordFile.length() / 44100 / 2 : 0;
                // Takes shorter than AppConfig.timeoutSeconds only show the confirm dialog; the
                // intent built above is then not started.
                if (duration < AppConfig.timeoutSeconds) {
                    activity.showConfirmDialog();
                } else {
                    if (activity.confirmDialog != null) {
                        activity.confirmDialog.dismiss();
                    }
                    // Starting MixActivity is followed by resetting this screen to its ready
                    // state: timer text, waveform, toggles and playback position.
                    activity.startActivity(intent);
                    EventTracker.onEvent("accompany13");
                    activity.recordPointView.setVisibility(View.GONE);
                    activity.statusText.setText("准备录制");
                    if (activity.mediaPlayer != null) {
                        activity.mediaPlayer.seekTo(0);
                    }
                    activity.timeView.setText("00:00");
                    activity.waveformView.setDrawingEnabled(false);
                    activity.waveformView.setResetState(true);
                    activity.waveformView.invalidate();
                    activity.volumeView.setVisibility(View.INVISIBLE);
                    activity.loaded = true;
                    activity.playToggle.setVisibility(View.VISIBLE);
                    activity.playToggle.setChecked(false);
                    if (activity.playbackTimer != null) {
                        activity.playbackTimer.cancel();
                    }
                }
                break;
            // 倒计时
            case 1005:
                // The decrement comes first: 3 becomes 2 and shows "2"; 1 becomes 0, shows GO and
                // starts the fade-in; values below 0 change nothing visible.
                activity.countdownSeconds--;
                LogUtils.logError("myAudioRecorder", "countDownTime : " + activity.countdownSeconds);
                if (activity.countdownSeconds > 0) {
                    activity.countdownPlayer.setMessage(activity.countdownSeconds + "");
                } else if (activity.countdownSeconds == 0) {
                    activity.countdownPlayer.setMessage("GO");
                    final Animation animationFadeIn = AnimationUtils.loadAnimation(activity, R.anim.menu_in);
                    // The listener's onAnimationEnd dismisses the countdown and starts recording,
                    // so recording begins only after this animation.
                    animationFadeIn.setAnimationListener(new RecordAnimationListener(this));
                    activity.countdownPlayer.getMessageView().startAnimation(animationFadeIn);

                }
                break;
            case 1200:
                activity.updateWaveform();
                break;
            // 对战剩余时间
            case 1001:
                if (null != activity.battle) {
                    activity.hintView.setVisibility(View.VISIBLE);

                    long now = System.currentTimeMillis();
                    long serverSeconds = now / 1000;

                    // Remaining seconds = scrollOffset + startTime - now; for example, 600 + 1000
                    // - 1100 = 500. Non-positive values keep the previous text.
                    long remain = activity.scrollOffset + activity.startTime
                            - serverSeconds;
                    if (remain > 0) {
                        activity.hintView.setText("对战计时："
                                + AppUtils.formatSecondsAsQuotedClock(remain));
                    }
                    // battle.getLimitTime() is read only for the log; battle is known to be
                    // non-null inside this branch.
                    LogUtils.logError("myAudioRecorder", "remain : " + remain + " battle.getLimitTime()" + activity.battle.getLimitTime());

                    // The 295–305 window shows the toast once; setting seeking blocks it on later
                    // ticks while it stays true.
                    if (remain > 295 && remain < 305 && activity.isTopActivity() && !activity.seeking) {
                        ToastHelper.showToast(activity, "你当前剩下5分钟完成挑战", 5000);
                        activity.seeking = true;
                    }
                    // 30分钟自动放弃挑战
                    if (remain <= 0 && !expiredDialogShown && activity.isTopActivity()) {
                        expiredDialogShown = true;
                        new AlertDialog.Builder(activity).setMessage("你的挑战已过30分钟，被视为无效").setPositiveButton("确定", new RecordCloseBattleListener(this)).setCancelable(false).show();
                    }
                }
                break;
            case 1002:
                activity.volumeView.setVisibility(View.VISIBLE);
                break;
            // 录音权限被禁时的提示
            case 1003:
                // Calls resetRecording before showing the dialog; the dialog's button has no
                // listener, so dismissing it does nothing further.
                activity.resetRecording();
                new AlertDialog.Builder(activity).setCancelable(false).setPositiveButton("我知道了", null).setMessage("录音权限可能被禁掉了，请在设置中打开说唱家应用的录音权限,再进行录制").show();
                break;
            case 1201:
                // arg1 carries the level, which is passed straight to volumeView.
                int volume = msg.arg1;
                activity.volumeView.setVolume(volume);
                break;

            // 开始录制
            case 1103:
                // Scrolling goes back to initialScroll with no fling before the waveform is
                // redrawn, so the view starts from its initial offset.
                activity.userScrolling = false;
                activity.scrollTarget = activity.initialScroll;
                activity.flingVelocity = 0;
                activity.updateWaveform();
                activity.recordPointView.setVisibility(View.VISIBLE);
                activity.recordPointView.startBlink();
                activity.statusText.setText("正在录制");
                if (activity.playToggle != null) {
                    activity.playToggle.setVisibility(View.GONE);
                }
                break;
            // 重新下载伴奏
            case 1105:
                if (activity.track != null && activity.tempRawFile != null) {
                    // After 4 or more pending saves the temp file is deleted and replaced by a
                    // File for tempRawPath; the download below runs whether or not this reset
                    // happened.
                    if (activity.pendingSaves >= 4) {
                        activity.tempRawFile.delete();
                        activity.tempRawFile = new File(activity.tempRawPath);
                    }
                }
                activity.downloadTrack(activity.track, activity.tempRawFile);
                break;
        }
    }
}
