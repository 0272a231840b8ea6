package com.solnelix.lor.user;

/**
 * Progress updates are received but ignored; nothing is shown.
 */
class UploadProgressListener implements com.e.a.b.m_2 {
	
	final ModifyLyricActivity activity;	
	
	UploadProgressListener(ModifyLyricActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(String name, double percent) {
		
	}

}
