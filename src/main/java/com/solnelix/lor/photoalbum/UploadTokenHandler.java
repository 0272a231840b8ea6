/*
 * Handles the reply to an upload token request for one UserProfile item and its local file. A 200
 * ret passes the token, the file, a new empty JSONArray and the item to AlbumActivity.uploadFile.
 * A request failure, any other ret or bad JSON removes the item from selectedPhotos, clears its
 * uploading flag, shows a toast and refreshes the adapter. Both callbacks do nothing once the
 * activity is finishing.
 */
package com.solnelix.lor.photoalbum;

import java.io.File;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.user.UserProfile;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

class UploadTokenHandler extends LorResponseHandler {
	final AlbumActivity activity;
	final UserProfile item;
	final File file;

	UploadTokenHandler(AlbumActivity activity, UserProfile item, File file) {
		this.activity = activity;
		this.item = item;
		this.file = file;
	}

	@Override
	public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
		if (activity.isFinishing()) {
			return;
		}
		activity.selectedPhotos.remove(item);
		item.setUploading(false);
		// The HTTP status is appended to the network error text, so the toast shows which code the
		// token request failed with.
		ToastUtil.showShortToast(MyApp.getInstance().getString(
				R.string.network_error)
				+ "(错误码:" + statusCode + ")");
		throwable.printStackTrace();
		activity.refreshAdapter();
	}

	@Override
	public void onLorSuccess(JSONObject jsonObject) {
		if (activity.isFinishing()) {
			return;
		}
		LogUtil.logWarn("AlbumActivity", "REQUEST_UPTOKEN onSuccess : "
				+ jsonObject.toString());
		try {
			int ret = jsonObject.getInt("ret");
			if (ret == 200) {
				// A missing uptoken throws JSONException and takes the same failure path as a ret
				// other than 200.
				String uptoken = jsonObject.getString("uptoken");
				JSONArray photoArray = new JSONArray();
				activity.uploadFile(file, uptoken, photoArray, item);
			} else {
				activity.selectedPhotos.remove(item);
				item.setUploading(false);
				ToastUtil.showShortToast("上传相册失败");
				activity.refreshAdapter();
			}
		} catch (JSONException e) {
			activity.selectedPhotos.remove(item);
			item.setUploading(false);
			ToastUtil.showShortToast("上传相册失败");
			e.printStackTrace();
			activity.refreshAdapter();
		}
	}
}
