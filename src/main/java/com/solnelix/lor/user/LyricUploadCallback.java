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
class LyricUploadCallback implements com.e.a.b.l {

	final ModifyLyricActivity activity;
	final RecorderBean bean;

	LyricUploadCallback(ModifyLyricActivity activity, RecorderBean bean) {
		this.activity = activity;
		this.bean = bean;
	}

	@Override
	public void a(String result, com.e.a.a.h info, JSONObject response) {
		if (result != null)
			LogUtil.logError("ModifyLyricActivity", "arg0 : " + result);
		if (info.e != null)
			LogUtil.logError("ModifyLyricActivity", "arg1.error : " + info.e);
		if (response != null)
			LogUtil.logError("ModifyLyricActivity", "json : " + response.toString());
		// This branch reads response directly, so it relies on a response being present whenever
		// info.b() is true.
		if (info.b()) {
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
