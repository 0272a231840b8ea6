// Stands in for the Qiniu SDK's ResponseInfo: the outcome of one upload.
package com.qiniu.android.http;

public final class ResponseInfo {
    private final int statusCode;
    /** The error text, or null when the upload went through. */
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    /** The storage answered HTTP 200. */
    public boolean isOK() {
        return statusCode == 200 && error == null;
    }
}
