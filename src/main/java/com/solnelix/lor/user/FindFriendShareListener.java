/*
 * Reports a share posted from FindFriendActivity, exactly as FindFriendShareCallback does. A 200
 * code is recorded with ShareUtils.recordShare(4), 40000 is passed over without a message, and any
 * other code shows a failure toast with the code.
 */
package com.solnelix.lor.user;

import com.solnelix.lor.share.ShareUtils;
import com.solnelix.lor.utils.ToastUtil;

class FindFriendShareListener implements com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener {

    final FindFriendActivity activity;
    FindFriendShareListener(FindFriendActivity findFriendActivity) {
        this.activity = findFriendActivity;
    }
    
    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(com.umeng.socialize.bean.SHARE_MEDIA platform, int code, com.umeng.socialize.bean.SocializeEntity entity) {
        
        if (code == 200) {
            ShareUtils.recordShare(4);
        }else if(code!= 40000){
            ToastUtil.showShortToast("分享失败 : error code : " + code);
        }
    }
}
