/*
 * Positive-button handler of the delete dialog; it sends the delete request through the adapter
 * and calls notifyDataSetChanged right after issuing it, without waiting for the reply.
 */
package com.solnelix.lor.battle;

import android.content.DialogInterface;

class DeleteBattleListener implements DialogInterface.OnClickListener {

    final BattleItemLongClickListener parent;

    final BattleBean battle;

    DeleteBattleListener(BattleItemLongClickListener parent, BattleBean battle) {
        this.parent = parent;
        this.battle = battle;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.adapter.deleteBattle(battle);
        parent.adapter.notifyDataSetChanged();
    }

}
