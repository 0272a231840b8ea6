/*
 * Handles the reply to the upload-token request on the nickname screen, and only while the
 * activity is not finishing. On ret 200 it passes the token and the file at avatarPath to
 * uploadAvatar, and leaves the progress dialog open while the upload runs. Any other ret or
 * malformed JSON dismisses the dialog, with a data-error toast in the JSON case. Network failure
 * dismisses it and shows the network toast.
 */
package com.solnelix.lor.login;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.LogUtils;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import java.io.File;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class UpTokenResponseHandler extends LorResponseHandler {
    final SetNickActivity setNickActivity;

    UpTokenResponseHandler(SetNickActivity setNickActivity) {
        this.setNickActivity = setNickActivity;
    }
    @Override
    public void onLorFail(int code, Header[] headers, Throwable e) {
        if (!setNickActivity.isFinishing()) {
            setNickActivity.progressDialog.dismiss();
            ToastUtil.showShortToast(MyApp.
                    getInstance().getString(R.string.str_network_fail)
                    + "(错误码:" + code + ")");
        }
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        if (!setNickActivity.isFinishing()) {
            // the response carries the upload token, so only the status is logged
            LogUtils.logWarn("SetNickActivity",
                    "REQUEST_UPTOKEN onSuccess : ret=" + response.optInt("ret"));
            try {
                int ret = response.getInt("ret");
                if (ret == 200) {
                    String upToken = response.getString("uptoken");
                    // avatarPath must be set before the token reply arrives, because new File
                    // throws NullPointerException for a null path.
                    File avatarFile = new File(setNickActivity.avatarPath);
                    setNickActivity.uploadAvatar(avatarFile, upToken);
                } else {
                    setNickActivity.progressDialog.dismiss();
                }
            } catch (JSONException e) {
                setNickActivity.progressDialog.dismiss();
                ToastUtil.showShortToast(setNickActivity.getResources().getString(R.string.str_data_error));
                e.printStackTrace();
            }
        }
    }
}
