/*
 * Offers deletion of a battle when its list row is long-pressed. The offer appears only when entry
 * 0's getTitle value equals the uid from PreferenceStore and the battle's status is 1, and
 * confirming hands the battle to DeleteBattleListener.
 */
package com.solnelix.lor.battle;

import android.app.AlertDialog;
import android.view.View;

import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PreferenceStore;

class BattleItemLongClickListener implements View.OnLongClickListener {

    final BattleListAdapter adapter;

    BattleItemLongClickListener(BattleListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View view) {
        BattleViewHolder holder = (BattleViewHolder) view.getTag();
        final BattleBean battle = holder.battleItem;
        if (battle != null && battle.getList().size() >= 1) {
            LogUtil.logError("BattleListAdapter", battle.getList().get(0).getTitle());
            if (battle.getList().get(0).getTitle() != null && battle.getList().get(0).getTitle().equals(PreferenceStore.getUid()) && battle.getStatus() == 1) {
                new AlertDialog.Builder(adapter.context).setMessage("是否删除该对战？").setNegativeButton("取消", null).setPositiveButton("确定", new DeleteBattleListener(this, battle)).show();
            }
        }
        // Returning false leaves the long press unconsumed, so the framework can still deliver the
        // row's normal click.
        return false;
    }
}
