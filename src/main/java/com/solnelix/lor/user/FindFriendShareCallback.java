/*
 * Receives the result of a share posted from FindFriendActivity. Code 200 is recorded through
 * ShareUtils.recordShare(4), code 40000 is passed over silently, and any other code shows a
 * failure toast that includes the code. onStart does nothing.
 */
package com.solnelix.lor.user;

import com.solnelix.lor.share.ShareUtils;
import com.solnelix.lor.utils.ToastUtil;

class FindFriendShareCallback implements com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener {

    final FindFriendActivity activity;
    FindFriendShareCallback(FindFriendActivity findFriendActivity) {
        this.activity = findFriendActivity;
    }

    @Override
    public void onStart() {
        
    }

    @Override
    public void onComplete(com.umeng.socialize.bean.SHARE_MEDIA platform, int code,
            com.umeng.socialize.bean.SocializeEntity entity) {
        
        if (code == 200) {
            ShareUtils.recordShare(4);
        }else if(code!= 40000){
            ToastUtil.showShortToast("分享失败 : error code : " + code);
        }
    }
}
