// Stand-in for loopj android-async-http's short name of FileAsyncHttpResponseHandler (hands on to the real 1.4.6 jar).
package com.b.a.a;

import com.loopj.android.http.FileAsyncHttpResponseHandler;

import org.apache.http.Header;

import java.io.File;

public abstract class ad extends FileAsyncHttpResponseHandler implements aj {

    public ad(File file) {
        super(file);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, File file) {
        a(statusCode, headers, file);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
        a(statusCode, headers, throwable, file);
    }

    public abstract void a(int statusCode, Header[] headers, File file);

    public abstract void a(int statusCode, Header[] headers, Throwable throwable, File file);
}
