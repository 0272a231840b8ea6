/*
 * Fills the chat screen from the other user's profile response. On ret 200 it parses the user
 * info, sets the title, and stores the name, avatar, block status and identity on the activity. It
 * then gives the adapter the identity and avatar and redraws it. The send and resend handlers read
 * these stored fields when building conversation summaries. A network failure only shows the
 * network_error toast.
 */
package com.solnelix.lor.letter;

import android.view.View;

import com.solnelix.lor.R;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class UserInfoHandler extends com.loopj.android.http.JsonHttpResponseHandler {

	final PrivateletterActivity activity;

	UserInfoHandler(PrivateletterActivity activity) {
		this.activity = activity;
	}

	/**
	 * 网络错误
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject response) {
		super.onFailure(statusCode, headers, throwable,
				response);
		if (activity.isFinishing())
			return;
		ToastUtil.showShortToast(activity.getResources()
 .getString(R.string.network_error));
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		if (activity.isFinishing())
			return;
		LogUtil.logError("PrivateletterActivity", "getuserinfoIndexUser : "
				+ response.toString());
		try {
			// A missing ret throws JSONException; it is printed and nothing on screen changes.
			int i = response.getInt("ret");
			if (i == 200) {
				activity.userInfo = LetterJsonParser.parseUserInfo(response);
				activity.titleView.setText(activity.userInfo
						.getNickName());
				activity.avatar = activity.userInfo
						.getAvatarUrl();

				activity.userName = activity.userInfo.getNickName();
				// getDisturber() becomes blockStatus, and the title image is shown only for 1,
				// matching what BlockHandler and UnblockHandler set.
				activity.blockStatus = activity.userInfo.getDisturber();
				if (activity.blockStatus == 1) {
					activity.titleImage.setVisibility(View.VISIBLE);
				} else {
					activity.titleImage.setVisibility(View.GONE);
				}
				// Identity is used both as loadCount and as the adapter's stage.
				activity.loadCount = activity.userInfo.getIdentity();
				activity.messageAdapter.setStage(activity.userInfo
						.getIdentity());
				// The avatar URL is the value passed to setCurrentUserId.
				activity.messageAdapter.setCurrentUserId(activity.userInfo
						.getAvatarUrl());
				activity.messageAdapter.notifyDataSetChanged();
			} else if ((i == 1201) || (i == 1205))
				AppUtils.showReLoginDialog(activity);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
