/*
 * Completion callback for the avatar upload started by SetThirdNickActivity. When the upload
 * returns a JSON body and the nickname field exists, it calls submitProfile with the nickname, the
 * mode, the stored file key and the province-city text. Otherwise it dismisses the progress dialog
 * and, when the body is null, shows an upload-error toast.
 */
package com.solnelix.lor.login;

import com.solnelix.lor.R;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class SetThirdNickUploadCallback implements com.qiniu.android.storage.UpCompletionHandler {
    final SetThirdNickActivity activity;

    SetThirdNickUploadCallback(SetThirdNickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void complete(String s, com.qiniu.android.http.ResponseInfo uploadResult, JSONObject jsonObject) {

        LogUtil.logWarn("SetNickActivity", "uploadFile : " + jsonObject);

        try {
            // A non-null body with no nickname view only closes the dialog, with no toast.
            if (jsonObject != null && activity.nickEdit != null) {
                // The progress dialog is left open on this path while the profile is submitted.
                activity.submitProfile(activity.nickEdit.getText().toString(),
                        Integer.toString(activity.mode), null, jsonObject.getString("key"),
                        activity.provinceCityText.getText().toString());
            } else {
                activity.progressDialog.dismiss();

                if (jsonObject == null) {
                    ToastUtil.showShortToast(activity.getResources().getString(
                            R.string.upload_headpic_exception));
                }
            }
        } catch (JSONException e) {
            // A body without a key string is reported to the user like a failed upload.
            e.printStackTrace();
            activity.progressDialog.dismiss();
            ToastUtil.showShortToast(activity.getResources().getString(
                    R.string.upload_headpic_exception));
        }
    }
}
