/*
 * Wraps one shared AppAsyncHttpClient, set up once with a 5-second timeout and a User-Agent
 * header, for plain posts, gets and encrypted posts. postSecure first checks AppConfig.serverIp:
 * if null it requests the server list and hands the pending request to IpListResponseHandler,
 * which stores serverIp and then calls postEncryptedData; otherwise it calls postEncryptedData at
 * once. postEncryptedData turns the parameters into a query string, encrypts it with
 * BlockTeaCipher under a key built from serverIp, Base64-encodes it and posts it as one "data"
 * field.
 */
package com.solnelix.lor.utils;

import android.content.Context;

import com.loopj.android.http.AppAsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.solnelix.lor.AppConfig;
import com.solnelix.lor.MainActivity;
import com.solnelix.lor.dao.ApiRequests;

/**
 * 封装的网络请求
 *
 */
public class HttpUtil {

    /**
     * Shared by every method here and by IpListResponseHandler, so a cancel affects all requests
     * on it.
     */
    static AppAsyncHttpClient client = new AppAsyncHttpClient();

    static {
        // The timeout is in milliseconds, so 5000 is five seconds.
        client.setTimeout(5000);
        LogUtil.logError("HttpUtil", AppUtils.buildUserAgent());
        client.addHeader("User-Agent", AppUtils.buildUserAgent());
    }

    /**
     * 取消所有的网络请求
     */
    public static void cancelAllRequests() {
        if (client != null) {
            client.cancelAllRequests(true);
        }
    }

    /**
     * Cancels only requests tied to that Context, such as those sent through postWithContext.
     */
    public static void cancelContextRequests(Context context) {
        client.cancelRequests(context, true);
    }

    public static void postWithContext(final Context context, final String url,
                                       final RequestParams requestParams,
                                       final ResponseHandlerInterface responseHandler) {

        client.post(context,url,requestParams,responseHandler);

    }

    /**
     * 普通的网络请求
     *
     * @param url            请求的url
     */
    public static void postRequest(final String url,
                                   final RequestParams requestParams,
                                   final ResponseHandlerInterface responseHandler) {

        LogUtil.logWarn("HttpUtil", AppAsyncHttpClient.getUrlWithQueryString(false, url, requestParams));
        client.post(url, requestParams, responseHandler);
    }

    /**
     * 加密的网络请求
     *
     * @param url            请求的url
     */
    public static void postSecure(final String url,
                                  final RequestParams requestParams,
                                  final JsonHttpResponseHandler responseHandler) {
        // Created empty here and filled only in postEncryptedData, so the same object reaches it
        // whether serverIp is already known or fetched first.
        final RequestParams encryptedParams = new RequestParams();
        if (AppConfig.serverIp == null) {
            ApiRequests.getServerIps(new IpListResponseHandler(responseHandler, url, encryptedParams, requestParams));
        } else {
            postEncryptedData(url, encryptedParams, requestParams, responseHandler);
        }

    }

    /**
     * 普通的get请求
     *
     * @param url            请求的url
     */
    public static void getRequest(final String url, final ResponseHandlerInterface responseHandler) {

        client.get(url, responseHandler);
    }

    // 内部调用方法，加密请求参数后发送请求
    static void postEncryptedData(String url, final RequestParams encryptedParams, final RequestParams requestParams, final ResponseHandlerInterface responseHandler) {
        String tempData = AppAsyncHttpClient.getParamString(requestParams);
        LogUtil.logWarn("HttpUtil", AppAsyncHttpClient.getUrlWithQueryString(false, url, requestParams));

        // The key depends on AppConfig.serverIp, which is why serverIp must be set before this
        // method runs.
        byte[] data = BlockTeaCipher.encrypt(tempData.getBytes(), MainActivity.getProtocolKey(AppConfig.serverIp, 32).getBytes());
        data = android.util.Base64.encode(data,android.util.Base64.DEFAULT);

        // The server receives only this field; the original parameters travel inside it,
        // encrypted.
        encryptedParams.put("data", new String(data));
        LogUtil.logWarn("HttpUtil", AppAsyncHttpClient.getUrlWithQueryString(false, url, encryptedParams));
        client.post(url, encryptedParams, responseHandler);
    }
}
