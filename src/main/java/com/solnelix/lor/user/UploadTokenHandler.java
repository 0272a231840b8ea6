/*
 * Handles the upload-token reply: with ret 200 it takes the uptoken and passes it, with the bean's
 * lyric bytes, to activity.uploadLyricFile; any other ret or a malformed reply shows the same
 * failure toast.
 */
package com.solnelix.lor.user;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class UploadTokenHandler extends LorResponseHandler {

	final ModifyLyricActivity activity;
	final RecorderBean bean;

	UploadTokenHandler(ModifyLyricActivity activity, RecorderBean bean) {
		super();
		this.activity = activity;
		this.bean = bean;
	}

	@Override
	public void onLorFail(int status, Header[] headers, Throwable error) {
		ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.net_error) + "(错误码:" + status + ")");
	}

	@Override
	public void onLorSuccess(JSONObject response) {
		LogUtil.logWarn("ModifyLyricActivity", "REQUEST_UPTOKEN onSuccess : " + response.toString());
		try {
			if (response.getInt("ret") == 200) {
				String upToken = response.getString("uptoken");
				byte[] lyricData = "".getBytes();
				// The lyric is encoded with the platform default charset; a null lyric still goes
				// to uploadLyricFile with the initial bytes.
				if (bean.getLyric() != null)
					lyricData = bean.getLyric().getBytes();
				LogUtil.logError("ModifyLyricActivity", "upToken:" + upToken);
				activity.uploadLyricFile(lyricData, "lyric", upToken, bean);

			} else if (response.getInt("ret") == 1209) {
				ToastUtil.showShortToast("修改/上传歌词失败，请检查网络");
			} else {
				ToastUtil.showShortToast("修改/上传歌词失败，请检查网络");
			}
		} catch (JSONException e) {
			ToastUtil.showShortToast("修改/上传歌词失败，请检查网络");
			e.printStackTrace();
		}
	}

}
