package com.solnelix.lor.login;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.solnelix.lor.widget.ActionListener2;

/**
 * Takes the avatar with the camera into tmpPhotoFile; the result comes back under request
 * code 101.
 */
class CameraPickListener2 implements ActionListener2 {
	final SetThirdNickActivity activity;

	CameraPickListener2(SetThirdNickActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction(int position) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.tmpPhotoFile));
		intent.putExtra("orientation", 0);
		activity.startActivityForResult(intent, 101);
	}
}
