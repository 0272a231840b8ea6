package com.solnelix.lor.message;

import com.solnelix.lor.AppConfig;
import com.solnelix.lor.utils.HttpUtil;
import com.solnelix.lor.utils.PreferenceStore;

/**
 * Builds message-related requests. Every call posts through HttpUtil.postSecure with the caller's
 * handler.
 */
public class MessageApi {
    /**
     * These initial values use the server URL at class load. Each method rebuilds its own URL
     * before posting.
     */
    private static String urlPraiseList = (AppConfig.currentServerUrl + "?a=getPraiseList&m=Opus");
    private static String urlSystemInform = (AppConfig.currentServerUrl + "?a=getsysteminform&m=Message&g=User");
    private static String urlInform = (AppConfig.currentServerUrl + "?a=inform&m=Message&g=User");
    private static String urlInformList = (AppConfig.currentServerUrl + "?a=getinform&m=Message&g=User");
    private static String urlOpusById = (AppConfig.currentServerUrl + "?a=getopusbyid&m=Music");
    private static String urlDownloadToken = (AppConfig.currentServerUrl + "?a=get_download_token&m=Seven");
    private static String urlPraise = (AppConfig.currentServerUrl + "?a=praise&m=Opus");
    private static String urlUpdateDevice = (AppConfig.currentServerUrl + "?a=updateDevice&m=Index&g=User");
    private static String urlPushLinks = (AppConfig.currentServerUrl + "?a=getPushLinks&m=Index");

    public static void fetchInformList(int offset, int len, int msgType, int timeStamp, Long dataTimestamp, com.loopj.android.http.JsonHttpResponseHandler handler) {
        // Rebuilt on every call so a change to AppConfig.currentServerUrl after class load is
        // picked up.
        urlInformList = AppConfig.currentServerUrl + "?a=getinform&m=Message&g=User";
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        // Token and uid are read from PreferenceStore at call time, so a new login applies to the
        // next request.
        params.put("token", PreferenceStore.getToken());
        params.put("userId", PreferenceStore.getUid());
        params.put("timeStamp", timeStamp);
        params.put("offset", offset);
        params.put("len", len);
        params.put("msgType", msgType);
        params.put("dataTimestamp", dataTimestamp);
        HttpUtil.postSecure(urlInformList, params, handler);
    }

    /**
     * Takes the same paging arguments as fetchInformList but sends no msgType.
     */
    public static void fetchSystemInform(int offset, int len, int timeStamp, Long dataTimestamp, com.loopj.android.http.JsonHttpResponseHandler handler) {
        urlSystemInform = AppConfig.currentServerUrl + "?a=getsysteminform&m=Message&g=User";
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.put("token", PreferenceStore.getToken());
        params.put("userId", PreferenceStore.getUid());
        params.put("timeStamp", timeStamp);
        params.put("dataTimestamp", dataTimestamp);
        params.put("offset", offset);
        params.put("len", len);
        HttpUtil.postSecure(urlSystemInform, params, handler);
    }

    /**
     * Sends only the session fields and the timestamp.
     */
    public static void pollInform(int timeStamp, com.loopj.android.http.JsonHttpResponseHandler handler) {
        urlInform = AppConfig.currentServerUrl + "?a=inform&m=Message&g=User";
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.put("token", PreferenceStore.getToken());
        params.put("userId", PreferenceStore.getUid());
        params.put("timeStamp", timeStamp);
        HttpUtil.postSecure(urlInform, params, handler);
    }

    /**
     * askForUserId is sent separately from userId, which is always the signed-in user.
     */
    public static void fetchPraiseList(String askForUserId, int offset, int len, int type, Long dataTimestamp, com.loopj.android.http.JsonHttpResponseHandler handler) {
        urlPraiseList = AppConfig.currentServerUrl + "?a=getPraiseList&m=Opus";
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.put("token", PreferenceStore.getToken());
        params.put("userId", PreferenceStore.getUid());
        params.put("offset", offset);
        params.put("len", len);
        params.put("type", type);
        params.put("askForUserId", askForUserId);
        params.put("dataTimestamp", dataTimestamp);
        HttpUtil.postSecure(urlPraiseList, params, handler);
    }

    public static void sendPraise(String id, int action, int type, com.loopj.android.http.JsonHttpResponseHandler handler) {
        urlPraise = AppConfig.currentServerUrl + "?a=praise&m=Opus";
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.put("token", PreferenceStore.getToken());
        params.put("userId", PreferenceStore.getUid());
        params.put("id", id);
        params.put("type", type);
        params.put("action", action);
        HttpUtil.postSecure(urlPraise, params, handler);
    }

    /**
     * Sends no token or userId, unlike the session calls.
     */
    public static void fetchPushLinks(String id, com.loopj.android.http.JsonHttpResponseHandler handler) {
        urlPushLinks = AppConfig.currentServerUrl + "?a=getPushLinks&m=Index";
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.put("id", id);
        HttpUtil.postSecure(urlPushLinks, params, handler);
    }

    public static void updateDevice(String registrationId, String deviceToken, com.loopj.android.http.JsonHttpResponseHandler handler) {
        urlUpdateDevice = AppConfig.currentServerUrl + "?a=updateDevice&m=Index&g=User";
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.put("token", PreferenceStore.getToken());
        params.put("userId", PreferenceStore.getUid());
        params.put("registrationId", registrationId);
        // platform and pushPlatform have the same fixed values on every call.
        params.put("platform", 2);
        params.put("deviceToken", deviceToken);
        params.put("pushPlatform", 1);
        HttpUtil.postSecure(urlUpdateDevice, params, handler);
    }

    public static void fetchOpusById(String opusId, com.loopj.android.http.JsonHttpResponseHandler handler) {
        urlOpusById = AppConfig.currentServerUrl + "?a=getopusbyid&m=Music";
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.put("token", PreferenceStore.getToken());
        params.put("userId", PreferenceStore.getUid());
        params.put("opusId", opusId);
        HttpUtil.postSecure(urlOpusById, params, handler);
    }

    /**
     * Also sent without token or userId.
     */
    public static void fetchDownloadToken(String key, String keyType, com.loopj.android.http.JsonHttpResponseHandler handler) {
        urlDownloadToken = AppConfig.currentServerUrl + "?a=get_download_token&m=Seven";
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.put("key", key);
        params.put("keyType", keyType);
        HttpUtil.postSecure(urlDownloadToken, params, handler);
    }
}
