package com.solnelix.lor.battle;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.ToastUtil;

/**
 * Updates the 30-minute countdown on the thread that owns this handler.
 */
class AccompanyHandler extends Handler {

    final BattleAccompanyActivity activity;

    private boolean reminderShown;

    AccompanyHandler(BattleAccompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1001:
                activity.placeholderView.setVisibility(View.VISIBLE);
                // 30 min = 1,800,000 ms. delta is that limit minus the milliseconds elapsed since
                // createTime (stored in seconds), and it goes negative once the limit has passed.
                long limit = 30 * 60 * 1000L;
                int delta = (int) (limit - (System.currentTimeMillis() - activity.battle
                        .getCreateTime() * 1000L));
                activity.timerText.setText(AppUtils
                        .formatMillisAsClock(delta));
                int remainTime = delta;
                // A window of about 25 s on each side of 1,500,000 ms (25 min). It toasts once,
                // on the first tick that lands inside it.
                if (!reminderShown && remainTime > 1475000
                        && remainTime < 1525000) {
                    reminderShown = true;
                    ToastUtil.showShortToast(
                            "\u4f60\u5f53\u524d\u5269\u4e0b5\u5206\u949f\u5b8c\u6210\u6311\u6218");
                }
                break;
        }
    }
}
