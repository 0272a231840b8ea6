package com.solnelix.lor.photoalbum;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solnelix.lor.user.UserProfile;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.ToastUtil;

class UploadKeyHandler implements com.qiniu.android.storage.UpCompletionHandler {
	final AlbumActivity activity;
	final JSONArray photos;
	final UserProfile item;

	UploadKeyHandler(AlbumActivity activity, JSONArray photos, UserProfile item) {
		this.activity = activity;
		this.photos = photos;
		this.item = item;
	}

	/**
	 * When result.isOK() is true, the returned "key" becomes photoUrl of a new entry with empty name
	 * and description. That entry is appended to photos and sent via sendPhotos. Otherwise, or
	 * when "key" is missing, the item is removed and its uploading flag cleared.
	 */
	@Override
	public void complete(String fileKey, com.qiniu.android.http.ResponseInfo result, JSONObject json) {
		if (result.isOK()) {
			LogUtil.logWarn("AlbumActivity", "json : " + json.toString());
			String key = null;
			try {
				key = json.getString("key");
				JSONObject object = new JSONObject();
				object.put("photoName", "");
				object.put("photoDesc", "");
				object.put("photoUrl", key);
				photos.put(object);
				activity.sendPhotos(photos, item);
			} catch (JSONException e) {
				activity.selectedPhotos.remove(item);
				item.setUploading(false);
				ToastUtil.showShortToast("上传相册失败");
				e.printStackTrace();
				activity.refreshAdapter();
			}

		} else {
			activity.selectedPhotos.remove(item);
			item.setUploading(false);
			ToastUtil.showShortToast("上传相册失败");
			activity.refreshAdapter();
		}
	}
}
