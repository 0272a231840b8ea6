/*
 * Handles the battle detail request for BattleDetailActivity; each callback first checks that the
 * activity is not finishing, because it touches the activity's views and dialog. A response whose
 * "ret" is 200 is parsed into the activity's shared battleData and the screen is refreshed. A
 * failure, any other ret, or malformed JSON shows the network error view instead.
 */
package com.solnelix.lor.battle;

import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对决详情
 *
 */
class BattleDetailResponseHandler extends LorResponseHandler {

    final BattleDetailActivity activity;

    BattleDetailResponseHandler(BattleDetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onLorFail(int i, Header[] headers, Throwable throwable) {
        if (!activity.isFinishing()) {
            activity.showNetworkError();
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onLorSuccess(JSONObject jsonObject) {
        if (!activity.isFinishing()) {
            // The loading dialog is dismissed before parsing, so it closes on every delivered
            // response, including one that throws JSONException below.
            activity.loadingDialog.dismiss();
            LogUtil.logError("BattleDetailActivity", jsonObject.toString());
            try {
                int ret = jsonObject.getInt("ret");
                if (ret == 200) {
                    activity.showLoading();
                    JsonParseUtils.parseBattle(activity.battleData, jsonObject);
                    activity.refreshData();
                } else {
                    activity.showNetworkError();
                }
            } catch (JSONException e) {
                activity.showNetworkError();
                e.printStackTrace();
            }
        }
    }
}
