// Stand-in for the app's own addition to loopj android-async-http's JsonHttpResponseHandler (the real 1.4.6 jar
// holds the rest): a handler made with a private letter or an error record as its tag gets it in its callbacks
// (the letter on success and failure, the record on failure).
package com.loopj.android.http;

import com.solnelix.lor.error.ErrorRecord;
import com.solnelix.lor.letter.PrivateLetter;

import org.apache.http.Header;
import org.json.JSONObject;

public class TaggedJsonHttpResponseHandler extends JsonHttpResponseHandler {

    private final Object tag;

    public TaggedJsonHttpResponseHandler(Object tag) {
        this.tag = tag;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        if (tag instanceof PrivateLetter) {
            onSuccess(statusCode, headers, response, (PrivateLetter) tag);
        } else {
            super.onSuccess(statusCode, headers, response);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        if (tag instanceof PrivateLetter) {
            onFailure(statusCode, headers, throwable, errorResponse, (PrivateLetter) tag);
        } else if (tag instanceof ErrorRecord) {
            onFailure(statusCode, headers, throwable, errorResponse, (ErrorRecord) tag);
        } else {
            super.onFailure(statusCode, headers, throwable, errorResponse);
        }
    }

    public void onSuccess(int statusCode, Header[] headers, JSONObject response, PrivateLetter message) {
    }

    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse, PrivateLetter message) {
    }

    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse, ErrorRecord record) {
    }
}
