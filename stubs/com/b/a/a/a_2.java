// Stand-in for loopj android-async-http's short name of AsyncHttpClient, plus the app's downloadFile (hands on to the real 1.4.6 jar).
package com.b.a.a;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

public class a_2 extends AsyncHttpClient {

    public void a(int timeout) {
        setTimeout(timeout);
    }

    public void a(String header, String value) {
        addHeader(header, value);
    }

    public void b(boolean mayInterruptIfRunning) {
        cancelAllRequests(mayInterruptIfRunning);
    }

    public void a(Context context, boolean mayInterruptIfRunning) {
        cancelRequests(context, mayInterruptIfRunning);
    }

    public void c(boolean enabled) {
        setURLEncodingEnabled(enabled);
    }

    public void a(String url, ResponseHandlerInterface handler) {
        get(url, handler);
    }

    public void a(String url, RequestParams params, ResponseHandlerInterface handler) {
        post(url, params, handler);
    }

    public void a(Context context, String url, RequestParams params, ResponseHandlerInterface handler) {
        post(context, url, params, handler);
    }

    public static String a(boolean shouldEncodeUrl, String url, RequestParams params) {
        return getUrlWithQueryString(shouldEncodeUrl, url, params);
    }

    public void downloadFile(Context context, String url, RequestParams params, ResponseHandlerInterface handler) {
        get(context, url, params, handler);
    }
}
