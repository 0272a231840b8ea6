// Stand-in for loopj android-async-http's short name of AsyncHttpClient, plus the app's downloadFile (hands on to the real 1.4.6 jar),
// with a context of its own for each request (see newAsyncHttpRequest).
package com.b.a.a;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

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

    /**
     * The library runs every request in the client's one shared HttpContext, and httpclient keeps
     * the request's connection there: a request's interceptors could read another request's
     * connection, released by then ("Connection has been shut down"). Each request now writes to a
     * context of its own that reads through to the shared one (cookies, credentials).
     */
    @Override
    protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext,
                                                   HttpUriRequest uriRequest, String contentType,
                                                   ResponseHandlerInterface responseHandler, Context context) {
        return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType,
                responseHandler, context);
    }
}
