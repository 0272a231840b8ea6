/*
 * On confirmation, calls saveRecord(false) on SaveRecordActivity. It then posts a ScoreBean with
 * type 4 and upload state 4 on the default EventBus for its subscribers.
 */
package com.solnelix.lor.record;

import android.content.DialogInterface;

import com.solnelix.lor.bean.ScoreBean;

import de.greenrobot.event.EventBus;

class SaveRecordDialogListener implements DialogInterface.OnClickListener {
	final SaveRecordActivity activity;

	SaveRecordDialogListener(SaveRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.saveRecord(false);
		ScoreBean bean = new ScoreBean();
		bean.setType(4);
		bean.setUploadState(4);
		EventBus.getDefault().post(bean);

	}
}
