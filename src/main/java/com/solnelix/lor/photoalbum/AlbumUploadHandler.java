/*
 * Handles the server's reply to a request that registers an uploaded album photo for one
 * UserProfile item held in AlbumActivity.selectedPhotos. Both callbacks return early if the
 * activity is finishing, and otherwise clear the item's uploading flag. A request failure, a ret
 * other than 200 or malformed JSON drops the item from selectedPhotos and shows a toast. Success
 * copies the first returned photo's id and URL onto the item, and every path past the finishing
 * check ends with refreshAdapter.
 */
package com.solnelix.lor.photoalbum;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solnelix.lor.EventTracker;
import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.user.UserProfile;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

class AlbumUploadHandler extends LorResponseHandler {
	final UserProfile item;
	final AlbumActivity activity;

	AlbumUploadHandler(AlbumActivity activity, UserProfile item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
		if (activity.isFinishing()) {
			return;
		}
		activity.selectedPhotos.remove(item);
		item.setUploading(false);
		// The HTTP status is appended to the network error text, so a failure with status 500
		// shows that number in the toast.
		ToastUtil.showShortToast(MyApp.getInstance().getString(
				R.string.network_error)
				+ "(错误码:" + statusCode + ")");
		activity.refreshAdapter();
	}

	@Override
	public void onLorSuccess(JSONObject jsonObject) {
		LogUtil.logWarn("AlbumActivity", "uploadAlbum : "
				+ jsonObject.toString());
		if (activity.isFinishing()) {
			return;
		}
		item.setUploading(false);
		try {
			int ret = jsonObject.getInt("ret");
			// Only the first "photos" element is read. A ret other than 200 removes the item from
			// the selection and shows an error.
			if (ret == 200) {
				JSONArray uploadResultArray = jsonObject
						.getJSONArray("photos");
				// An empty photos array makes getJSONObject(0) throw JSONException, which lands in
				// the catch below and removes the item.
				JSONObject resultObject = uploadResultArray.getJSONObject(0);
				item.setPhotoId(resultObject.getString("photoId"));
				item.setPhotoUrl(resultObject.getString("photoUrl"));
				item.setPendingUpload(false);
				EventTracker.onEvent("person45");
			} else {
				activity.selectedPhotos.remove(item);
				ToastUtil.showShortToast("上传相册失败");
			}
		} catch (JSONException e) {
			activity.selectedPhotos.remove(item);
			ToastUtil.showShortToast("上传相册失败");
			e.printStackTrace();
		} finally {
			// Runs after the catch as well, so the grid redraws whether the item was updated or
			// removed.
			activity.refreshAdapter();
		}
	}
}
