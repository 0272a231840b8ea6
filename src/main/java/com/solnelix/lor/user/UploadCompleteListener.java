/*
 * Finishes the avatar upload step. On success it reads the stored file's key and passes it,
 * together with the current nickname, area and intro fields, to saveUserInfo. Any failure shows an
 * upload-failed toast and dismisses the loading indicator.
 */
package com.solnelix.lor.user;

import com.solnelix.lor.R;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class UploadCompleteListener implements com.qiniu.android.storage.UpCompletionHandler {
	final EditUesrInfoActivity activity;

	UploadCompleteListener(EditUesrInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void complete(String filePath, com.qiniu.android.http.ResponseInfo result,
			JSONObject uploadJson) {

		if (result.isOK()) {
			LogUtil.logWarn("EditUesrInfoActivity",
					"json : " + uploadJson.toString());
			String imageKey;
			try {
				imageKey = uploadJson.getString("key");
				
				
				// Loading is not dismissed on this path, unlike both failure branches.
				activity.saveUserInfo(activity.nicknameInput
						.getText().toString(), activity.getSelectedArea(),
						activity.introInput.getText()
								.toString(), imageKey, activity.areaInput.getText().toString());

			} catch (JSONException e) {
				ToastUtil.showShortToast(activity.getResources()
						.getString(R.string.upload_fail));
				activity.dismissLoading();
				e.printStackTrace();
			}
		} else {
			ToastUtil.showShortToast(activity.getResources()
					.getString(R.string.upload_fail));
			activity.dismissLoading();
		}
	}
}
