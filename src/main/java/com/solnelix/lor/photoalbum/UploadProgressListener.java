/*
 * Progress callback for a file upload started from AlbumActivity; it ignores every progress
 * report.
 */
package com.solnelix.lor.photoalbum;

class UploadProgressListener implements com.qiniu.android.storage.UpProgressHandler {
	final AlbumActivity activity;

	UploadProgressListener(AlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void progress(String fileKey, double progress) {

	}
}
