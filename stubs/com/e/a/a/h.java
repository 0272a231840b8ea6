// Stands in for the Qiniu SDK's ResponseInfo (com.qiniu.android.http.ResponseInfo): the outcome of one upload.
package com.e.a.a;

public final class h {
    private final int statusCode;
    /** The error text, or null when the upload went through. */
    public final String e;

    public h(int statusCode, String error) {
        this.statusCode = statusCode;
        this.e = error;
    }

    /** isOK: the storage answered HTTP 200. */
    public boolean b() {
        return statusCode == 200 && e == null;
    }
}
