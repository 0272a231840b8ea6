/*
 * Loads older letters for the list. It bumps chatType and compares the stored letter count for
 * this conversation with the number of rows the adapter shows. If nothing more is stored, it sends
 * message 0 to the handler; otherwise it loads more and keeps the view position.
 */
package com.solnelix.lor.letter;

import com.solnelix.lor.dao.UserDao;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PreferenceStore;

class ScrollToLatestRunnable implements Runnable {
	final PrivateletterActivity activity;

	ScrollToLatestRunnable(PrivateletterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.chatType++;
		int msgSum = UserDao.countChatLogs(activity, activity.userId, PreferenceStore.getUid());
		LogUtil.logError("PrivateletterActivity", "总的聊天记录:" + msgSum);
		int i = activity.messageAdapter.getCount();
		if (msgSum <= i)
			activity.handler.sendEmptyMessage(0);
		else {
			activity.loadMessages();
			// Keeps the earlier rows in view: with 20 rows before loading and 40 after, the
			// selection goes to 19.
			activity.messageListView.setSelection(activity.messageAdapter
					.getCount() - i - 1);
			activity.messageListView.stopRefresh();
		}

	}
}
