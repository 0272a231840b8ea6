/*
 * Handles the confirm button of the dialog shown by BattleLongClickListener. It asks that
 * listener's OnlineBattleFragment to delete the battle held by the row's view holder, and
 * DeleteBattleCallback then handles the server reply.
 */
package com.solnelix.lor.battle;

import android.content.DialogInterface;

class BattleDeleteConfirmListener implements DialogInterface.OnClickListener {
    final BattleLongClickListener longClickListener;
    final BattleViewHolder2 viewHolder;

    BattleDeleteConfirmListener(BattleLongClickListener longClickListener, BattleViewHolder2 viewHolder) {
        this.longClickListener = longClickListener;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        longClickListener.fragment.deleteBattle(viewHolder.battle);
    }
}
