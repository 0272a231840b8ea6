/*
 * Handler for the activity's list. Message 0 toasts that there is no more data, redraws the
 * adapter, stamps the refresh time and stops the list's refresh. Any other what value is ignored.
 */
package com.solnelix.lor.letter;

import android.os.Handler;
import android.os.Message;

import com.solnelix.lor.utils.ToastUtil;

class RefreshHandler extends Handler {
	final PrivateletterActivity activity;

	RefreshHandler(PrivateletterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		default:
			return;
		case 0:
			ToastUtil.showShortToast("无更多数据");

			activity.messageAdapter.notifyDataSetChanged();
			activity.messageListView
					.setRefreshTime(activity.getDateFormat());
			activity.messageListView.stopRefresh();
			return;
		}
		
	}
	
}
