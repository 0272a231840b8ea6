package com.solnelix.lor.user;

import android.content.DialogInterface;

import com.solnelix.lor.AppConfig;
import com.solnelix.lor.share.ShareUtils;

class PickOptionThreeListener implements android.content.DialogInterface.OnClickListener {
	final EditUesrInfoActivity activity;

	PickOptionThreeListener(EditUesrInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		// Unbinds Sina using the stored Weibo id; AppConfig.STATE_RECORDING is its platform code.
		ShareUtils.bindThirdParty(activity, activity.userBean.getWeibo(),
				AppConfig.STATE_RECORDING, 1);
	}
}
