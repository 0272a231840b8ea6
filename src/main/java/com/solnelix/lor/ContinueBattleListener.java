/*
 * Continue button of the unfinished-battle dialog. It loads the stored records of the first listed
 * battle. If any records exist, it opens MyBattleActivity with pager_select set to 2. If there are
 * none, BattleDelegate enters that battle's record step directly.
 */
package com.solnelix.lor;

import android.content.DialogInterface;
import android.content.Intent;

import com.solnelix.lor.battle.BattleBean;
import com.solnelix.lor.battle.BattleDelegate;
import com.solnelix.lor.battle.MyBattleActivity;

import java.util.ArrayList;

class ContinueBattleListener implements DialogInterface.OnClickListener {

    final BattleCheckCallback parent;
    final ArrayList<BattleBean> battles;

    ContinueBattleListener(BattleCheckCallback parent,
            ArrayList<BattleBean> battles) {
        this.parent = parent;
        this.battles = battles;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // BattleDelegate.loadBattleRecords fills this list, and only its size decides which branch
        // runs.
        ArrayList records = new ArrayList();
        BattleDelegate.loadBattleRecords(records, battles.get(0).getBattleId(), parent.activity);
        if (records.size() > 0) {
            Intent intent = new Intent(parent.activity,
                    MyBattleActivity.class);
            intent.putExtra("pager_select", 2);
            parent.activity.startActivity(intent);
        } else {

            BattleDelegate.enterBattleRecord(battles.get(0), parent.activity);
        }
    }
}
