/*
 * Handles the reply to SingerFragment.blockUser: a ret of 200 clears the fragment's disturber
 * state, 1200 opens the login dialog, and failures show an error toast.
 */
package com.solnelix.lor.mainpager;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import com.solnelix.lor.R;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

class UnblockCallback extends LorResponseHandler {

	final SingerFragment owner;

	UnblockCallback(SingerFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onLorSuccess(JSONObject response) {
		// Replies that arrive after the activity is gone or finishing are dropped before any view
		// is touched.
		if (owner.getActivity() == null
				|| owner.getActivity().isFinishing())
			return;
		LogUtil.logError("SingerFragment_140", response.toString());
		try {
			int code = response.getInt("ret");
			if (code == 200) {
				ToastUtil.showShortToast("解除成功！");

				// The header background and the bean flag are reset together, so the next letter
				// tap opens messaging instead of the unblock prompt.
				owner.genderIcon.setBackgroundResource(R.drawable.battle_normal_bg);
				owner.userBean.setIsDisturber(0);
			} else if (code == 1200) {
				AppUtils.showLoginDialog(owner.getActivity());
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.showShortToast("解除失败！" + owner.getString(R.string.json_error));
		}
	}

	@Override
	public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
		if (owner.getActivity() == null)
			return;
		ToastUtil.showShortToast("解除失败！"
				+ owner.getString(R.string.server_error) + "(错误码:" + statusCode
				+ ")");
	}

}
