package com.solnelix.lor.login;

import android.content.Intent;
import android.provider.MediaStore;

import com.solnelix.lor.widget.ActionListener2;

/**
 * Picks the avatar from the gallery; the result comes back under request code 100.
 */
class AlbumPickListener2 implements ActionListener2 {
	final SetThirdNickActivity activity;

	AlbumPickListener2(SetThirdNickActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction(int position) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(intent, 100);
	}
}
