package com.solnelix.lor.user;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.solnelix.lor.widget.ActionListener2;

/**
 * Picks a picture from the gallery; the result comes back under request code 100.
 */
class AlbumChoiceListener implements ActionListener2 {
	final Activity activity;

	AlbumChoiceListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction(int position) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(intent, 100);
	}
}
