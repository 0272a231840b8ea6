/*
 * Playback callback for starting a radio from the switch dialog. On failure it hides the loading
 * view, unchecks the play toggle the dialog had checked and shows a connection-failure toast; on
 * success it does nothing.
 */
package com.solnelix.lor.musician;

import android.view.View;

import com.solnelix.lor.play.PlayCallback;
import com.solnelix.lor.utils.ToastUtil;

class RadioConnectCallback
		implements PlayCallback {
	final RadioSwitchDialogListener outer;

	RadioConnectCallback(RadioSwitchDialogListener outer) {
		this.outer = outer;
	}

	@Override
	public void onPlaySuccess() {
	}

	@Override
	public void onPlayFailure() {
		outer.activity.loadingView.setVisibility(View.GONE);
		outer.activity.playToggle.setChecked(false);
		ToastUtil.showShortToast("网络连接失败");
	}
}
