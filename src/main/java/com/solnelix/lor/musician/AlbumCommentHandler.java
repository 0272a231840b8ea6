/*
 * Handles the reply to an album's comment-list request and writes the results straight into fields
 * of the AlbumDetailActivity it holds. A successful reply replaces the whole comment list and
 * tells the load-more footer whether another page may follow. A failed request or an unreadable
 * reply is reported through a toast and the footer.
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

class AlbumCommentHandler extends LorResponseHandler {
	final AlbumDetailActivity activity;

	AlbumCommentHandler(AlbumDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onLorFail(int errorCode, Header[] headers,
			Throwable throwable) {
		// The error code is added to the localized failure text so the toast shows which failure
		// happened, and the footer gets the same code with a retry prompt.
		ToastUtil.showShortToast(MyApp.getInstance().getString(
				R.string.net_fail_message)
				+ "(错误码:" + errorCode + ")");
		activity.loadMoreContainer.loadMoreError(errorCode, "加载失败，请重试");
	}

	@Override
	public void onLorSuccess(JSONObject response) {
		LogUtils.logError("AlbumDetailActivity",
				"postGetCommentOpus : " + response.toString());
		try {
			int ret = response.getInt("ret");
			// retDesc is read before ret is checked, so a reply without it throws and falls into
			// the catch even when ret is 200.
			String resultMessage = response.getString("retDesc");
			if (ret == 200) {
				activity.lastTime = response.getLong("timeStamp");
				// Parsing runs before comments is cleared, so a parse exception leaves the
				// previous comments on screen.
				activity.extraList = JsonParseUtils.parseHotAndNormalList(response);
				activity.comments.clear();
				// A page shorter than 20 items is taken as the last one: 12 parsed comments finish
				// the footer with the second flag false, while 20 or more leave it true.
				if (activity.extraList.size() < 20) {
					activity.loadMoreContainer.loadMoreFinish(false, false);
				} else {
					activity.loadMoreContainer.loadMoreFinish(false, true);
				}
				for (int i = 0; i < activity.extraList.size(); i++) {
					activity.comments.add(activity.extraList.get(i));
				}

				LogUtils.logError("AlbumDetailActivity",
						"sourcelist.size() : " + activity.comments.size());
				activity.commentAdapter.notifyDataSetChanged();

			} else if (ret == 1200) {
				// Status 1200 shows the login prompt; statuses other than 200, 1200 and 1116
				// change nothing on screen.
				AppUtils.showLoginDialog(activity);
			} else if (ret == 1116) {

				// Status 1116 shows the server's retDesc in a dialog whose single button is
				// handled by CloseActivityListener.
				new AlertDialog.Builder(activity)
						.setMessage(resultMessage)
						.setNegativeButton("确定", new CloseActivityListener(this))
						.show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.showShortToast(MyApp.getInstance().getString(
					R.string.net_fail_message));
			// On a JSON error the footer is finished with the same flags as a full page.
			activity.loadMoreContainer.loadMoreFinish(false, true);
		}
	}
}
