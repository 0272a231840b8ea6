/*
 * Finishes the Sina OAuth step that SinaAuthCallback starts when the friend fetch returns -102. It
 * reaches FindFriendActivity through the parent callback's activity field. A completed
 * authorization opens FindSinaFriendActivity, while an error or a cancel leaves the user on
 * FindFriendActivity. onStart does nothing.
 */
package com.solnelix.lor.user;

import android.content.Intent;
import android.os.Bundle;

/**
 * Every callback here except onStart dismisses the progress dialog, so that dialog
 * must still exist when they fire.
 */
class SinaShareListener implements com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener {

    final SinaAuthCallback parent;
    SinaShareListener(SinaAuthCallback sinaAuthCallback) {
        this.parent = sinaAuthCallback;
    }

    @Override
    public void onComplete(Bundle bundle, com.umeng.socialize.bean.SHARE_MEDIA platform) {
        
        parent.activity.progressDialog.dismiss();
        Intent intent = new Intent(parent.activity, FindSinaFriendActivity.class);
        parent.activity.startActivity(intent);
    }

    @Override
    public void onStart(com.umeng.socialize.bean.SHARE_MEDIA platform) {
    }

    @Override
    public void onError(com.umeng.socialize.exception.SocializeException errorcode, com.umeng.socialize.bean.SHARE_MEDIA platform) {
        parent.activity.progressDialog.dismiss();
    }

    @Override
    public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA platform) {
        parent.activity.progressDialog.dismiss();
    }
}
