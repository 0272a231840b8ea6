/*
 * Handles the reply after a password is set during sign-up or reset. On ret 200 it records
 * tracking events chosen by isPhone and isReset, then parses the user from the response. It stores
 * the uid, timestamp, token, nickname, account, a "true" flag and the avatar URL in preferences.
 * It then posts the user on the default EventBus and opens the nickname screen. The progress
 * dialog is dismissed before parsing, and network failure and malformed JSON also show a toast.
 */
package com.solnelix.lor.login;

import android.content.Intent;

import com.solnelix.lor.EventTracker;
import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.UserBean;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtils;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SetPasswordResponseHandler extends LorResponseHandler {
    final SetPasswordActivity setPasswordActivity;

   SetPasswordResponseHandler(SetPasswordActivity setPasswordActivity) {
        this.setPasswordActivity = setPasswordActivity;
    }
    @Override
    public void onLorFail(int code, Header[] headers, Throwable e) {
        if (setPasswordActivity.progressDialog != null) {
            setPasswordActivity.progressDialog.dismiss();
        }
        ToastUtil.showShortToast(MyApp.
                getInstance().getString(R.string.str_network_fail) + "(错误码:" + code + ")");
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        LogUtils.logError("SetPasswordActivity", response.toString());
        if (setPasswordActivity.progressDialog != null) {
            setPasswordActivity.progressDialog.dismiss();
        }
        try {
            int ret = response.getInt("ret");
            // Other ret values leave this screen open with no message.
            if (ret == 200) {
                // Phone sign-ups log register03 and register02, and others log register07 and
                // register08. A reset also logs register12, so a phone reset sends three events.
                if (setPasswordActivity.isPhone) {
                    EventTracker.onEvent("register03");
                    EventTracker.onEvent("register02");
                } else {
                    EventTracker.onEvent("register07");
                    EventTracker.onEvent("register08");
                }
                if (setPasswordActivity.isReset){
                    EventTracker.onEvent("register12");
                }
                UserBean user = JsonParseUtils.parseUser(response);
                PreferenceStore.setUserInfo(user.getUid(), user.getTimeStamp(), user.getToken(),
                        user.getNickName(), user.getAccount(), "true", user.getAvatarUrl());
                EventBus.getDefault().post(user);
                // This activity is not finished, so going back from the nickname screen returns
                // here.
                Intent intent = new Intent(setPasswordActivity, SetNickActivity.class);
                setPasswordActivity.startActivity(intent);
            }
        } catch (JSONException e) {
            if (setPasswordActivity.progressDialog != null) {
                setPasswordActivity.progressDialog.dismiss();
            }
            ToastUtil.showShortToast(MyApp.
                    getInstance().getString(R.string.str_data_error));
            e.printStackTrace();
        }
    }
}
