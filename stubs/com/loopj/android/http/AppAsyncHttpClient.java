// Stand-in for the app's own additions to loopj android-async-http's AsyncHttpClient (the real 1.4.6 jar holds the rest):
// downloadFile, a public view of a RequestParams' encoded string, and a context of its own for each request
// (see newAsyncHttpRequest).
package com.loopj.android.http;

import android.content.Context;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public class AppAsyncHttpClient extends AsyncHttpClient {

    public static String getParamString(RequestParams params) {
        return params.getParamString();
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
