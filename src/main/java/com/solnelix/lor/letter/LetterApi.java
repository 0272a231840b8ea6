/*
 * Sends the four private-letter requests to the app server: read messages since a timestamp, set
 * the partner's block flag, fetch the partner's basic info, and send a message. Each method
 * rebuilds its URL, fills form parameters with the stored token and uid plus its own values, and
 * posts through HttpUtil.postSecure, which hands the reply to the caller's JSON handler. Nothing
 * is returned, so results arrive only through that handler.
 */
package com.solnelix.lor.letter;

import android.net.Uri;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.solnelix.lor.AppConfig;
import com.solnelix.lor.utils.HttpUtil;
import com.solnelix.lor.utils.PreferenceStore;

public class LetterApi {

    private static String sendMessageUrl = AppConfig.currentServerUrl
            + "?a=sendmsg&m=Message&g=User";
    private static String readMessageUrl = AppConfig.currentServerUrl	
            + "?a=readmsg&m=Message&g=User";

    private static String userInfoUrl = AppConfig.currentServerUrl
            + "?a=getuserinfobase&m=Index&g=User";
    
    private static String undisturbUrl = AppConfig.currentServerUrl
            + "?a=undisturb&m=Index&g=User";

    /**
     * 读取私信
	 * @param timeStamp	时间戳
     * @param handler	结果监听器
     */
    public static void readMessages(int timeStamp, JsonHttpResponseHandler handler) {

        // Rebuilt on every call so the request follows the value AppConfig.currentServerUrl holds
        // now, not the one seen when the class loaded; the other three methods do the same.
        readMessageUrl = AppConfig.currentServerUrl
                + "?a=readmsg&m=Message&g=User";
        RequestParams requestParams = new RequestParams();
        // Every request carries the stored token and uid to identify the sender.
        requestParams.put("token", PreferenceStore.getToken());
        requestParams.put("userId", PreferenceStore.getUid());
        requestParams.put("timeStamp", timeStamp);
        HttpUtil.postSecure(readMessageUrl, requestParams, handler);
    }

    /**
	 * 设置对方用户的屏蔽状态
	 * @param disturberId	对方用户Id
	 * @param isDisturber	cancel参数
	 * @param handler	结果监听器
	 */
    public static void setUndisturb(String disturberId, int isDisturber,
            JsonHttpResponseHandler handler) {

        undisturbUrl = AppConfig.currentServerUrl
                + "?a=undisturb&m=Index&g=User";
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", PreferenceStore.getToken());
        requestParams.put("userId", PreferenceStore.getUid());
        requestParams.put("disturber", disturberId);
        // Sent as cancel: blockUser passes 1 and unblockUser passes 0.
        requestParams.put("cancel", isDisturber);
        HttpUtil.postSecure(undisturbUrl, requestParams, handler);
    }

    /**
	 * 查询对方用户的基础信息
	 * @param askForUserId	对方用户Id
	 * @param handler	结果监听器
	 */
    public static void getUserInfo(String askForUserId, JsonHttpResponseHandler handler) {

        userInfoUrl = AppConfig.currentServerUrl
                + "?a=getuserinfobase&m=Index&g=User";
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", PreferenceStore.getToken());
        requestParams.put("userId", PreferenceStore.getUid());
        // askForUserId names the user being looked up, while userId is still the caller.
        requestParams.put("askForUserId", askForUserId);
        HttpUtil.postSecure(userInfoUrl, requestParams, handler);
    }

    /**
	 * 发送信息到对方用户
	 * @param sendTo	对方用户Id
	 * @param message	消息实体
	 * @param handler	结果监听器
	 */
    public static void sendMessage(String sendTo, PrivateLetter message,
            JsonHttpResponseHandler handler) {

        sendMessageUrl = AppConfig.currentServerUrl
                + "?a=sendmsg&m=Message&g=User";
        RequestParams requestParams = new RequestParams();
        
        String content = message.getContent();
        try {

            // URL-encoded before posting, so "a b" becomes "a%20b"; LetterJsonParser decodes
            // message content with Uri.decode.
            content = Uri.encode(content);
        } catch (Exception e) {
            // If encoding fails, the content is sent as it was.
            e.printStackTrace();
        }
        requestParams.put("token", PreferenceStore.getToken());
        requestParams.put("userId", PreferenceStore.getUid());
        requestParams.put("sendTo", sendTo);
        requestParams.put("content", content);
        HttpUtil.postSecure(sendMessageUrl, requestParams, handler);

    }

}
