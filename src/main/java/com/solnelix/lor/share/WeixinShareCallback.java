/*
 * Reacts to the end of a Weixin share posted from the share dialog. On status 200 it logs an event
 * chosen by the item's count and "person36" for source type 1, then reports the share as type 2.
 * Other statuses toast the error code, except 40000, which shows nothing.
 */
package com.solnelix.lor.share;

import com.solnelix.lor.EventTracker;
import com.solnelix.lor.utils.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

class WeixinShareCallback implements com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener {

    final ShareDialogClickListener owner;

    WeixinShareCallback(ShareDialogClickListener dialogClickListener) {
        owner = dialogClickListener;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int status, SocializeEntity entity) {
        if (status == 200) {

            // For example, count 5 logs "share08", and counts 1 and 2 both log "share10".
            if (owner.dialog.data.getCount() == 0) {
                EventTracker.onEvent("share06");
            } else if (owner.dialog.data.getCount() == 3) {
                EventTracker.onEvent("share07");
            } else if (owner.dialog.data.getCount() == 1 || owner.dialog.data.getCount() == 2) {
                EventTracker.onEvent("share10");
            } else if (owner.dialog.data.getCount() == 4) {
                EventTracker.onEvent("share09");
            } else if (owner.dialog.data.getCount() == 5) {
                EventTracker.onEvent("share08");
            } else if (owner.dialog.data.getCount() == 6) {
                EventTracker.onEvent("battlepage06");
            }

            if (owner.dialog.data.getSourceType() == 1) {
                EventTracker.onEvent("person36");
            }

            // Type 2 marks a Weixin chat share; the id becomes the remark for count 2 inside
            // sendShare.
            ShareUtils.sendShare(owner.dialog.data.getId(),
                    2, owner.dialog.data);

        } else {
            if (status != 40000) {
                ToastUtil.showShortToast("分享失败 : error code : "
                        + status);
            }
        }
    }

    @Override
    public void onStart() {

    }

}
