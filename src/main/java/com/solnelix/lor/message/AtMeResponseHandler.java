/*
 * Handles the server reply for an AtMeActivity's message list, writing directly into that
 * activity's fields instead of keeping its own state. On success it advances the paging fields,
 * appends the parsed items to the shared messages list, refreshes the adapter and toggles the
 * empty view. On failure, or when "ret" is not 200, it resets the list controls and shows a toast.
 */
package com.solnelix.lor.message;

import android.view.View;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class AtMeResponseHandler extends LorResponseHandler {
	final AtMeActivity activity;

	AtMeResponseHandler(AtMeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onLorFail(int statusCode, Header[] headers, Throwable error) {
		activity.updateRefreshTime(false);
		activity.listView.setPullLoadEnable(true);
		ToastUtil.showShortToast(MyApp.getInstance().getString(
				R.string.get_data_failed)
				+ "(错误码:" + statusCode + ")");
		// Page 0 means no page has loaded yet, so the loading container is shown again.
		if (activity.page == 0) {
			activity.loadingContainer.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onLorSuccess(JSONObject response) {
		LogUtil.logError("CommentActivity", response.toString());
		try {
			activity.listView.setPullLoadEnable(true);
			// A missing "ret", "offset" or "timeStamp" key throws JSONException and ends in
			// stopWithError.
			int statusCode = response.getInt("ret");
			if (statusCode == 200) {

				try {
					activity.page++;
					activity.pageOffset = response.getInt("offset");
					// lastMessageId is taken only from the first successful reply and stays fixed
					// for later pages.
					if (activity.firstLoad) {
						activity.lastMessageId = response.getInt("timeStamp");
					}
					activity.firstLoad = false;

					activity.pendingItems = MessageJsonParser
							.parseCommentList(response);

					for (int i = 0; i < activity.pendingItems.size(); i++) {
						activity.messages.add(activity.pendingItems.get(i));

					}
					if (activity.messages.size() == 0) {
						activity.emptyContainer.setVisibility(View.VISIBLE);
					} else {
						activity.emptyContainer.setVisibility(View.GONE);
					}
					activity.adapter.notifyDataSetChanged();

					// Fewer than 10 new items is taken as the last page. For example, 7 items call
					// updateRefreshTime(false), and 10 items only stop the header and footer.
					if (activity.pendingItems.size() < 10) {
						activity.updateRefreshTime(false);
					} else {
						activity.listView.stopRefresh();
						activity.listView.stopLoadMore();
					}

				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

			} else {
				stopWithError();
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
			stopWithError();
		}
	}

	private void stopWithError() {
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		ToastUtil.showShortToast(MyApp.getInstance().getString(
				R.string.get_data_failed));
	}

}
