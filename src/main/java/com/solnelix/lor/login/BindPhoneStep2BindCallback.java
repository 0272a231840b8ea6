/*
 * Handles the server's answer to the bind request from BindPhoneActivityStep_2. Both paths return
 * at once if the activity is finishing, then dismiss the loading dialog. A failure shows the
 * server error with its status code. A ret of 200 posts a tracking event, finishes all phone- and
 * email-binding activities in the shared list, and finishes this activity. It then records one
 * event, plus a second when fromId is 4.
 */
package com.solnelix.lor.login;

import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.EventTracker;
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

class BindPhoneStep2BindCallback extends LorResponseHandler {
    final BindPhoneActivityStep_2 activity;

    BindPhoneStep2BindCallback(BindPhoneActivityStep_2 activity) {
        this.activity = activity;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
        // A reply for a screen that is already closing is ignored entirely.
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

        LogUtil.logError("BindPhoneActivityStep_2", response.toString());

        try {
            // Other ret values end silently; a missing ret throws JSONException, which is only
            // printed.
            if (response.getInt("ret") == 200) {
                ToastUtil.showShortToast("绑定成功");
                TrackBean trackBean = new TrackBean(8, null, 0, null);
                EventBus.getDefault().post(trackBean);

                // Closes earlier binding screens still held in the shared activity list, so the
                // user does not land back on them after binding.
                for (int i = 0; i < BaseActivity.activityLit.size(); i++) {
                    if (BaseActivity.activityLit.get(i) instanceof BindPhoneActivity
                            || BaseActivity.activityLit.get(i) instanceof BindEmailActivity) {
                        ((BaseActivity) BaseActivity.activityLit.get(i)).finish();
                    }
                }

                activity.finish();
                EventTracker.onEvent("person18");
                // 4 is the fromId value BindEmailVerifyCallback puts in its intent when it opens
                // this step.
                if (activity.fromId == 4) {
                    EventTracker.onEvent("person21");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
