/*
 * Handles the server's answer to the phone-binding request from BindPhoneActivity. Both paths
 * return at once if the activity is already finishing, then dismiss the loading dialog. A failure
 * shows the server error with its status code. A ret of 200 shows a success toast and posts a
 * tracking event. It then finishes every phone- and email-binding activity in the shared list,
 * finishes its own activity, and records an analytics event.
 */
package com.solnelix.lor.login;

import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.TrackBean;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class BindPhoneBindCallback extends LorResponseHandler {
    final BindPhoneActivity activity;

    BindPhoneBindCallback(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
        // A late reply for a screen that is already closing changes nothing.
        if (activity.isFinishing())
            return;

        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }

        ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.server_error) + "(错误码:" + statusCode + ")");
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        if (activity.isFinishing())
            return;

        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }

        LogUtil.logError("PhoneRegisterActivity", response.toString());

        try {
            // Other ret values end here silently; a missing ret throws JSONException, which is
            // only printed.
            if (response.getInt("ret") == 200) {
                ToastUtil.showShortToast("绑定成功");
                TrackBean trackBean = new TrackBean(8, null, 0, null);
                EventBus.getDefault().post(trackBean);

                // Closes every binding screen left in the shared activity list, so none of them
                // reappears after a successful bind.
                for (int i = 0; i < BaseActivity.activityLit.size(); i++) {
                    if (BaseActivity.activityLit.get(i) instanceof BindPhoneActivity
                            || BaseActivity.activityLit.get(i) instanceof BindEmailActivity) {
                        ((BaseActivity) BaseActivity.activityLit.get(i)).finish();
                    }
                }

                activity.finish();
                // The analytics event is only counted for ret 200, after the screens have been
                // asked to close.
                com.umeng.analytics.MobclickAgent.onEvent(activity, "Edit_bindphonenumber_times");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
