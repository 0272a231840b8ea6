/*
 * Shows a delete confirmation for any local battle row on long press, with
 * NativeBattleDeleteListener on the confirm button. Unlike the online list, there is no uid or
 * status check.
 */
package com.solnelix.lor.battle;

import android.app.AlertDialog;
import android.view.View;

class NativeBattleLongClickListener implements View.OnLongClickListener {

    final NativeBattleFragment fragment;

    NativeBattleLongClickListener(NativeBattleFragment nativeBattleFragment) {
        this.fragment = nativeBattleFragment;
    }

    @Override
    public boolean onLongClick(View v) {

        NativeBattleViewHolder viewHolder = (NativeBattleViewHolder) v.getTag();

        new AlertDialog.Builder(fragment.getActivity())
                .setMessage("是否删除该对战？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new NativeBattleDeleteListener(this,viewHolder))
                .show();

        // Returning false leaves the long press unconsumed.
        return false;
    }
}
