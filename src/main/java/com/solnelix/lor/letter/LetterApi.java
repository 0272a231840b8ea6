package com.solnelix.lor.letter;

import android.net.Uri;

import com.b.a.a.ag;
import com.b.a.a.r;
import com.solnelix.lor.AppConfig;
import com.solnelix.lor.utils.HttpUtil;
import com.solnelix.lor.utils.PreferenceStore;

/**
 * Static wrappers for the letter endpoints. Every request sends the stored token and uid along
 * with its own fields.
 */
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
    public static void readMessages(int timeStamp, r handler) {

        // The URL is rebuilt on every call so that a change to AppConfig.currentServerUrl applies.
        // The static initial values are fixed when the class loads.
        readMessageUrl = AppConfig.currentServerUrl
                + "?a=readmsg&m=Message&g=User";
        ag requestParams = new ag();
        requestParams.a("token", PreferenceStore.getToken());
        requestParams.a("userId", PreferenceStore.getUid());
        requestParams.a("timeStamp", timeStamp);
        HttpUtil.postSecure(readMessageUrl, requestParams, handler);
    }

    /**
	 * 设置对方用户的屏蔽状态
	 * @param disturberId	对方用户Id
	 * @param isDisturber	cancel参数
	 * @param handler	结果监听器
	 */
    public static void setUndisturb(String disturberId, int isDisturber,
            r handler) {

        undisturbUrl = AppConfig.currentServerUrl
                + "?a=undisturb&m=Index&g=User";
        ag requestParams = new ag();
        requestParams.a("token", PreferenceStore.getToken());
        requestParams.a("userId", PreferenceStore.getUid());
        requestParams.a("disturber", disturberId);
        // blockUser passes 1 here and unblockUser passes 0.
        requestParams.a("cancel", isDisturber);
        HttpUtil.postSecure(undisturbUrl, requestParams, handler);
    }

    /**
	 * 查询对方用户的基础信息
	 * @param askForUserId	对方用户Id
	 * @param handler	结果监听器
	 */
    public static void getUserInfo(String askForUserId, r handler) {

        userInfoUrl = AppConfig.currentServerUrl
                + "?a=getuserinfobase&m=Index&g=User";
        ag requestParams = new ag();
        requestParams.a("token", PreferenceStore.getToken());
        requestParams.a("userId", PreferenceStore.getUid());
        requestParams.a("askForUserId", askForUserId);
        HttpUtil.postSecure(userInfoUrl, requestParams, handler);
    }

    /**
	 * 发送信息到对方用户
	 * @param sendTo	对方用户Id
	 * @param message	消息实体
	 * @param handler	结果监听器
	 */
    public static void sendMessage(String sendTo, PrivateLetter message,
            r handler) {

        sendMessageUrl = AppConfig.currentServerUrl
                + "?a=sendmsg&m=Message&g=User";
        ag requestParams = new ag();
        
        String content = message.getContent();
        try {

            // Percent-encodes the text, and LetterJsonParser decodes received content with
            // Uri.decode. If encoding throws, the raw text is sent.
            content = Uri.encode(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestParams.a("token", PreferenceStore.getToken());
        requestParams.a("userId", PreferenceStore.getUid());
        requestParams.a("sendTo", sendTo);
        requestParams.a("content", content);
        HttpUtil.postSecure(sendMessageUrl, requestParams, handler);

    }

}
