/*
 * Reports the outcome of the Sina post sent by FindFriendAdapter.authorizeSina. Code 200 is
 * recorded through ShareUtils.recordShare(1), 40000 passes without a message, and any other code
 * shows a failure toast with the code.
 */
package com.solnelix.lor.user;

import com.solnelix.lor.share.ShareUtils;
import com.solnelix.lor.utils.ToastUtil;

class SinaShareCallback implements com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener {

    final FindFriendAdapter adapter;
    SinaShareCallback(FindFriendAdapter findFriendAdapter) {
        this.adapter = findFriendAdapter;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(com.umeng.socialize.bean.SHARE_MEDIA platform, int code, com.umeng.socialize.bean.SocializeEntity entity) {
    
        if (code == 200) {
            ShareUtils.recordShare(1);
        } else if(code!= 40000){
            ToastUtil.showShortToast("分享失败 : error code : " + code);
        }
    }
}
