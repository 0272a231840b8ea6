/*
 * Handles the reply to submitting the chosen recommended users. On ret 200 it posts a TrackBean
 * built with 5 on the default EventBus and finishes the activity. A non-200 ret, malformed JSON or
 * network failure each show the same network toast and keep the activity open. The progress dialog
 * is dismissed on every path.
 */
package com.solnelix.lor.login;

import com.solnelix.lor.bean.TrackBean;
import com.solnelix.lor.utils.LogUtils;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ReCommendSubmitHandler extends LorResponseHandler {

    final ReCommendUserActivity recommendUserActivity;

    ReCommendSubmitHandler(ReCommendUserActivity reCommendUserActivity) {
        this.recommendUserActivity = reCommendUserActivity;
    }
    @Override
    public void onLorFail(int code, Header[] headers, Throwable e) {
        ToastUtil.showShortToast("网络连接失败请检查网络");
        if (recommendUserActivity.progressDialog != null) {
            recommendUserActivity.progressDialog.dismiss();
        }
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        try {
            // Dismissing before reading the response means the dialog closes even when reading ret
            // throws.
            if (recommendUserActivity.progressDialog != null) {
                recommendUserActivity.progressDialog.dismiss();
            }
            LogUtils.logError("ReCommendUserActivity", response.toString());
            int ret = response.getInt("ret");
            if (ret == 200) {
                EventBus.getDefault().post(new TrackBean(5, null, 0, null));
                recommendUserActivity.finish();
            } else {
                ToastUtil.showShortToast("网络连接失败请检查网络");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showShortToast("网络连接失败请检查网络");
        }
    }
}
