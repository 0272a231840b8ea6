/*
 * Handles the reply to a next-page comment request on the radio screen and appends the parsed
 * comments to sourceList after those already shown. The size of the new page decides whether the
 * load-more footer offers another one. Status 1116 shows the server message in a dialog that
 * finishes the activity; other non-200 statuses change nothing.
 */
package com.solnelix.lor.musician;

import android.app.AlertDialog;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtils;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class RapRadioMoreCommentHandler extends LorResponseHandler {
	final RapRadioActivity activity;

	RapRadioMoreCommentHandler(RapRadioActivity activity) {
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
		try {
			LogUtils.logError("RapRadioActivity", response.toString());
			int ret = response.getInt("ret");
			String resultMessage = response.getString("retDesc");
			if (ret == 200) {
				activity.songs = JsonParseUtils.parseHotAndNormalList(response);
				// songs now holds only this page, while sourceList collects every page.
				activity.sourceList.addAll(activity.songs);
				activity.sourceAdapter.notifyDataSetChanged();
				// A page of 7 comments finishes with the second flag false and ends paging; a page
				// of 20 keeps it true.
				if (activity.songs.size() < 20) {
					activity.loadMoreContainer.loadMoreFinish(false, false);
				} else {
					activity.loadMoreContainer.loadMoreFinish(false, true);
				}
			} else if (ret == 1116) {
				new AlertDialog.Builder(activity)
						.setMessage(resultMessage)
						.setNegativeButton("确定", new MoreCommentDialogListener(this))
						.show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A JSON error finishes the footer as if a full page had arrived.
			activity.loadMoreContainer.loadMoreFinish(false, true);
		}
	}
}
