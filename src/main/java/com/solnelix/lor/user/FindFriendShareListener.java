package com.solnelix.lor.user;

import com.solnelix.lor.share.ShareUtils;
import com.solnelix.lor.utils.ToastUtil;

class FindFriendShareListener implements com.umeng.socialize.b.b.e {

    final FindFriendActivity activity;
    FindFriendShareListener(FindFriendActivity findFriendActivity) {
        this.activity = findFriendActivity;
    }
    
    @Override
    public void a() {

    }

    @Override
    public void a(com.umeng.socialize.bean.SHARE_MEDIA platform, int code, com.umeng.socialize.bean.az entity) {
        
        // 200 records a share of kind 4 and 40000 is passed over silently. Any other code shows a
        // toast with the code.
        if (code == 200) {
            ShareUtils.recordShare(4);
        }else if(code!= 40000){
            ToastUtil.showShortToast("分享失败 : error code : " + code);
        }
    }
}
