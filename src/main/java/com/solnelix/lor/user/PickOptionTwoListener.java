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

		// Binds Weixin using the stored Weixin open id. The which argument is ignored.
		ShareUtils.bindThirdParty(activity,
				activity.userInfo.getWeixinOpenId(),
				AppConfig.THIRD_PARTY_WEIXIN, 1);
	}
}
