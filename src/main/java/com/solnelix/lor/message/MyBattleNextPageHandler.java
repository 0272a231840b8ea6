/*
 * Handles the reply for a further page of battle comment messages. It appends the parsed items to
 * the activity's list and updates the stored offset. Unlike the first-page handler, it never
 * clears the list or changes timeStamp. On failure it only ends the refresh, without showing the
 * network error view.
 */
package com.solnelix.lor.message;

import org.apache.http.Header;
import org.json.JSONObject;

import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

class MyBattleNextPageHandler extends LorResponseHandler {

		final MyBattleMessageActivity activity;

		MyBattleNextPageHandler(final MyBattleMessageActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onLorFail(int arg0, Header[] arg1, Throwable arg2) {
			ToastUtil.showShortToast("网络连接失败");
			activity.refreshListView.onRefreshComplete();

		}

		@Override
		public void onLorSuccess(JSONObject json) {

			try {
				activity.refreshListView.onRefreshComplete();
				if (json.getInt("ret") == 200) {
					LogUtil.logError("MyBattleMessageActivity", json
							.toString());
					// Only the offset advances here. The timeStamp written by the first-page
					// handler stays as it was.
					activity.offset = json.getInt("offset");
					activity.pendingList = MessageJsonParser
							.parseCommentList(json);
					// A page with no items and nothing yet listed shows the empty status with blank button text.
					if (activity.pendingList.size() == 0 && activity.battleList.size() == 0) {
						activity.showStatus("暂无对战", false, "");
					}
					// Same page-size rule as the first page: a page with fewer than 20 items turns
					// pull-up loading off.
					if (activity.pendingList.size() < 20) {
						activity.refreshListView.setMode(Mode.PULL_FROM_START);
					} else {
						activity.refreshListView.setMode(Mode.BOTH);
					}
					// New items are added after the existing ones, so earlier pages stay in the
					// list.
					for (int i = 0; i < activity.pendingList.size(); i++) {
						activity.battleList.add(activity.pendingList.get(i));
					}
					activity.adapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
