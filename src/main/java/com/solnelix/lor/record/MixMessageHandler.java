/*
 * Applies messages from the mix screen's worker and timer code to its views on the handler's
 * thread, keyed by msg.what. Progress counts arrive as 1200 and 112. Save completion arrives as
 * 102, which stores slider positions and opens the next screen. 1202 and 1203 set the play toggle,
 * 111 re-enables saving, and 1001 refreshes a battle countdown built from activity.position and
 * activity.startTime.
 */
package com.solnelix.lor.record;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.solnelix.lor.EventTracker;
import com.solnelix.lor.battle.PublishBattleActivity;
import com.solnelix.lor.bean.UserBean;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.utils.ToastHelper;

class MixMessageHandler extends Handler {
    final MixActivity activity;
    /**
     * Per-handler flag so the expired-battle dialog is built at most once, even though 1001 can
     * keep arriving.
     */
    private boolean expiredDialogShown;

    MixMessageHandler(MixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {


            // 播放进度更新
            case 1200:
                if (activity.followProgress) {
                    // Integer division truncates at each step: arg1 = 130000 gives 130000 / 44100
                    // = 2, then / 2 = 1, so 1000 ms is formatted; the clock only advances in whole
                    // steps.
                    String totalDuration = AppUtils.formatMillisAsClock(msg.arg1 / 44100 / 2 * 1000);
                    activity.positionText.setText(totalDuration);
                    // The percentage uses floating point: arg1 = 1000 with sampleCount 1000 gives
                    // 1000 / 2 / 1000 * 100 = 50.
                    activity.progressSeek
                            .setProgress((int) (msg.arg1 * 1.0 / 2.0
                                    / activity.sampleCount * 100));
                }
                break;
            // 文件保存完成之后的回调,回调完成之后跳转页面
            case 102:

                activity.progressDialog.dismiss();
                // 保存当前录制数据到sp中
                PreferenceStore.setRecordProgresses(
                        activity.pitchBar.getProgress() + "", null,
                        activity.accompanyVolumeBar.getProgress() + "",
                        activity.recordVolumeBar.getProgress() + "");
                Intent intent;
                // Music type 100 goes to PublishBattleActivity with the battle attached; every
                // other type goes to SaveRecordActivity. Both receive recordBean.
                if (activity.recordBean.getMusicType() == 100) {
                    intent = new Intent(activity,
                            PublishBattleActivity.class);
                    EventTracker.onEvent("accompany31");
                    intent.putExtra("battle", activity.battle);
                } else {
                    intent = new Intent(activity,
                            SaveRecordActivity.class);
                    if (UserBean.load().getIsVip() == 1) {
                        EventTracker.onEvent("accomvip07");
                    }
                    EventTracker.onEvent("accompany20");
                }

                intent.putExtra("bean", activity.recordBean);
                activity.startActivity(intent);
                break;
            // 恢复保存按钮可点击
            case 111:
                if (activity.saveButton != null) {
                    activity.saveButton.setClickable(true);
                }
                break;
            // 合成进度
            case 112:
                if(activity.progressDialog!=null){
                    activity.progressDialog.setProgress(msg.arg1);
                }
                break;
            case 1202:
                activity.playToggle.setChecked(false);
                break;
            case 1203:
                activity.playToggle.setChecked(true);
                break;
            // 对战剩余时间
            case 1001:
                if (null != activity.battle) {
                    activity.loadingView.setVisibility(View.VISIBLE);

                    long now = System.currentTimeMillis();
                    long serverSeconds = now / 1000;
                    // Remaining seconds = position + startTime - now; for example, position 600,
                    // startTime 1000 and now 1100 leave 500. Non-positive values leave the
                    // previous text in place.
                    long remain = activity.position + activity.startTime
                            - serverSeconds;
                    if (remain > 0) {
                        activity.statusText.setText(AppUtils
                                .formatSecondsAsClock(remain));
                    }
                    // The 295–305 window shows the toast once: setting saved blocks it on later
                    // ticks while it stays true.
                    if (remain > 295 && remain < 305 && activity.isTopActivity() && !activity.saved) {
                        ToastHelper.showToast(activity, "你当前剩下5分钟完成挑战", 5000);
                        activity.saved = true;
                    }
                    // 30分钟自动放弃挑战
                    if (remain <= 0 && !expiredDialogShown && activity.isTopActivity()) {
                        expiredDialogShown = true;
                        new AlertDialog.Builder(activity).setMessage("你的挑战已过30分钟，被视为无效").setPositiveButton("确定", new CloseBattleClickListener(this)).setCancelable(false).show();
                    }
                }
                break;
        }
    }
}
