/*
 * Handles the server reply to deleting one online battle. On ret 200 it removes that battle
 * instance from the fragment's list and redraws the adapter. It also posts a BattleStatusEvent
 * with status 0 on the default EventBus so subscribers learn of the deletion. Failures, other
 * codes and JSON errors leave the list unchanged.
 */
package com.solnelix.lor.battle;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import com.solnelix.lor.model.BattleStatusEvent;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;

class DeleteBattleCallback extends LorResponseHandler{
    final OnlineBattleFragment fragment;
    final BattleBean battle;

    DeleteBattleCallback(OnlineBattleFragment fragment, BattleBean battle) {
        this.fragment = fragment;
        this.battle = battle;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable errCode) {
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        LogUtil.logError("MyWaitFragment", "deleteBattle : "+response.toString());
        try {
            if (response.getInt("ret") == 200) {
                fragment.battleList.remove(battle);
                fragment.battleAdapter.notifyDataSetChanged();
                BattleStatusEvent event = new BattleStatusEvent(battle.getBattleId(),0);
                EventBus.getDefault().post(event);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
