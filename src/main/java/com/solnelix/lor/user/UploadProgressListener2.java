package com.solnelix.lor.user;

/**
 * Per-file upload progress arrives here; percent is discarded and nothing is shown.
 */
class UploadProgressListener2 implements com.e.a.b.m_2 {
	final EditUesrInfoActivity activity;

	UploadProgressListener2(EditUesrInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(String fileName, double percent) {
		// upload progress is ignored
	}
}
