/*
 * Receives the raw lyric file for ModifyLyricActivity, puts its text in the editor and records it
 * as originalText; the progress dialog is dismissed on success and failure alike.
 */
package com.solnelix.lor.user;

import org.apache.http.Header;

class LyricLoadHandler extends com.loopj.android.http.AsyncHttpResponseHandler {

	final ModifyLyricActivity activity;

	LyricLoadHandler(ModifyLyricActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		activity.progressDialog.dismiss();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] data) {
		// Decoded with the platform default charset.
		String lyric = new String(data);
		
		activity.lyricEdit.setText(lyric);
		activity.originalText = lyric;
		activity.lyricEdit.setSelection(activity.lyricEdit.getText().length());//将光标移至文字末尾
		activity.progressDialog.dismiss();
	}

}
