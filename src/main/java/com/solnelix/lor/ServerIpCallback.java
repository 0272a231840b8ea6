/*
 * Handles the reply that supplies server data for MainActivity; mode names the source that was
 * queried: the domain-name key, the IP key, "local" or "local_fail". On success, the "data" field
 * is decrypted when code is 1, or parsed directly otherwise, and then passed to
 * handleServerResponse. After a successful "local" fetch, the stored connection flag flips between
 * the IP key and the domain-name key. On failure, it moves currentServerUrl to the next source,
 * retries through onKeywordSearch and caches an ErrorRecord. A JSONException during success
 * handling, including a failed decrypt, goes to onFailure, so the same fallback chain runs.
 */
package com.solnelix.lor;

import android.util.Base64;

import com.loopj.android.http.TextHttpResponseHandler;
import com.solnelix.lor.error.ErrorCodes;
import com.solnelix.lor.error.ErrorRecord;
import com.solnelix.lor.error.ErrorReporter;
import com.solnelix.lor.error.NetworkType;
import com.solnelix.lor.utils.BlockTeaCipher;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PreferenceStore;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ServerIpCallback extends TextHttpResponseHandler {

    final MainActivity activity;
    final String mode;

    ServerIpCallback(MainActivity activity, String mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onFailure(int i, Header[] bs, String s, Throwable throwable) {
        // fall back to the other address source, then to the built-in server
        if (mode.equals(ErrorReporter.domainNameKey)){
            AppConfig.currentServerUrl = PreferenceStore
                    .getIp();
            activity.onKeywordSearch("local");
        }else if (mode.equals(ErrorReporter.ipKey)){
            AppConfig.currentServerUrl = PreferenceStore
                    .getDomainName();
            activity.onKeywordSearch("local");
        }else if (mode.equals("local")){
            AppConfig.currentServerUrl = "http://www.appserver.example/appservices/index.php";
            activity.onKeywordSearch("local_fail");
        }
        // The connection type is CODE_3 when the stored flag equals the literal "domain_name", and
        // CODE_2 for any other value.
        int connType = 0;
        if (PreferenceStore.getConnFlags().equals("domain_name")){
            connType = ErrorCodes.CODE_3;
        }else {
            connType = ErrorCodes.CODE_2;
        }
        // The record combines CODE_1, the connection type, the current network type and a message
        // carrying the HTTP status code.
        ErrorRecord ee = new ErrorRecord(ErrorCodes.CODE_1,connType,NetworkType.getNetworkType(MyApp.getInstance()),"获取服务器Ip失败" + ":"+"statusCode:"+i);
        // Caching errors are caught so a reporting problem cannot escape the response callback.
        try{
            ErrorReporter.getInstance().cacheError(ee);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        LogUtil.logError("MainActivity", content);
        try {
            JSONObject jsonObject = new JSONObject(content);
            int code = jsonObject.getInt("code");
            JSONObject data = null;
            // "data" is always read as a string; code decides whether it is encrypted text or
            // plain JSON.
            String encodeCrypteString = jsonObject.getString("data");
            // code 1: data is Base64 encoded and encrypted
            if (code == 1) {
                // The text is Base64-decoded, then decrypted with BlockTeaCipher using the bytes
                // of MainActivity.getOriginalKey(); a null result is treated as a parse failure.
                byte[] decodeBuffer = Base64.decode(encodeCrypteString.getBytes(), Base64.DEFAULT);
                byte[] decryptBuffer = BlockTeaCipher.decrypt(decodeBuffer,
                        MainActivity.getOriginalKey().getBytes());
                if (decryptBuffer != null) {
                    // The bytes are turned into text with the platform default charset before JSON
                    // parsing.
                    String encryString = new String(decryptBuffer);
                    data = new JSONObject(encryString);
                    activity.handleServerResponse(data);
                } else {
                    throw new JSONException("decrypt returned no data");
                }
            } else {
                data = new JSONObject(encodeCrypteString);
                activity.handleServerResponse(data);
            }
            // Only a successful "local" fetch toggles the flag; a flag holding neither key is left
            // unchanged.
            if (mode.equals("local")){
                if (ErrorReporter.domainNameKey.equals(PreferenceStore
                        .getConnFlags())){
                    PreferenceStore.setConnFlags(ErrorReporter.ipKey);
                }else if (ErrorReporter.ipKey.equals(PreferenceStore.getConnFlags())){
                    PreferenceStore.setConnFlags(ErrorReporter.domainNameKey);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // statusCode here is the successful HTTP status, so the cached record shows, for
            // example, "statusCode:200" even though the body failed.
            onFailure(statusCode, headers, content, e);
        }
    }

}
