/*
 * Handles the reply for the first page of battle comment messages. It replaces the activity's list
 * with the parsed page and stores timeStamp and offset for the next-page request. It writes
 * straight into the activity's fields and views, then sets the pull-to-refresh mode from the page
 * size.
 */
package com.solnelix.lor.message;

import org.apache.http.Header;
import org.json.JSONObject;

import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

class MyBattleFirstPageHandler extends LorResponseHandler {

		final MyBattleMessageActivity activity;

		MyBattleFirstPageHandler(final MyBattleMessageActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onLorFail(int arg0, Header[] arg1, Throwable arg2) {
			ToastUtil.showShortToast("网络连接失败");
			activity.refreshListView.onRefreshComplete();
			activity.showNetworkError();
		}

		@Override
		public void onLorSuccess(JSONObject json) {
			activity.refreshListView.onRefreshComplete();
			try {
				// Only ret 200 changes the list. Other codes leave everything as it was, apart
				// from the refresh end already signalled above.
				if (json.getInt("ret") == 200) {
					LogUtil.logError("MyBattleMessageActivity",json.toString());
					activity.showLoading();
					// timeStamp and offset are stored on the activity so that loadNextPage can
					// continue from this point.
					activity.lastId =json.getLong("timeStamp");
					activity.offset = json.getInt("offset");
					activity.pendingList = MessageJsonParser.parseCommentList(json);
					LogUtil.logError("MyBattleMessageActivity",activity.pendingList.toString());
					// The list is cleared before copying, so a pull-down refresh replaces the
					// items rather than appending to them.
					activity.battleList.clear();
					for (int i = 0; i < activity.pendingList.size(); i++) {
						activity.battleList.add(activity.pendingList.get(i));
					}
					// Fewer than 20 items means there is no further page. For example, 13 items
					// leaves only pull-down enabled, while exactly 20 also enables pull-up
					// loading.
					if (activity.pendingList.size() < 20) {
						activity.refreshListView.setMode(Mode.PULL_FROM_START);
					} else {
						activity.refreshListView.setMode(Mode.BOTH);
					}
					if (activity.battleList.size() == 0) {
						LogUtil.logError("MyBattleMessageActivity","暂无数据：");
						activity.showStatus("暂无对战", false, "去看看");
					} else {
						activity.adapter.notifyDataSetChanged();
					}
				}
			} catch (Exception e) {
				// Any parse or view error is only logged. The list keeps whatever had been copied
				// before the failure.
				e.printStackTrace();
			}
		}

	}
