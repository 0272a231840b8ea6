/*
 * Handles the reply to a first-page comment request on the radio screen and replaces the
 * activity's comment list. It stores the server timestamp in pageCursor, keeps the parsed page in
 * songs and copies it into sourceList, which the adapter shows. Status 1200 asks the user to log
 * in, and 1116 shows the server message in a dialog that finishes the activity.
 */
package com.solnelix.lor.musician;

import android.app.AlertDialog;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtils;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class RapRadioCommentHandler extends LorResponseHandler {
	final RapRadioActivity activity;

	RapRadioCommentHandler(RapRadioActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onLorFail(int errorCode, Header[] headers,
			Throwable throwable) {
		ToastUtil
				.showShortToast(MyApp.getInstance().getString(
						R.string.net_fail_message)
						+ ",errorCode : " + errorCode);
		activity.loadMoreContainer.loadMoreError(errorCode, "加载失败，请重试");
	}

	@Override
	public void onLorSuccess(JSONObject response) {
		LogUtils.logError("RapRadioActivity",
				"postGetCommentOpus : " + response.toString());
		try {
			int ret = response.getInt("ret");
			// retDesc is required: a reply without it throws before ret is checked and ends up in
			// the catch.
			String resultMessage = response.getString("retDesc");
			if (ret == 200) {
				activity.pageCursor = response.getLong("timeStamp");
				// Parsing runs before sourceList is cleared, so a parse error keeps the previous
				// comments on screen.
				activity.songs = JsonParseUtils.parseHotAndNormalList(response);
				activity.sourceList.clear();
				LogUtils.logError("RapRadioActivity", activity.songs.size()
						+ "=====20");
				// Fewer than 20 comments marks the last page; 20 or more keep the second flag true
				// so another page can load.
				if (activity.songs.size() < 20) {
					activity.loadMoreContainer.loadMoreFinish(false, false);
				} else {
					LogUtils.logError("RapRadioActivity", activity.songs.size()
							+ " loadMoreLay.loadMoreFinish(false, true)20");
					activity.loadMoreContainer.loadMoreFinish(false, true);
				}
				for (int i = 0; i < activity.songs.size(); i++) {
					activity.sourceList.add(activity.songs.get(i));
				}

				LogUtils.logError("RapRadioActivity",
						"sourcelist.size() : " + activity.sourceList.size());
				activity.sourceAdapter.notifyDataSetChanged();

			} else if (ret == 1200) {
				AppUtils.showLoginDialog(activity);
			} else if (ret == 1116) {

				new AlertDialog.Builder(activity)
						.setMessage(resultMessage)
						.setNegativeButton("确定", new CommentErrorDialogListener(this))
						.show();
			}
		} catch (JSONException e) {
			// Unlike the failure callback, a JSON error only prints the trace and leaves the
			// footer in its current state.
			e.printStackTrace();
		}
	}
}
