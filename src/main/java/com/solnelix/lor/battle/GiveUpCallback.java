/*
 * Handles the reply to the give-up request from BattleAccompanyActivity. On ret 200 it posts two
 * events on the default EventBus: first an empty BattleWorkInfo, then a BattleStatusEvent with the
 * battle's id and status 4. Any other ret, a JSON error or a failed request posts nothing.
 */
package com.solnelix.lor.battle;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import com.solnelix.lor.model.BattleStatusEvent;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;

class GiveUpCallback extends LorResponseHandler {

    final BattleAccompanyActivity activity;

    GiveUpCallback(BattleAccompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        LogUtil.logError("BattleAccompanyActivity", "giveUp : " + response.toString());
        try {
            if (response.getInt("ret") == 200) {
                EventBus.getDefault().post(new BattleWorkInfo());
                BattleStatusEvent event = new BattleStatusEvent(activity.battle.getBattleId(),
                        4);
                EventBus.getDefault().post(event);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable e) {
    }
}
