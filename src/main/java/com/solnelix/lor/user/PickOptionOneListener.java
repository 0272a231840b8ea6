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

		// Unbinds QQ using the stored QQ id; AppConfig.STATE_PAUSED is the QQ platform code.
		ShareUtils.bindThirdParty(activity, activity.userBean.getQq(),
				AppConfig.STATE_PAUSED, 1);

	}
}
