/*
 * Keyboard listener that smoothly scrolls the message list to its end when the reported state is
 * -3. All other states do nothing.
 */
package com.solnelix.lor.letter;

import com.solnelix.lor.widget.KeyboardStateListener;

class ScrollToBottomListener
				implements KeyboardStateListener {
	final PrivateletterActivity activity;

	ScrollToBottomListener(PrivateletterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onKeyboardStateChanged(int state) {
		switch (state) {
		case -3:
			// The target position equals the adapter count, one past the last adapter index.
			activity.messageListView.smoothScrollToPosition(activity.messageAdapter
					.getCount());
			break;
		default:
			break;
		}
	}
}
