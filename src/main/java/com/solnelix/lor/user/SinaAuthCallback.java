/*
 * Receives the result of fetching Sina friends for FindFriendActivity. Status 200 closes the
 * progress dialog and opens FindSinaFriendActivity. Status -102 starts Sina OAuth with a
 * SinaShareListener and leaves the dialog up for that listener to close. Any other status just
 * closes the dialog.
 */
package com.solnelix.lor.user;

import android.content.Intent;

import com.solnelix.lor.utils.LogUtil;

import java.util.List;

class SinaAuthCallback implements com.umeng.socialize.controller.listener.SocializeListeners.FetchFriendsListener {

    final FindFriendActivity activity;
    SinaAuthCallback(FindFriendActivity findFriendActivity) {
        this.activity = findFriendActivity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(int status, List platforms) {

        // Nothing happens if the progress dialog was never created or the activity is finishing,
        // so the friend list is never opened over a closing screen.
        if(activity.progressDialog != null&&!activity.isFinishing()){
            LogUtil.logError("FindFriendActivity", "status : "+status);
            if(status == 200){
                activity.progressDialog.dismiss();
                Intent intent = new Intent(activity, FindSinaFriendActivity.class);
                activity.startActivity(intent);
            }else if(status == -102){
                //没有进行微博授权
                activity.socialService.doOauthVerify(activity, com.umeng.socialize.bean.SHARE_MEDIA.SINA, new SinaShareListener(this));

            }else{
                activity.progressDialog.dismiss();
            }
        }
    }
}
