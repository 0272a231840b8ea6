/*
 * Reacts to the end of a Weixin circle share posted from the share dialog. On status 200 it logs
 * an event chosen by the item's count and "person36" for source type 1, then reports the share as
 * type 4. Other statuses toast the error code, except 40000, which shows nothing.
 */
package com.solnelix.lor.share;

import com.solnelix.lor.EventTracker;
import com.solnelix.lor.utils.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

class WeixinCircleShareCallback implements com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener {

    final ShareDialogClickListener owner;

    WeixinCircleShareCallback(ShareDialogClickListener dialogClickListener) {
        owner = dialogClickListener;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int status, SocializeEntity entity) {
        if (status == 200) {

            // For example, count 3 logs "share12". Count 6 logs "battlepage06", the same event the
            // Weixin callback logs.
            if (owner.dialog.data.getCount() == 0) {
                EventTracker.onEvent("share11");
            } else if (owner.dialog.data.getCount() == 3) {
                EventTracker.onEvent("share12");
            } else if (owner.dialog.data.getCount() == 1 || owner.dialog.data.getCount() == 2) {
                EventTracker.onEvent("share15");
            } else if (owner.dialog.data.getCount() == 4) {
                EventTracker.onEvent("share14");
            } else if (owner.dialog.data.getCount() == 5) {
                EventTracker.onEvent("share13");
            } else if (owner.dialog.data.getCount() == 6) {
                EventTracker.onEvent("battlepage06");
            }

            if (owner.dialog.data.getSourceType() == 1) {
                EventTracker.onEvent("person36");
            }

            // Type 4 separates circle shares from Weixin chat shares, which report type 2.
            ShareUtils.sendShare(owner.dialog.data.getId(),
                    4, owner.dialog.data);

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
