package com.solnelix.lor.utils;

import android.content.Context;

import com.b.a.a.a_2;
import com.b.a.a.ag;
import com.b.a.a.aj;
import com.b.a.a.r;
import com.solnelix.lor.AppConfig;
import com.solnelix.lor.MainActivity;
import com.solnelix.lor.dao.ApiRequests;

/**
 * 封装的网络请求
 *
 */
public class HttpUtil {

    static a_2 client = new a_2();

    static {
        client.a(5000);
        LogUtil.logError("HttpUtil", AppUtils.buildUserAgent());
        client.a("User-Agent", AppUtils.buildUserAgent());
    }

    /**
     * 取消所有的网络请求
     */
    public static void cancelAllRequests() {
        if (client != null) {
            client.b(true);
        }
    }

    public static void cancelContextRequests(Context context) {
        client.a(context, true);
    }

    public static void postWithContext(final Context context, final String url,
                                       final ag requestParams,
                                       final aj responseHandler) {

        client.a(context,url,requestParams,responseHandler);

    }

    /**
     * 普通的网络请求
     *
     * @param url            请求的url
     */
    public static void postRequest(final String url,
                                   final ag requestParams,
                                   final aj responseHandler) {

        LogUtil.logWarn("HttpUtil", a_2.a(false, url, requestParams));
        client.a(url, requestParams, responseHandler);
    }

    /**
     * 加密的网络请求
     *
     * @param url            请求的url
     */
    public static void postSecure(final String url,
                                  final ag requestParams,
                                  final r responseHandler) {
        final ag encryptedParams = new ag();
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
    public static void getRequest(final String url, final aj responseHandler) {

        client.a(url, responseHandler);
    }

    // 内部调用方法，加密请求参数后发送请求
    static void postEncryptedData(String url, final ag encryptedParams, final ag requestParams, final aj responseHandler) {
        String tempData = requestParams.a();
        LogUtil.logWarn("HttpUtil", a_2.a(false, url, requestParams));

        byte[] data = BlockTeaCipher.encrypt(tempData.getBytes(), MainActivity.getProtocolKey(AppConfig.serverIp, 32).getBytes());
        data = android.util.Base64.encode(data,android.util.Base64.DEFAULT);

        encryptedParams.a("data", new String(data));
        LogUtil.logWarn("HttpUtil", a_2.a(false, url, encryptedParams));
        client.a(url, encryptedParams, responseHandler);
    }
}
