/*
 * Playback callback held by the radio activity: on failure it hides the loading view, unchecks the
 * play toggle and shows a connection-failure toast, and on success it does nothing.
 */
package com.solnelix.lor.musician;

import android.view.View;

import com.solnelix.lor.play.PlayCallback;
import com.solnelix.lor.utils.ToastUtil;

class RapRadioConnectCallback implements PlayCallback {
	final RapRadioActivity activity;

	RapRadioConnectCallback(RapRadioActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPlaySuccess() {
	}

	@Override
	public void onPlayFailure() {
		activity.loadingView.setVisibility(View.GONE);
		activity.playToggle.setChecked(false);
		ToastUtil.showShortToast("网络连接失败");
	}
}
