/*
 * Sends album requests to the server: fetch, upload and delete. Each method builds a POST form
 * with the stored token and user id plus its own payload. It then hands the form to
 * HttpUtil.postSecure along with the caller's handler, which receives the response.
 */
package com.solnelix.lor.photoalbum;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.solnelix.lor.AppConfig;
import com.solnelix.lor.utils.HttpUtil;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PreferenceStore;

import org.json.JSONArray;

public class AlbumDao {

    /**
     * These initial values are overwritten on each call, so each one holds the URL last used.
     */
    private static String searchUrl = AppConfig.currentServerUrl + "?a=getPhoto&m=Message&g=User";
    private static String uploadUrl = AppConfig.currentServerUrl + "?a=uploadPhoto&m=Message&g=User";
    private static String deleteUrl = AppConfig.currentServerUrl + "?a=delPhoto&m=Message&g=User";

    public static void fetchPhotos(String askForUserId, JsonHttpResponseHandler handler) {

        // Rebuilding the URL at call time picks up the current AppConfig.currentServerUrl, not the
        // value captured when the class was loaded.
        searchUrl = AppConfig.currentServerUrl + "?a=getPhoto&m=Message&g=User";

        RequestParams params = new RequestParams();

        params.put("token", PreferenceStore.getToken());
        params.put("userId", PreferenceStore.getUid());
        // askForUserId names whose album is read, while userId is always the stored user id of
        // this app.
        params.put("askForUserId", askForUserId);

        HttpUtil.postSecure(searchUrl, params, handler);
    }

    public static void uploadPhotos(JSONArray photos, JsonHttpResponseHandler handler) {
        uploadUrl = AppConfig.currentServerUrl + "?a=uploadPhoto&m=Message&g=User";

        RequestParams params = new RequestParams();

        params.put("token", PreferenceStore.getToken());
        params.put("userId", PreferenceStore.getUid());
        params.put("photos", photos);

        // The full photo payload is written to the log at warn level before sending.
        LogUtil.logWarn("AlbumDao", " photos : " + photos.toString());

        HttpUtil.postSecure(uploadUrl, params, handler);
    }

    public static void deletePhotos(JSONArray photos, JsonHttpResponseHandler handler) {
        deleteUrl = AppConfig.currentServerUrl + "?a=delPhoto&m=Message&g=User";

        RequestParams params = new RequestParams();

        params.put("token", PreferenceStore.getToken());
        params.put("userId", PreferenceStore.getUid());
        params.put("photos", photos);

        HttpUtil.postSecure(deleteUrl, params, handler);
    }
}
