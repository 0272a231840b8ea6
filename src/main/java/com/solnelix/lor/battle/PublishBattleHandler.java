/*
 * Main-thread handler that turns each 1001 tick from RemainTimeTask into countdown UI on
 * PublishBattleActivity. Each tick works out the seconds left from the activity's fetch time and
 * remainTime, then updates the footer clock. It may also show one warning toast and a blocking
 * timeout dialog whose button closes the battle.
 */
package com.solnelix.lor.battle;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.ToastHelper;

class PublishBattleHandler extends Handler {

    final PublishBattleActivity activity;

    /**
     * Belongs to this handler instance, so the timeout dialog appears at most once per handler.
     */
    private boolean timeoutDialogShown;

    PublishBattleHandler(PublishBattleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1001:
                if (activity.battle != null) {
                    activity.advancedLayout.setVisibility(View.VISIBLE);
                    // Holds the seconds left: remainTime plus the second it was fetched, minus
                    // now. If it was fetched at 1000 with 600 left, at 1300 it is 300.
                    long elapsedSeconds = activity.timestamp
                            + activity.retryCount
                            - System.currentTimeMillis()
                            / 1000L;
                    // Once the value reaches 0 or below, the clock keeps its last text.
                    if (elapsedSeconds > 0)
                        activity.footerText.setText(AppUtils
                                .formatSecondsAsClock(elapsedSeconds));
                    // now send warning notification
                    if (elapsedSeconds > 295
                            && elapsedSeconds < 305
                            && activity.isTopActivity()
                            && !activity.submitting) {
                        // Fires for a value of 296 to 304 while the activity is on top and
                        // submitting is false, then sets submitting so later ticks in the window
                        // skip it.
                        ToastHelper.showToast(activity,
                                "\u4f60\u5f53\u524d\u5269\u4e0b5\u5206\u949f\u5b8c\u6210\u6311\u6218", 5000);
                        activity.submitting = true;
                    }
                    // Needs the activity on top, so later ticks retry until it is. The dialog
                    // cannot be cancelled, so only its button, which calls closeBattle, dismisses
                    // it.
                    if (elapsedSeconds <= 0 && !timeoutDialogShown && activity.isTopActivity()) {
                        timeoutDialogShown = true;
                        new AlertDialog.Builder(activity)
                                .setMessage(
                                        "\u4f60\u7684\u6311\u6218\u5df2\u8fc730\u5206\u949f\uff0c\u88ab\u89c6\u4e3a\u65e0\u6548")
                                .setPositiveButton(
                                        "\u786e\u5b9a",
                                        new PublishTimeoutDialogListener(this))
                                .setCancelable(false).show();
                    }
                }
                break;
        }
    }
}
