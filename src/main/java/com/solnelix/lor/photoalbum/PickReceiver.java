package com.solnelix.lor.photoalbum;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solnelix.lor.user.UserProfile;

import java.io.File;
import java.util.List;

/**
 * Receives the pictures confirmed in SelectImageActivity ("selectList", ImageItem entries). Each
 * becomes a local album entry in front of the add tile and is uploaded at once.
 */
class PickReceiver extends BroadcastReceiver {

	final AlbumActivity activity;

	PickReceiver(AlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		List selectList = (List) intent.getSerializableExtra("selectList");
		if (selectList == null || selectList.isEmpty()) {
			return;
		}
		// The add tile goes; refreshAdapter puts it back while there is room.
		activity.selectedPhotos.remove(null);
		for (int i = 0; i < selectList.size(); i++) {
			ImageItem item = (ImageItem) selectList.get(i);
			UserProfile profile = new UserProfile();
			profile.setLocal(true);
			profile.setLocalFilePath(item.localPath);
			profile.setLocalCachePath(item.thumbPath);
			profile.setUploading(true);
			activity.selectedPhotos.add(0, profile);
			activity.uploadPhoto(new File(item.localPath), profile);
		}
		activity.setEditButtonVisible(true);
		activity.refreshAdapter();
	}
}
