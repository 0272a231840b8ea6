/*
 * Connects the list's pull gestures to the battle message activity: pulling down reloads the first
 * page, and pulling up asks for the next one.
 */
package com.solnelix.lor.message;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.solnelix.lor.utils.LogUtil;

class MyBattleRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

		final MyBattleMessageActivity activity;

		MyBattleRefreshListener(final MyBattleMessageActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onPullDownToRefresh(final PullToRefreshBase refreshView) {
			LogUtil.logError("MyBattleMessageActivity", "刷新");
			// The response handlers reset the list mode after each reply, and that mode decides
			// whether a pull-up can reach onPullUpToRefresh at all.
			activity.loadFirstPage();
		}

		@Override
		public void onPullUpToRefresh(final PullToRefreshBase refreshView) {
			LogUtil.logError("MyBattleMessageActivity", "加载");
			activity.loadNextPage();
		}
	}
