package com.solnelix.lor.user;

import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Upload completion: logs what arrived and, on success, stores the returned key and saves it as
 * the work's lyric.
 */
class LyricUploadCallback implements com.qiniu.android.storage.UpCompletionHandler {

	final ModifyLyricActivity activity;
	final RecorderBean bean;

	LyricUploadCallback(ModifyLyricActivity activity, RecorderBean bean) {
		this.activity = activity;
		this.bean = bean;
	}

	@Override
	public void complete(String result, com.qiniu.android.http.ResponseInfo info, JSONObject response) {
		if (result != null)
			LogUtil.logError("ModifyLyricActivity", "arg0 : " + result);
		if (info.error != null)
			LogUtil.logError("ModifyLyricActivity", "arg1.error : " + info.error);
		if (response != null)
			LogUtil.logError("ModifyLyricActivity", "json : " + response.toString());
		// This branch reads response directly, so it relies on a response being present whenever
		// info.isOK() is true.
		if (info.isOK()) {
			LogUtil.logError("ModifyLyricActivity", "lyric : " + response.toString());
			try {
				// lyricText is set before saveLyricText(bean) is called.
				activity.lyricText = response.getString("key");
				activity.saveLyricText(bean);

			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			ToastUtil.showShortToast("上传歌词失败");
		}
	}

}
