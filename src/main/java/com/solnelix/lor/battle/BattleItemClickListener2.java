/*
 * Opens BattleDetailActivity for a tapped row of the online battle list, passing the battle id as
 * the "id" extra.
 */
package com.solnelix.lor.battle;

import android.content.Intent;
import android.view.View;

class BattleItemClickListener2 implements View.OnClickListener {
    final OnlineBattleFragment fragment;

    BattleItemClickListener2(OnlineBattleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The row's tag is the BattleViewHolder2 set in BattleListAdapter2.getView, so this
        // listener only works on rows built by that adapter.
        BattleViewHolder2 viewHolder = (BattleViewHolder2) v.getTag();
        Intent battleDetail = new Intent(fragment.getActivity(), BattleDetailActivity.class);
        battleDetail.putExtra("id", viewHolder.battle.getBattleId());
        fragment.getActivity().startActivity(battleDetail);
    }
}
