/*
 * Handles the reply to a grade submission from GradeActivity, built on the async HTTP library's
 * JSON handler. Each outcome dismisses the activity's loading dialog. A ret of 200 toasts success,
 * logs an event, returns result code 1 and closes the screen; 1217 shows the server's retDesc;
 * 1201 or 1205 opens the re-login dialog; other codes only dismiss.
 */
package com.solnelix.lor.musician;

import com.solnelix.lor.EventTracker;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class GradeSubmitCallback extends com.loopj.android.http.JsonHttpResponseHandler {

    final GradeActivity activity;

    GradeSubmitCallback(GradeActivity parent){
        super();
        this.activity = parent;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
        LogUtil.logError("GradeActivity", statusCode + "," + error.toString());
        activity.loadingDialog.dismiss();
        activity.finishAndHideKeyboard();
        super.onFailure(statusCode, headers, responseBody, error);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject response) {
        super.onFailure(statusCode, headers, t, response);
        ToastUtil.showShortToast("提交失败，请检查网络。");
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        LogUtil.logError("GradeActivity", response.toString());
        try {
            int ret = response.getInt("ret");
            if (ret == 200) {
                ToastUtil.showShortToast("操作成功");
                EventTracker.onEvent("alumb04");
                // The result is set before finishing, because Android delivers to the caller only
                // a result set before finish.
                activity.setResult(1);
                activity.finishAndHideKeyboard();
                activity.loadingDialog.dismiss();
            } else if (ret == 1217) {
                activity.loadingDialog.dismiss();
                ToastUtil.showShortToast(response.getString("retDesc"));
            } else if (ret == 1201 || ret == 1205) {
                activity.loadingDialog.dismiss();
                AppUtils.showReLoginDialog(activity);
            } else {
                activity.loadingDialog.dismiss();
            }
        } catch (JSONException e) {
            activity.loadingDialog.dismiss();
            e.printStackTrace();
        }
    }
}
