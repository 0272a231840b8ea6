/*
 * Runs when the avatar upload finishes and saves the profile. It passes the typed nickname,
 * selectedIndex as a string, a null third argument, the key read from the result JSON and the
 * location text. This listener leaves the progress dialog open on success.
 */
package com.solnelix.lor.login;

import com.solnelix.lor.R;
import com.solnelix.lor.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class UploadCompleteListener implements com.qiniu.android.storage.UpCompletionHandler {
    final SetNickActivity setNickActivity;

    UploadCompleteListener(SetNickActivity setNickActivity) {
        this.setNickActivity = setNickActivity;
    }
    @Override
    public void complete(String key, com.qiniu.android.http.ResponseInfo info, JSONObject jsObj) {
        try {
            // The key and info parameters are not used, and only the key field of jsObj is sent.
            setNickActivity.saveProfile(setNickActivity.nickEdit.getText().toString(),
                    Integer.toString(setNickActivity.selectedIndex), null, jsObj.getString("key"),
                    setNickActivity.locationText.getText().toString());
        } catch (JSONException e) {
            setNickActivity.progressDialog.dismiss();
            // Without "key", the profile is not saved; the dialog closes and a toast is shown.
            ToastUtil.
                    showShortToast(setNickActivity.getResources().getString(R.string.upToQiuniuFail));
            e.printStackTrace();
        }
    }
}
