/*
 * Reports tab switches on the battle list pager. Every change is logged, and pages 1, 2 and 3 each
 * send their own EventTracker event, while page 0 sends none.
 */
package com.solnelix.lor.battle;

import com.solnelix.lor.EventTracker;
import com.solnelix.lor.utils.LogUtil;

class BattleListPageChangeListener implements com.shizhefei.view.indicator.IndicatorViewPager.OnIndicatorPageChangeListener {

    final BattleListActivity activity;

    BattleListPageChangeListener(BattleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndicatorPageChange(int preItem, int currentItem) {
        LogUtil.logError("BattleListActivity", currentItem + ":onIndicatorPageChange");
        if (currentItem == 1) {
            EventTracker.onEvent("battle01");
        }
        if (currentItem == 2) {
            EventTracker.onEvent("battle02");
        }
        if (currentItem == 3) {
            EventTracker.onEvent("battle03");
        }
    }
}
