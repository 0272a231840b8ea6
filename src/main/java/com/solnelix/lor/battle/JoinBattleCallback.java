/*
 * Handles the server reply to BattleDelegate.joinBattle. On ret 200 it opens the recording screen
 * through enterBattleRecord, then posts a BattleStatusEvent with status 3 for the joined battle.
 * Codes 2001 to 2003 show the server's retDesc in a dialog, and other codes are ignored. An HTTP
 * failure logs battlepage03 and toasts the status code.
 */
package com.solnelix.lor.battle;

import android.app.Activity;

import com.solnelix.lor.EventTracker;
import com.solnelix.lor.R;
import com.solnelix.lor.model.BattleStatusEvent;
import com.solnelix.lor.utils.BattleUtil;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class JoinBattleCallback extends LorResponseHandler {

    final Activity activity;
    final BattleBean battle;

    JoinBattleCallback(Activity activity, BattleBean battle) {
        this.activity = activity;
        this.battle = battle;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
        EventTracker.onEvent("battlepage03");
        ToastUtil.showShortToast(new StringBuilder().append(activity.getString(R.string.data_fetch_error)).append("(错误码:").append(statusCode).append(")").toString());
    }

    @Override
    public void onLorSuccess(JSONObject content) {
        LogUtil.logError("BattleDelegate", "joinBattle : " + content.toString());
        try {
            int i = content.getInt("ret");
            if (i == 200) {
                // Runs before the status event, so the recording screen is already starting when
                // subscribers hear of the join.
                BattleDelegate.enterBattleRecord(battle, activity);
                EventBus.getDefault().post(
                        new BattleStatusEvent(battle.getBattleId(), 3));
            } else if (i == 2001 || i == 2002 || i == 2003) {
                String errorMsg = content.getString("retDesc");
                BattleUtil.showMessageDialog(activity, errorMsg);
            }
        } catch (JSONException e) {
            // Unlike BattleCheckCallback, bad JSON here is only printed, with no toast.
            e.printStackTrace();
        }

    }
}
