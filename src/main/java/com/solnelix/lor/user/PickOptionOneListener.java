package com.solnelix.lor.user;

import android.content.DialogInterface;

import com.solnelix.lor.AppConfig;
import com.solnelix.lor.share.ShareUtils;

class PickOptionOneListener implements android.content.DialogInterface.OnClickListener {
	final EditUesrInfoActivity activity;

	PickOptionOneListener(EditUesrInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		// Binds QQ using the stored QQ open id. The which argument is ignored.
		ShareUtils.bindThirdParty(activity, activity.userInfo.getQqOpenId(),
				AppConfig.THIRD_PARTY_QQ, 1);

	}
}
