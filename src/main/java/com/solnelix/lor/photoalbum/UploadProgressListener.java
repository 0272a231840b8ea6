package com.solnelix.lor.photoalbum;

class UploadProgressListener implements com.e.a.b.m_2 {
	final AlbumActivity activity;

	UploadProgressListener(AlbumActivity activity) {
		this.activity = activity;
	}

	/**
	 * Progress is ignored; nothing updates during the transfer.
	 */
	@Override
	public void a(String fileKey, double progress) {

	}
}
