/*
 * Runs on the confirm button for deleting a local battle. It removes the item through UserDao,
 * drops it from the fragment's in-memory list, and deletes its record file through BattleDelegate.
 * It then redraws the adapter so the row disappears.
 */
package com.solnelix.lor.battle;

import android.content.DialogInterface;

import com.solnelix.lor.dao.UserDao;

class NativeBattleDeleteListener implements DialogInterface.OnClickListener {
    final  NativeBattleLongClickListener longClickListener;
    final NativeBattleViewHolder viewHolder;

    NativeBattleDeleteListener(NativeBattleLongClickListener longClickListener, NativeBattleViewHolder viewHolder) {
        this.longClickListener = longClickListener;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UserDao.deleteNativeBattle(longClickListener.fragment.getActivity(), viewHolder.item);
        longClickListener.fragment.battleList.remove(viewHolder.item );
        BattleDelegate.deleteRecordFile(viewHolder.item);
        longClickListener.fragment.battleAdapter.notifyDataSetChanged();
    }
}
