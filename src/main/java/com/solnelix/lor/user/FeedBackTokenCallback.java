/*
 * First step of sending feedback with an image: reads an upload token from the response and hands
 * it, with the selected image file, to activity.uploadImage. The progress dialog stays open only
 * on that path, since the upload continues; every other outcome dismisses it and shows an
 * image-upload failure toast.
 */
package com.solnelix.lor.user;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import java.io.File;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class FeedBackTokenCallback extends LorResponseHandler {

    final CustomFeedBackActivity activity;

    FeedBackTokenCallback(CustomFeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        try {
            int ret = response.getInt("ret");
            if (ret == 200) {
                String token = response.getString("uptoken");
                File file = new File(activity.imagePath);
                // The file at imagePath is checked before uploading; a missing file ends the flow
                // here.
                if (file.exists()) {
                    activity.uploadImage(file, token);
                } else {
                    activity.progressDialog.dismiss();
                    ToastUtil.showShortToast("上传图片失败");
                }
            } else if (response.getInt("ret") == 1209) {
                ToastUtil.showShortToast("上传图片失败");
                activity.progressDialog.dismiss();
            } else {
                ToastUtil.showShortToast("上传图片失败");
                activity.progressDialog.dismiss();
            }
        } catch (JSONException e) {
            ToastUtil.showShortToast("上传图片失败");
            e.printStackTrace();
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
        // Network failures show the weak-network text with the HTTP status code.
        ToastUtil.showShortToast(MyApp.getInstance().getString(
                R.string.lor_weaknet)
                + "(错误码:" + statusCode + ")");
        activity.progressDialog.dismiss();

    }
}
