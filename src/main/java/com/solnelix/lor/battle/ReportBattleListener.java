/*
 * Opens a confirmation dialog for reporting the battle on any action, ignoring actionId. Only the
 * positive button goes further, through ReportConfirmListener, and cancel has no listener.
 */
package com.solnelix.lor.battle;

import android.app.AlertDialog;

import com.solnelix.lor.widget.ActionListener2;

/**
 * 举报监听
 *
 */
class ReportBattleListener implements ActionListener2 {

    final BattleDetailActivity activity;

    ReportBattleListener(BattleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(int actionId) {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(activity).setMessage("是否举报此对战？").setPositiveButton("举报",
                        new ReportConfirmListener(this)).setNegativeButton("取消", null);
        builder.show();
    }
}
