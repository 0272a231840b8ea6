/*
 * Offers deletion of an online battle on long press. A confirmation dialog appears only when the
 * first song's title equals the stored uid and the battle status is 1 or 2, and its confirm button
 * runs BattleDeleteConfirmListener.
 */
package com.solnelix.lor.battle;

import android.app.AlertDialog;
import android.view.View;

import com.solnelix.lor.utils.PreferenceStore;

class BattleLongClickListener implements View.OnLongClickListener {
    final OnlineBattleFragment fragment;

    BattleLongClickListener(OnlineBattleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        BattleViewHolder2 viewHolder = (BattleViewHolder2) v.getTag();

            // Requires the battle to have at least one song with a non-null title, since get(0)
            // and equals are called directly.
            if (viewHolder.battle.getList().get(0).getTitle().equals(PreferenceStore.getUid())) {

                if (viewHolder.battle.getStatus() == 1 || viewHolder.battle.getStatus() == 2) {

                    new AlertDialog.Builder(fragment.getActivity())
                            .setMessage("是否删除该对战？")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", new BattleDeleteConfirmListener(this,viewHolder))
                            .show();
                }
            }


        // Returning false leaves the long press unconsumed.
        return false;
    }
}
