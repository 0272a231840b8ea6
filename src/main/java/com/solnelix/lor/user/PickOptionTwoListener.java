package com.solnelix.lor.user;

import android.content.DialogInterface;

import com.solnelix.lor.AppConfig;
import com.solnelix.lor.share.ShareUtils;

class PickOptionTwoListener implements android.content.DialogInterface.OnClickListener {
	final EditUesrInfoActivity activity;

	PickOptionTwoListener(EditUesrInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		// Unbinds Weixin using the stored Weixin id; AppConfig.STATE_PLAYING is its platform code.
		ShareUtils.bindThirdParty(activity,
				activity.userBean.getWeixin(),
				AppConfig.STATE_PLAYING, 1);
	}
}
