/*
 * Opens the system image picker on the external images collection under request code 100, so
 * SaveRecordActivity can match the returned image. It then logs the "Upload_use_album" analytics
 * event; the position argument is not used.
 */
package com.solnelix.lor.record;

import android.content.Intent;
import android.provider.MediaStore;

import com.solnelix.lor.widget.ActionListener2;

class AlbumPickListener implements ActionListener2 {
	final SaveRecordActivity activity;

	AlbumPickListener(SaveRecordActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onAction(int position) {

		Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		i.putExtra("orientation", 0);
		activity.startActivityForResult(i, 100);
		com.umeng.analytics.MobclickAgent.onEvent(activity, "Upload_use_album");
	}
}
