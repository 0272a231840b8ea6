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

		// Binds Sina using the stored Sina open id. The which argument is ignored.
		ShareUtils.bindThirdParty(activity, activity.userInfo.getSinaOpenId(),
				AppConfig.THIRD_PARTY_SINA, 1);
	}
}
