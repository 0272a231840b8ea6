/*
 * Handles the profile-save reply from the nickname screen. On ret 200 it finishes each
 * BaseLoginActivity in the shared activity list, posts a fresh UserBean on the default EventBus
 * and opens the recommended user screen. Other ret values do nothing more, and malformed JSON
 * shows a data-error toast. progressDialog is dismissed without a null check, so it must be set
 * before the request is sent.
 */
package com.solnelix.lor.login;

import android.content.Intent;

import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.UserBean;
import com.solnelix.lor.utils.LogUtils;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SetNickResponseHandler extends LorResponseHandler {
    final SetNickActivity setNickActivity;

    SetNickResponseHandler(SetNickActivity setNickActivity) {
        this.setNickActivity = setNickActivity;
    }
    @Override
    public void onLorFail(int code, Header[] headers, Throwable e) {
        setNickActivity.progressDialog.dismiss();
        ToastUtil.showShortToast(MyApp.
                getInstance().getString(R.string.str_network_fail) + "(错误码:" + code + ")");
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        LogUtils.logError("SetNickActivity", "changeInfo : "
                + response.toString());
        // Dismissing before parsing closes the dialog for every success callback, including
        // malformed replies.
        setNickActivity.progressDialog.dismiss();
        try {
            int ret = response.getInt("ret");
            if (ret == 200) {
                for (int i = 0; i < BaseActivity.activityLit.size(); i++) {
                    if (BaseActivity.activityLit.get(i) instanceof BaseLoginActivity) {
                        ((BaseActivity) BaseActivity.activityLit.get(i)).finish();
                    }
                }
                UserBean bean = new UserBean();
                bean.setUid(PreferenceStore.getUid());
                EventBus.getDefault().post(new UserBean());
                // The recommended user screen starts after the login screens have been told to
                // finish.
                setNickActivity.startActivity(new Intent(setNickActivity, ReCommendUserActivity.class));
            }
        } catch (JSONException e) {
            ToastUtil.showShortToast(setNickActivity.getResources().getString(R.string.str_data_error));
            e.printStackTrace();
        }
    }
}
