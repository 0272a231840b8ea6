/*
 * Completes an image upload for feedback: on success the stored key is wrapped as a one-element
 * array of {"key": ...} objects, set on the activity's feedback through setAccountList, and the
 * feedback is then submitted with uploadFeedback.
 */
package com.solnelix.lor.user;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FeedBackUploadCallback implements com.qiniu.android.storage.UpCompletionHandler {

    final CustomFeedBackActivity activity;

    FeedBackUploadCallback(CustomFeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void complete(String key, com.qiniu.android.http.ResponseInfo uploadResult, JSONObject jsonObject) {
        // A failed upload or a response without a key dismisses the progress dialog without a
        // toast, so the feedback is not submitted.
        if (uploadResult.isOK()) {
            try {

                String photoKey = jsonObject.getString("key");
                JSONArray images = new JSONArray();
                JSONObject json = new JSONObject();
                json.put("key", photoKey);
                images.put(json);
                activity.feedback.setAccountList(images);
                activity.uploadFeedback(activity.feedback);
            } catch (JSONException e) {
                e.printStackTrace();
                activity.progressDialog.dismiss();
            }

        } else {
            activity.progressDialog.dismiss();
        }
    }
}
