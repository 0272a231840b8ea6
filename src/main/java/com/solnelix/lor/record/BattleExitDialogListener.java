/*
 * Handles a dialog button press by giving up the current battle through BattleDelegate with the
 * activity's battle id, then closing RecordActivity_151.
 */
package com.solnelix.lor.record;

import android.content.DialogInterface;

import com.solnelix.lor.battle.BattleDelegate;

class BattleExitDialogListener implements DialogInterface.OnClickListener {
	final RecordActivity_151 activity;

	BattleExitDialogListener(RecordActivity_151 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		BattleDelegate.giveUpBattle(activity.battle.getBattleId());
		activity.finish();
	}
}
