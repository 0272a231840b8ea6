package com.solnelix.lor.user;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.solnelix.lor.widget.ActionListener2;

import java.io.File;

/**
 * Takes a picture with the camera into the given file; the result comes back under request code
 * 101.
 */
class CameraChoiceListener implements ActionListener2 {
	final Activity activity;
	final File output;

	CameraChoiceListener(Activity activity, File output) {
		this.activity = activity;
		this.output = output;
	}

	@Override
	public void onAction(int position) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
		intent.putExtra("orientation", 0);
		activity.startActivityForResult(intent, 101);
	}
}
