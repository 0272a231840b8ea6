/*
 * Routes clicks from a battle list row to an action chosen by view id, reading the row's
 * BattleBean from the BattleViewHolder stored as the clicked view's tag. The row opens the detail
 * screen and the center subtitle starts a battle. The two vote-content views play entry 0 or entry
 * 1, and the right container and bottom content vote for entry 0 or entry 1.
 */
package com.solnelix.lor.battle;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.solnelix.lor.EventTracker;
import com.solnelix.lor.R;

class BattleItemClickListener implements View.OnClickListener {

    final BattleListAdapter adapter;

    BattleItemClickListener(BattleListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The cast relies on getView tagging every view that uses this listener with its holder; a
        // view without that tag would throw here.
        BattleViewHolder holder = (BattleViewHolder) view.getTag();
        BattleBean battle = holder.battleItem;
        switch (view.getId()) {
            case R.id.view: {
                Intent intent = new Intent(adapter.context, BattleDetailActivity.class);
                intent.putExtra("id", battle.getBattleId());
                adapter.context.startActivity(intent);
            }
            break;
            case R.id.voting_center_subtitle: {
                // The context is cast to Activity, so the adapter must be built with an Activity
                // context for this branch to work.
                BattleDelegate.startBattle(battle, (Activity) adapter.context);
            }
            break;
            case R.id.voting_top_vote_content: {
                adapter.shareBattle(0, battle, holder);
            }
            break;
            case R.id.voting_center_vote_content: {
                adapter.shareBattle(1, battle, holder);
            }
            break;
            case R.id.voting_right_container: {
                adapter.voteBattle(battle.getBattleId(), battle.getList().get(0).getLyrics(), holder);
                // The battle05 event is sent on every vote click, even when voteBattle only shows
                // the login dialog.
                EventTracker.onEvent("battle05");
            }
            break;
            case R.id.voting_bottom_content: {
                // Needs a second entry in the battle's list, since get(1) is read.
                adapter.voteBattle(battle.getBattleId(), battle.getList().get(1).getLyrics(), holder);
                EventTracker.onEvent("battle05");
            }
            break;
            default:
                break;
        }
    }
}
