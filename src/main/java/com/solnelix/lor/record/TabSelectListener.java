package com.solnelix.lor.record;

import android.view.View;

import com.solnelix.lor.EventTracker;
import com.solnelix.lor.utils.CounterHolder;
import com.solnelix.lor.utils.LogUtil;

class TabSelectListener implements com.shizhefei.view.indicator.IndicatorViewPager.OnIndicatorPageChangeListener {
    final AccompanyActivity_150 activity;

    TabSelectListener(AccompanyActivity_150 accompanyActivity_150) {
        this.activity = accompanyActivity_150;
    }

    /**
     * Only the first tab shows the header and local button and records its event. INVISIBLE keeps
     * their layout space. CounterHolder.counterB mirrors this as 1 or 0.
     */
    @Override
    public void onIndicatorPageChange(int preItemPosition, int currentItemPosition) {
        LogUtil.logError("AccompanyActivity_150", currentItemPosition + "");
        if (currentItemPosition == 0) {
            activity.headerView.setVisibility(View.VISIBLE);
            activity.localButton.setVisibility(View.VISIBLE);
            EventTracker.onEvent("accompany29");
            CounterHolder.counterB = 1;
        } else {
            activity.headerView.setVisibility(View.INVISIBLE);
            activity.localButton.setVisibility(View.INVISIBLE);
            CounterHolder.counterB = 0;
        }
    }
}
