/*
 * Handles the response to an error-report upload. If the upload fails, the record is handed to
 * ErrorReporter.cacheError, which adds it to the XML file on external storage so it isn't lost. A
 * successful upload is only logged.
 */
package com.solnelix.lor.error;

import com.loopj.android.http.TaggedJsonHttpResponseHandler;
import com.solnelix.lor.utils.LogUtils;

import org.apache.http.Header;
import org.json.JSONObject;

class ErrorCallback extends TaggedJsonHttpResponseHandler {

	final ErrorReporter owner;

	ErrorCallback(final ErrorReporter owner, final ErrorRecord errorRecord) {

		// The record is passed to the parent handler as its tag.
		super(errorRecord);
		this.owner = owner;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse, ErrorRecord errData) {
		super.onFailure(statusCode, headers, throwable, errorResponse, errData);
		
		// Any failure while caching, whether I/O or XML parsing, is printed and swallowed, so it
		// never leaves the HTTP callback.
		try {
			owner.cacheError(errData);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		
		LogUtils.logError("ConnectControler", "成功1：" + response.toString());
	}
}
