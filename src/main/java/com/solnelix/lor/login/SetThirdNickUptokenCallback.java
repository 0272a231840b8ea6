/*
 * Handles the server's reply to the upload-token request for SetThirdNickActivity. On ret 200 it
 * reads uptoken and starts the avatar upload through the activity, naming the file after the
 * stored user id. A failed request, another ret, or an unreadable body dismisses the progress
 * dialog instead, with a toast for failures and parse errors. Replies that arrive once the
 * activity is finishing are dropped.
 */
package com.solnelix.lor.login;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.utils.ToastUtil;

import java.io.File;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SetThirdNickUptokenCallback extends com.solnelix.lor.utils.LorResponseHandler {
    final SetThirdNickActivity activity;

    SetThirdNickUptokenCallback(SetThirdNickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
        if (activity.isFinishing())
            return;

        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.server_error) + "(错误码:" + statusCode + ")");
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        if (activity.isFinishing())
            return;

        // The response carries the upload token, so it is not written to the log
        LogUtil.logError("SetNickActivity", "REQUEST_UPTOKEN onSuccess");

        try {
            if (response.getInt("ret") == 200) {
                String token = response.getString("uptoken");

                // avatarPath is read when the reply arrives, so it must still point at the chosen
                // image by then. The progress dialog stays open to cover the upload that follows.
                File avatar = new File(activity.avatarPath);
                // Example: uid 1234 gives the key 1234_headerpic, so every new avatar for that
                // user uses the same key.
                activity.uploadFile(avatar, PreferenceStore.getUid() + "_headerpic", token);
            } else {
                if (activity.progressDialog != null) {
                    activity.progressDialog.dismiss();
                }
            }
        } catch (JSONException e) {
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
            }
            ToastUtil.showShortToast(activity.getResources().getString(
                    R.string.load_data_exception));
            e.printStackTrace();
        }
    }
}
