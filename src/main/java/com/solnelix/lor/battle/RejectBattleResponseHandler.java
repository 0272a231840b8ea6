/*
 * Handles the reply to rejecting a battle on the detail screen, acting only while the activity is
 * not finishing. On ret 200 it sets battleData's status to 2, locks the reject button and reloads
 * the detail. It then posts a BattleStatusEvent with the same id and status through EventBus for
 * other subscribers. Any other ret, or bad JSON, only dismisses the dialog.
 */
package com.solnelix.lor.battle;

import de.greenrobot.event.EventBus;

import com.solnelix.lor.R;
import com.solnelix.lor.model.BattleStatusEvent;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拒绝对战回调函数
 *
 */
class RejectBattleResponseHandler extends LorResponseHandler {

    final BattleDetailActivity activity;

    RejectBattleResponseHandler(BattleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLorFail(int i, Header[] headers, Throwable throwable) {
        if (!activity.isFinishing()) {
            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
            }
            // The failure toast appends the status code i to the network error string.
            ToastUtil.showShortToast(activity.getString(R.string.network_error) + "(错误码:" + i + ")");
        }
    }

    @Override
    public void onLorSuccess(JSONObject jsonObject) {
        if (!activity.isFinishing()) {
            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
            }
            try {
                int result = jsonObject.getInt("ret");
                if (result == 200) {
                    activity.battleData.setStatus(2);
                    activity.rejectButton.setText("已拒绝");
                    activity.rejectButton.setClickable(false);
                    activity.loadBattleDetail();
                    EventBus.getDefault().post(new BattleStatusEvent(activity.battleData.getBattleId(), 2));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
