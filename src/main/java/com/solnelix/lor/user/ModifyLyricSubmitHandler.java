/*
 * Handles the reply to saving edited lyrics: ret 200 shows a success toast, finishes
 * ModifyLyricActivity and hides the soft keyboard; any other ret shows a failure toast.
 */
package com.solnelix.lor.user;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
class ModifyLyricSubmitHandler extends LorResponseHandler {

	final ModifyLyricActivity activity;

	ModifyLyricSubmitHandler(ModifyLyricActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject response) {
		super.onFailure(statusCode, headers, error, response);
	}

	@Override
	public void onLorFail(int status, Header[] headers, Throwable error) {
		ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.net_error) + "(错误码:" + status + ")");
	}

	@Override
	public void onLorSuccess(JSONObject response) {
		LogUtil.logWarn("ModifyLyricActivity", response.toString());
		try {
			if (response.getInt("ret") == 200) {
				ToastUtil.showShortToast("操作成功");
				activity.finish();
				InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				// The keyboard is hidden using the lyric editor's window token.
				imm.hideSoftInputFromWindow(activity.lyricEdit.getWindowToken(), 0); // 强制隐藏键盘
			} else
				ToastUtil.showShortToast("操作失败");
		} catch (JSONException e) {
			// A reply without a numeric ret is only logged; no toast appears.
			e.printStackTrace();
		}
	}

}
