/*
 * Builds and sends the account requests of the app: sign-up and its verification codes, password
 * recovery and reset, profile reads and edits, following, follower lists and logout. Each method
 * fills a RequestParams with form fields and hands it to HttpUtil.postRequest with the caller's
 * JsonHttpResponseHandler, so the method returns at once and the result arrives later in that
 * handler. Calls that act for the signed-in user read the token and uid from ServerConfig at call
 * time, so they only carry a session once ServerConfig holds one. The methods share no state
 * besides the URL fields, and they can be called in any order.
 */
package com.solnelix.lor.dao;

import android.net.Uri;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.solnelix.lor.AppConfig;
import com.solnelix.lor.MyApp;
import com.solnelix.lor.utils.HttpUtil;
import com.solnelix.lor.utils.LogUtils;
import com.solnelix.lor.utils.ServerConfig;

/**
 * app端接口
 */
public class AccountApi {

    /**
     * These fields are set once, when the class loads, from whatever AppConfig.currentServerUrl
     * holds then. Each method sets its own field again from the current value before posting, so a
     * server change made later is still used.
     */
    private static String registerVerifyUrl = AppConfig.currentServerUrl + "?a=registerverify&m=Verify";
    private static String findPwdUrl = AppConfig.currentServerUrl + "?a=findpwd&m=Verify";
    private static String registerUrl = AppConfig.currentServerUrl + "?a=doreg&m=Register&g=User";
    private static String editUserInfoUrl = AppConfig.currentServerUrl + "?a=edituserinfo&m=Index&g=User";
    private static String registerVerifyConfirmUrl = AppConfig.currentServerUrl + "?a=doregverify&m=Verify";
    private static String findPwdVerifyUrl = AppConfig.currentServerUrl + "?a=findpwdverify&m=Verify";
    private static String resetPwdUrl = AppConfig.currentServerUrl + "?a=resetpwd&m=Verify";
    private static String getUserInfoUrl = AppConfig.currentServerUrl + "?a=getuserinfo&m=Index&g=User";
    private static String attentionUrl = AppConfig.currentServerUrl + "?a=attention&m=Index&g=User";
    private static String followFansListUrl = AppConfig.currentServerUrl + "?a=get_follow_fans_list&m=Index&g=User";
    private static String logoutUrl = AppConfig.currentServerUrl + "?a=logout&m=Login&g=User";
    private static String checkAccountUrl = AppConfig.currentServerUrl + "?a=checkaccount&m=Register&g=User";
    private static String registerSrcUrl = AppConfig.currentServerUrl + "?a=registersrc&m=Register&g=User";


    /**
     * 检查账号
     */
    public static void checkAccount(int fromId, String account, String thirdToken, JsonHttpResponseHandler handler){
        // The URL is rebuilt here rather than taken from the load-time value. If this line were
        // removed, a server switch made after the class loaded would be missed.
        checkAccountUrl = AppConfig.currentServerUrl + "?a=checkaccount&m=Register&g=User";

        RequestParams params = new RequestParams();
        params.put("fromId", fromId);
        params.put("account", account);
        // The thirdToken argument is sent under the key thirdUserId, and only when it isn't null.
        // A null leaves the key out, so the request carries just fromId and account.
        if(thirdToken != null){
            params.put("thirdUserId", thirdToken);
        }

        HttpUtil.postRequest(checkAccountUrl, params, handler);
    }

    /**
     * 获取app注册来源
     *
     * @param handler
     */
    public static void registerSource(JsonHttpResponseHandler handler){
        // Nothing is added to the params, so the request is an empty POST to this URL.
        registerSrcUrl = AppConfig.currentServerUrl + "?a=registersrc&m=Register&g=User";

        RequestParams params = new RequestParams();

        HttpUtil.postRequest(registerSrcUrl, params, handler);
    }

    /**
     * 获取用户信息
     *
     * @param askForUserId
     * @param handler
     */
    public static void getUserInfo(String askForUserId, JsonHttpResponseHandler handler) {
        // [token] 用户token [userId] 登录用户ID
        // [askForUserId] 想要查看详情的用户ID
        LogUtils.logError("AccountDao", "getuserinfoIndexUser");

        getUserInfoUrl = AppConfig.currentServerUrl + "?a=getuserinfo&m=Index&g=User";

        RequestParams params = new RequestParams();

        // The token and userId identify who is asking, and askForUserId names the profile being
        // looked up.
        params.put("token", ServerConfig.getToken());
        params.put("userId", ServerConfig.getUid());
        params.put("askForUserId", askForUserId);

        HttpUtil.postRequest(getUserInfoUrl, params, handler);
    }

    /**
     * 获取粉丝和关注列表
     *
     * @param askForUserId
     * @param action
     * @param offset
     * @param len
     * @param dataTimestamp
     * @param handler
     */
    public static void getFollowFansList(String askForUserId, String action,
            int offset, int len, long dataTimestamp,
            JsonHttpResponseHandler handler) {
        // The offset, len and dataTimestamp values are passed through unchecked. Any paging bounds
        // are left to the server.
        followFansListUrl = AppConfig.currentServerUrl
                + "?a=get_follow_fans_list&m=Index&g=User";

        RequestParams params = new RequestParams();

        params.put("token", ServerConfig.getToken());

        params.put("userId", ServerConfig.getUid());

        params.put("askForUserId", askForUserId);

        params.put("action", action);

        params.put("offset", offset);

        params.put("len", len);

        params.put("dataTimestamp", dataTimestamp);

        HttpUtil.postRequest(followFansListUrl, params, handler);
    }

    /**
     * 找回密码.
     *
     * @param account
     * @param verify
     * @param isNew
     * @param handler
     */
    public static void findPasswordVerify(String account, String verify,
            int isNew, JsonHttpResponseHandler handler) {

        findPwdVerifyUrl = AppConfig.currentServerUrl
                + "?a=findpwdverify&m=Verify";

        RequestParams params = new RequestParams();

        params.put("account", account);
        params.put("verify", verify);
        // isNew is sent as an int under the lower-case key isnew, the same way
        // registerVerifyConfirm sends it.
        params.put("isnew", isNew);

        HttpUtil.postRequest(findPwdVerifyUrl, params, handler);
    }

    /**
     * 注册.
     *
     * @param account
     * @param verify
     * @param fromId
     * @param thirdUserId
     * @param thirdToken
     * @param expiration
     * @param handler
     */
    public static void register(String account, String verify, int fromId,
            String thirdUserId, String thirdToken, long expiration,
            JsonHttpResponseHandler handler) {

        registerUrl = AppConfig.currentServerUrl + "?a=doreg&m=Register&g=User";

        RequestParams params = new RequestParams();

        params.put("account", account);
        // The verify argument goes out under the key password. This request sends no separate
        // verification code.
        params.put("password", verify);

        // 手机IMEI号
        params.put("phoneimei", MyApp.getInstance().deviceId);
        // 手机系统版本
        params.put("phonesys", MyApp.getInstance().osVersion);
        // 手机类型
        params.put("phonetype", MyApp.getInstance().deviceModel);
        // 版本号
        params.put("version", MyApp.getInstance().versionName);

        params.put("fromId", fromId);

        // 第三方系统返回的userid
        params.put("thirdUserId", thirdUserId);

        params.put("thirdToken", thirdToken);

        // 第三方token 有效期时间戳
        params.put("expiration", expiration);


        // platform is a fixed 2, and build takes the numeric version code from MyApp.
        params.put("platform", 2);
        params.put("build", MyApp.versionCode);

        HttpUtil.postRequest(registerUrl, params, handler);
    }

    /**
     * 关注.
     *
     * @param targetUserId
     * @param targetAction
     * @param handler
     */
    public static void attention(String targetUserId, String targetAction, JsonHttpResponseHandler handler) {

        // This posts the signed-in user's credentials together with the target user and the action
        // string, which the server gets unchanged.
        attentionUrl = AppConfig.currentServerUrl + "?a=attention&m=Index&g=User";

        RequestParams params = new RequestParams();

        // 登陆者id
        params.put("token", ServerConfig.getToken());
        params.put("userId", ServerConfig.getUid());
        params.put("targetUserId", targetUserId);
        params.put("action", targetAction);

        HttpUtil.postRequest(attentionUrl, params, handler);
    }

    /**
     * 编辑个人资料.
     */
    public static void editUserInfo(String nickName, String sex, String mail,
            String birthday, String qq, String weibo, String weixin,
            String mobile, String address, String introduction,
            String avatarKey, JsonHttpResponseHandler handler) {

        editUserInfoUrl = AppConfig.currentServerUrl
                + "?a=edituserinfo&m=Index&g=User";

        RequestParams params = new RequestParams();

        params.put("token", ServerConfig.getToken());
        params.put("userId", ServerConfig.getUid());
        params.put("nickName", nickName);
        params.put("sex", sex);
        params.put("mail", mail);
        params.put("birthday", birthday);
        params.put("QQ", qq);
        params.put("weibo", weibo);
        params.put("weixin", weixin);
        params.put("mobile", mobile);
        params.put("address", address);

        // A null introduction leaves the key out. Otherwise Uri.encode percent-encodes it, so "a
        // b" is sent as "a%20b". If encoding throws, the stack trace is printed and the request
        // still goes out without an introduction.
        if (introduction != null) {
            try {
                params.put("introduction", Uri.encode(introduction));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        params.put("avatarKey", avatarKey);

        /** 追加的参数 */
        // 手机IMEI号
        params.put("phoneimei", MyApp.deviceId);
        // 手机系统版本
        params.put("phonesys", MyApp.osVersion);
        // 手机类型
        params.put("phonetype", MyApp.deviceModel);
        // 版本号
        params.put("version", MyApp.versionName);

        HttpUtil.postRequest(editUserInfoUrl, params, handler);
    }

    /**
     * 密码重置
     */
    public static void resetPassword(String token, String userId,
            String newPwd, String oldPwd, boolean isReset,
            JsonHttpResponseHandler handler) {

        resetPwdUrl = AppConfig.currentServerUrl + "?a=resetpwd&m=Verify";

        RequestParams params = new RequestParams();

        // Unlike the other calls, the token and userId come from the caller and not from
        // ServerConfig, so this works with credentials that aren't the stored session.
        params.put("token", token);
        params.put("userId", userId);
        params.put("password", newPwd);
        params.put("oldPassword", oldPwd);
        // isReset is boxed into a Boolean before being added to the params.
        params.put("isReset", Boolean.valueOf(isReset));

        HttpUtil.postRequest(resetPwdUrl, params, handler);
    }

    /**
     * Only the stored token and userId are posted. Nothing local, such as the values in
     * ServerConfig, is cleared here.
     */
    public static void logout(JsonHttpResponseHandler handler) {

        logoutUrl = AppConfig.currentServerUrl + "?a=logout&m=Login&g=User";

        RequestParams params = new RequestParams();

        params.put("token", ServerConfig.getToken());
        params.put("userId", ServerConfig.getUid());

        HttpUtil.postRequest(logoutUrl, params, handler);
    }

    /**
     * 注册-发送验证码.
     *
     * @param account
     * @param handler
     */
    public static void registerVerify(String account, JsonHttpResponseHandler handler) {
        registerVerifyUrl = AppConfig.currentServerUrl
                + "?a=registerverify&m=Verify";

        RequestParams params = new RequestParams();

        // The account is the only field sent, and findPassword sends the same field to its own
        // URL.
        params.put("account", account);

        HttpUtil.postRequest(registerVerifyUrl, params, handler);
    }

    /**
     * 注册-校验验证码.
     *
     * @param account
     * @param verify
     * @param isNew
     * @param handler
     */
    public static void registerVerifyConfirm(String account, String verify,
            int isNew, JsonHttpResponseHandler handler) {

        // The params match findPasswordVerify exactly (account, verify, isnew); only the target
        // URL differs.
        registerVerifyConfirmUrl = AppConfig.currentServerUrl + "?a=doregverify&m=Verify";

        RequestParams params = new RequestParams();

        params.put("account", account);
        params.put("verify", verify);
        params.put("isnew", isNew);

        HttpUtil.postRequest(registerVerifyConfirmUrl, params, handler);
    }

    /**
     * 发送验证码.
     * @param account
     * @param handler
     */
    public static void findPassword(String account, JsonHttpResponseHandler handler) {
        findPwdUrl = AppConfig.currentServerUrl + "?a=findpwd&m=Verify";

        RequestParams params = new RequestParams();

        params.put("account", account);

        HttpUtil.postRequest(findPwdUrl, params, handler);
    }
}
