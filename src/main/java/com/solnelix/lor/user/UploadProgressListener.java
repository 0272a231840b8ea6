/*
 * Progress callback handed to the lyric upload, holding the ModifyLyricActivity it was created
 * for.
 */
package com.solnelix.lor.user;

class UploadProgressListener implements com.qiniu.android.storage.UpProgressHandler {
	
	final ModifyLyricActivity activity;	
	
	UploadProgressListener(ModifyLyricActivity activity) {
		this.activity = activity;
	}

	@Override
	public void progress(String name, double percent) {
		
	}

}
