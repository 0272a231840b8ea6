/*
 * Receives the reply to the logout request sent by LogoutDialogListener. Both overrides only pass
 * to the superclass, so neither success nor failure changes anything locally, and the local logout
 * does not depend on the reply.
 */
package com.solnelix.lor.utils;

import org.apache.http.Header;
import org.json.JSONObject;

import com.loopj.android.http.JsonHttpResponseHandler;

/**
 * 登出回调
 */
class LogoutResponseHandler extends JsonHttpResponseHandler {
    private final LogoutDialogListener parent;

    LogoutResponseHandler(LogoutDialogListener pLogoutDialogListener) {
        parent = pLogoutDialogListener;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }


    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
    }
}
