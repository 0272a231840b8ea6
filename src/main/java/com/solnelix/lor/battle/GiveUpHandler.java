/*
 * Handles the server reply to BattleDelegate.giveUpBattle for one battle id. Only ret 200 has an
 * effect. It posts a newly constructed BattleWorkInfo on the default EventBus, deletes the
 * battle's local rows and recording files, then posts a BattleStatusEvent with status 4. HTTP
 * failures and other ret values are ignored, and unreadable JSON is only printed.
 */
package com.solnelix.lor.battle;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.dao.UserDao;
import com.solnelix.lor.model.BattleStatusEvent;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class GiveUpHandler extends LorResponseHandler {
    final String battleId;

    GiveUpHandler(final String battleId) {
        this.battleId = battleId;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
    }

    @Override
    public void onLorSuccess(JSONObject content) {
        LogUtil.logError("BattleDelegate", "giveUp : " + content.toString());
        BattleWorkInfo battleBean;
        try {
            if (content.getInt("ret") == 200) {
                battleBean = new BattleWorkInfo();
                EventBus.getDefault().post(battleBean);
                UserDao.deleteNativeBattleByBattleId(MyApp.getInstance(), battleId);
                BattleDelegate.deleteRecordFiles(battleId);
                EventBus.getDefault().post(
                        new BattleStatusEvent(battleId, 4));
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }
}
