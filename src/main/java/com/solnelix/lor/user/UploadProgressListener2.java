/*
 * Receives upload progress callbacks for EditUesrInfoActivity and does nothing with them, so no
 * progress is shown.
 */
package com.solnelix.lor.user;

class UploadProgressListener2 implements com.qiniu.android.storage.UpProgressHandler {
	final EditUesrInfoActivity activity;

	UploadProgressListener2(EditUesrInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void progress(String fileName, double percent) {
		// upload progress is ignored
	}
}
