/*
 * Logs the camera analytics event and then launches the image-capture intent under request code
 * 101. EXTRA_OUTPUT asks the camera app to write the photo into the activity's tmpPhotoFile.
 */
package com.solnelix.lor.record;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.solnelix.lor.widget.ActionListener2;

class CameraPickListener implements ActionListener2 {
	final SaveRecordActivity activity;

	CameraPickListener(SaveRecordActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onAction(int position) {
		com.umeng.analytics.MobclickAgent.onEvent(activity, "Upload_use_cacram");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.tmpPhotoFile));
		intent.putExtra("orientation", 0);
		activity.startActivityForResult(intent, 101);
	}
}
