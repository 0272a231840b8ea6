/*
 * Handles the reply to the server-list request HttpUtil.postSecure makes when AppConfig.serverIp
 * is unset, then resumes the post it held back. The reply is JSON with code and data; when code is
 * 1, data is Base64 text encrypted with BlockTeaCipher under MainActivity.getOriginalKey,
 * otherwise data is plain JSON. A ret of 200 stores clientKey in AppConfig.serverIp, passes the
 * list to JsonParseUtils.parseServerIps and calls HttpUtil.postEncryptedData with the held fields;
 * other outcomes report to the caller's onFailure with a null JSON body.
 */
package com.solnelix.lor.utils;

import android.util.Base64;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.solnelix.lor.AppConfig;
import com.solnelix.lor.MainActivity;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class IpListResponseHandler extends TextHttpResponseHandler {

    /**
     * The caller's handler, which receives the final response or any failure from this lookup.
     */
    final JsonHttpResponseHandler callback;
    final  String url;
    final RequestParams encryptedParams;
    final RequestParams requestParams;

    IpListResponseHandler(JsonHttpResponseHandler callback, String url, RequestParams encryptedParams, RequestParams requestParams){
        this.callback = callback;
        this.url = url;
        this.encryptedParams = encryptedParams;
        this.requestParams = requestParams;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        LogUtil.logError("getIpList", responseString.toString());
        try {
            JSONObject response = new JSONObject(responseString);
            int code = response.getInt("code");
            String data = response.getString("data");
            JSONObject ipList = null;
            if (code == 1) {
                byte[] temp = BlockTeaCipher.decrypt(android.util.Base64.decode(data.getBytes(), Base64.DEFAULT), MainActivity.getOriginalKey().getBytes());
                // decrypt yields null when the decrypted trailing length word is out of range;
                // ipList then stays null and the no-data failure is reported.
                if (temp != null) {
                    data = new String(temp);
                    ipList = new JSONObject(data);
                }
            } else {
                ipList = new JSONObject(data);
            }
            if (ipList != null) {
                int ret = ipList.getInt("ret");
                if (ret == 200) {
                    // Set before postEncryptedData runs, since that method builds its encryption
                    // key from serverIp.
                    AppConfig.serverIp = ipList.getString("clientKey");
                    JsonParseUtils.parseServerIps(ipList);
                    // 继续向后请求数据
                    HttpUtil.postEncryptedData(url,encryptedParams,requestParams,callback);
                } else if (ret == 1004) {
                    // ret 1004 cancels every request on the shared client and does not call the
                    // caller's handler.
                    HttpUtil.client.cancelAllRequests(true);
                } else {
                    callback.onFailure(statusCode, headers, new Exception("getIpList ret=" + ret), (JSONObject) null);
                }
            } else {
                callback.onFailure(statusCode, headers, new Exception("getIpList no data"), (JSONObject) null);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(statusCode, headers, e, (JSONObject) null);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        LogUtil.logError("getIpList", "获取ip失败");
        callback.onFailure(statusCode, headers, throwable, (JSONObject) null);
    }
}
