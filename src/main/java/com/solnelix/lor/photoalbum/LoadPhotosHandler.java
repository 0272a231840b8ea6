/*
 * Rebuilds AlbumActivity.selectedPhotos from a photo list response: pending uploads first, then up
 * to 12 parsed server photos, then a null slot if the list holds fewer than 12 entries. The edit
 * button is shown only when more than one entry exists, and the adapter is then notified. A
 * non-200 ret, bad JSON or a failed request shows the network error state instead.
 */
package com.solnelix.lor.photoalbum;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.user.UserProfile;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

class LoadPhotosHandler extends LorResponseHandler {
	final AlbumActivity activity;

	LoadPhotosHandler(AlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLorSuccess(JSONObject jsonObject) {
		if (activity.isFinishing()) {
			return;
		}
		try {
			int ret = jsonObject.getInt("ret");
			if (ret == 200) {
				activity.showLoading();
				ArrayList<UserProfile> list = JsonParseUtils.parsePhotos(jsonObject);

				// Clearing first makes a repeated load replace the list rather than append to it.
				activity.selectedPhotos.clear();

				activity.selectedPhotos.addAll(activity.pendingUploads);

				// 最多取12张照片
				int listSize = (list.size() > 12) ? 12 : list.size();

				for (int i = 0; i < listSize; i++) {
					activity.selectedPhotos.add(list.get(i));
				}
				// E.g. 2 pending plus 5 server photos give 7 entries, and the null slot makes 8; 3
				// pending plus 12 server photos give 15 entries and no null slot.
				if (activity.selectedPhotos.size() < 12) {
					activity.selectedPhotos.add(null);
				}
				// A size of 1 here means only the null slot is present, so there are no photos to
				// edit.
				if (activity.selectedPhotos.size() <= 1) {
					activity.setEditButtonVisible(false);
				} else {
					activity.setEditButtonVisible(true);
				}
				activity.adapter.notifyDataSetChanged();
			} else {
				activity.showNetworkError();
			}
		} catch (JSONException e) {
			ToastUtil.showShortToast("获取图片失败");
			activity.showNetworkError();
			e.printStackTrace();
		}
	}

	@Override
	public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
		if (activity.isFinishing()) {
			return;
		}
		activity.showNetworkError();
		// While retryCount is 0 only the error state is shown; for any other value a toast with
		// the status code is shown as well.
		if (activity.retryCount != 0) {
			ToastUtil.showShortToast(MyApp.getInstance().getString(
					R.string.network_error)
					+ "(错误码:" + statusCode + ")");
		}
	}
}
