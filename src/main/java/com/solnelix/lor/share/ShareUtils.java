/*
 * Static entry points for sharing and third-party login. shareTo shows a SharePopup, whose share
 * callbacks later call sendShare to report a finished share to the server. shareQQ, shareWeixin
 * and shareSina clear that platform's saved authorization and start a new one on the
 * "com.umeng.login" service. Their listeners then fetch the profile and end in bindThirdParty.
 */
package com.solnelix.lor.share;

import android.app.Activity;
import android.content.Context;

import com.solnelix.lor.bean.MediaItemBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.utils.PreferenceStore;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareUtils {

    /**
     * Built once at class load from PreferenceStore.getDomainName(). A domain saved later is not
     * picked up unless these public fields are reassigned.
     */
    public static String musicShareUrl = PreferenceStore.getDomainName() + "?a=share&m=Music&workId=";
    public static String albumShareUrl = PreferenceStore.getDomainName() + "?a=shareAlbum&m=Music&workId=";
    public static String battleShareUrl = PreferenceStore.getDomainName() + "?g=Home&m=Battle&a=share&workId=";

    /**
     * The first argument is fixed at 1, and the reply goes to EmptyResponseHandler, so the result
     * is never checked.
     */
    public static void recordShare(int shareType) {
        ApiRequests.getAppCount(1, shareType, new EmptyResponseHandler());
    }

    /**
     * shareType values used by the callbacks: 1 for Sina, 2 for Weixin, 3 for QQ, 4 for Weixin
     * circle and 5 for QZone.
     */
    public static void sendShare(String id, int shareType, MediaItemBean data) {
        ShareRequestCallback requestCallback = new ShareRequestCallback(id);
        // For count 2 the remark is sent in place of the id; for example, id "10" with remark
        // "abc" sends "abc", while the callback still posts "10".
        if (data.getCount() == 2) {
            ApiRequests.shareOpusToPlatform(data.getRemark(), shareType, data.getCount(), requestCallback);
        } else {
            ApiRequests.shareOpusToPlatform(id, shareType, data.getCount(), requestCallback);
        }
    }

    // -----分享第三方应用-----//
    public static void shareTo(Activity activity, MediaItemBean data) {
        // Each call builds a new popup.
        SharePopup sharePopup = new SharePopup(activity);
        sharePopup.show(data);

    }

    /************************************************************************************
     *
     * 授权
     *
     ************************************************************************************/

    public static void shareQQ(Activity activity) {
        // All three authorization methods ask for the same service name, so each uses the service
        // registered under "com.umeng.login".
        final com.umeng.socialize.controller.UMSocialService mController = com.umeng.socialize.controller.UMServiceFactory
                .getUMSocialService("com.umeng.login");

        // Clears any saved QQ authorization before the new verify; null gives no listener for the
        // delete's result. QQ clears first and then registers the handler, while Weixin registers
        // first.
        mController.deleteOauth((Context) activity, SHARE_MEDIA.QQ, (com.umeng.socialize.controller.listener.SocializeListeners.SocializeClientListener) null);
        // 添加QQ平台
        new com.umeng.socialize.sso.UMQQSsoHandler(activity,
                "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY").addToSocialSDK();
        // The listener gets the controller so it can fetch the QQ profile on the same service once
        // authorization completes.
        mController.doOauthVerify(activity, SHARE_MEDIA.QQ,
                new QQAuthListener(mController, activity));
    }

    /**
     * 微信授权
     */
    public static void shareWeixin(Context context) {
        final com.umeng.socialize.controller.UMSocialService mController = com.umeng.socialize.controller.UMServiceFactory
                .getUMSocialService("com.umeng.login");
        // 添加微信平台
        new com.umeng.socialize.weixin.controller.UMWXHandler(context,
                "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET").addToSocialSDK();
        mController.deleteOauth(context, SHARE_MEDIA.WEIXIN, (com.umeng.socialize.controller.listener.SocializeListeners.SocializeClientListener) null);
        mController.doOauthVerify(context, SHARE_MEDIA.WEIXIN,
                new WeixinAuthListener(mController, context));
    }

    /**
     * 新浪授权
     */
    public static void shareSina(Context context) {
        final com.umeng.socialize.controller.UMSocialService mController = com.umeng.socialize.controller.UMServiceFactory
                .getUMSocialService("com.umeng.login");
        mController.deleteOauth(context, SHARE_MEDIA.SINA, (com.umeng.socialize.controller.listener.SocializeListeners.SocializeClientListener) null);
        // Unlike QQ and Weixin, no platform handler is registered here before the verify.
        mController.doOauthVerify(context, SHARE_MEDIA.SINA,
                new SinaAuthListener(mController, context));
    }

    /**
     * 绑定第三方账号，type 为 0 时绑定，为 1 时解除绑定
     */
    public static void bindThirdParty(Context context, String uid, int platForm, int type) {
        // The second argument is always null. BindResultHandler gets the same type, so its toast
        // matches the action.
        ApiRequests.bindAccount(uid, null, type, platForm,
                new BindResultHandler(type));
    }

}
