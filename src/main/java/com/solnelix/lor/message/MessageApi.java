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

    public static void fetchInformList(int offset, int len, int msgType, int timeStamp, Long dataTimestamp, com.b.a.a.r handler) {
        // Rebuilt on every call so a change to AppConfig.currentServerUrl after class load is
        // picked up.
        urlInformList = AppConfig.currentServerUrl + "?a=getinform&m=Message&g=User";
        com.b.a.a.ag params = new com.b.a.a.ag();
        // Token and uid are read from PreferenceStore at call time, so a new login applies to the
        // next request.
        params.a("token", PreferenceStore.getToken());
        params.a("userId", PreferenceStore.getUid());
        params.a("timeStamp", timeStamp);
        params.a("offset", offset);
        params.a("len", len);
        params.a("msgType", msgType);
        params.a("dataTimestamp", dataTimestamp);
        HttpUtil.postSecure(urlInformList, params, handler);
    }

    /**
     * Takes the same paging arguments as fetchInformList but sends no msgType.
     */
    public static void fetchSystemInform(int offset, int len, int timeStamp, Long dataTimestamp, com.b.a.a.r handler) {
        urlSystemInform = AppConfig.currentServerUrl + "?a=getsysteminform&m=Message&g=User";
        com.b.a.a.ag params = new com.b.a.a.ag();
        params.a("token", PreferenceStore.getToken());
        params.a("userId", PreferenceStore.getUid());
        params.a("timeStamp", timeStamp);
        params.a("dataTimestamp", dataTimestamp);
        params.a("offset", offset);
        params.a("len", len);
        HttpUtil.postSecure(urlSystemInform, params, handler);
    }

    /**
     * Sends only the session fields and the timestamp.
     */
    public static void pollInform(int timeStamp, com.b.a.a.r handler) {
        urlInform = AppConfig.currentServerUrl + "?a=inform&m=Message&g=User";
        com.b.a.a.ag params = new com.b.a.a.ag();
        params.a("token", PreferenceStore.getToken());
        params.a("userId", PreferenceStore.getUid());
        params.a("timeStamp", timeStamp);
        HttpUtil.postSecure(urlInform, params, handler);
    }

    /**
     * askForUserId is sent separately from userId, which is always the signed-in user.
     */
    public static void fetchPraiseList(String askForUserId, int offset, int len, int type, Long dataTimestamp, com.b.a.a.r handler) {
        urlPraiseList = AppConfig.currentServerUrl + "?a=getPraiseList&m=Opus";
        com.b.a.a.ag params = new com.b.a.a.ag();
        params.a("token", PreferenceStore.getToken());
        params.a("userId", PreferenceStore.getUid());
        params.a("offset", offset);
        params.a("len", len);
        params.a("type", type);
        params.a("askForUserId", askForUserId);
        params.a("dataTimestamp", dataTimestamp);
        HttpUtil.postSecure(urlPraiseList, params, handler);
    }

    public static void sendPraise(String id, int action, int type, com.b.a.a.r handler) {
        urlPraise = AppConfig.currentServerUrl + "?a=praise&m=Opus";
        com.b.a.a.ag params = new com.b.a.a.ag();
        params.a("token", PreferenceStore.getToken());
        params.a("userId", PreferenceStore.getUid());
        params.a("id", id);
        params.a("type", type);
        params.a("action", action);
        HttpUtil.postSecure(urlPraise, params, handler);
    }

    /**
     * Sends no token or userId, unlike the session calls.
     */
    public static void fetchPushLinks(String id, com.b.a.a.r handler) {
        urlPushLinks = AppConfig.currentServerUrl + "?a=getPushLinks&m=Index";
        com.b.a.a.ag params = new com.b.a.a.ag();
        params.a("id", id);
        HttpUtil.postSecure(urlPushLinks, params, handler);
    }

    public static void updateDevice(String registrationId, String deviceToken, com.b.a.a.r handler) {
        urlUpdateDevice = AppConfig.currentServerUrl + "?a=updateDevice&m=Index&g=User";
        com.b.a.a.ag params = new com.b.a.a.ag();
        params.a("token", PreferenceStore.getToken());
        params.a("userId", PreferenceStore.getUid());
        params.a("registrationId", registrationId);
        // platform and pushPlatform have the same fixed values on every call.
        params.a("platform", 2);
        params.a("deviceToken", deviceToken);
        params.a("pushPlatform", 1);
        HttpUtil.postSecure(urlUpdateDevice, params, handler);
    }

    public static void fetchOpusById(String opusId, com.b.a.a.r handler) {
        urlOpusById = AppConfig.currentServerUrl + "?a=getopusbyid&m=Music";
        com.b.a.a.ag params = new com.b.a.a.ag();
        params.a("token", PreferenceStore.getToken());
        params.a("userId", PreferenceStore.getUid());
        params.a("opusId", opusId);
        HttpUtil.postSecure(urlOpusById, params, handler);
    }

    /**
     * Also sent without token or userId.
     */
    public static void fetchDownloadToken(String key, String keyType, com.b.a.a.r handler) {
        urlDownloadToken = AppConfig.currentServerUrl + "?a=get_download_token&m=Seven";
        com.b.a.a.ag params = new com.b.a.a.ag();
        params.a("key", key);
        params.a("keyType", keyType);
        HttpUtil.postSecure(urlDownloadToken, params, handler);
    }
}
