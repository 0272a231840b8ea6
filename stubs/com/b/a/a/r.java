// Stand-in for loopj android-async-http's short name of JsonHttpResponseHandler, with the app's tag overloads (hands on to the real 1.4.6 jar).
package com.b.a.a;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.solnelix.lor.error.ErrorRecord;
import com.solnelix.lor.letter.PrivateLetter;

import org.apache.http.Header;
import org.json.JSONObject;

public class r extends JsonHttpResponseHandler implements aj {

    private final Object tag;

    public r() {
        this(null);
    }

    public r(Object tag) {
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
