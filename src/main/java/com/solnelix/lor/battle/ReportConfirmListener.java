/*
 * Runs once a report is confirmed: it submits a report for the detail screen's battle id through
 * ReportUtils, passing 7 as the third argument, then logs the playPage08 tracking event. It
 * reaches the activity through the ReportBattleListener that created it.
 */
package com.solnelix.lor.battle;

import android.content.DialogInterface;

import com.solnelix.lor.EventTracker;
import com.solnelix.lor.share.ReportUtils;
import com.solnelix.lor.utils.PlayPageIds;

/**
 * 举报按钮事件监听
 *
 */
class ReportConfirmListener implements DialogInterface.OnClickListener {

    final ReportBattleListener reportListener;

    ReportConfirmListener(ReportBattleListener reportListener) {
        this.reportListener = reportListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ReportUtils.report(reportListener.activity, reportListener.activity.battleData.getBattleId(), 7);
        EventTracker.onEvent(PlayPageIds.playPage08);
    }
}
