/*
 * Give-up button of the unfinished-battle dialog; it asks BattleDelegate to abandon the first
 * listed battle by its id. The list is non-empty because the dialog appears only for a non-empty
 * list.
 */
package com.solnelix.lor;

import android.content.DialogInterface;

import com.solnelix.lor.battle.BattleBean;
import com.solnelix.lor.battle.BattleDelegate;

import java.util.ArrayList;

class GiveUpBattleListener implements DialogInterface.OnClickListener {

    final BattleCheckCallback parent;
    final ArrayList<BattleBean> battles;

    GiveUpBattleListener(BattleCheckCallback parent,
            ArrayList<BattleBean> battles) {
        this.parent = parent;
        this.battles = battles;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BattleDelegate.giveUpBattle(battles.get(0).getBattleId());
    }
}
