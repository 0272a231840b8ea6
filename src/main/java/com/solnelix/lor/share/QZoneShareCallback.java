/*
 * Reacts to the end of a QZone share posted from the share dialog. On status 200 it logs an event
 * chosen by the item's count and "person39" for source type 1, then reports the share as type 5.
 * Other statuses toast the error code, except 40000, which shows nothing.
 */
package com.solnelix.lor.share;

import com.solnelix.lor.EventTracker;
import com.solnelix.lor.utils.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

class QZoneShareCallback implements com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener {

    final ShareDialogClickListener owner;

    QZoneShareCallback(ShareDialogClickListener dialogClickListener) {
        owner = dialogClickListener;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int status, SocializeEntity entity) {
        if (status == 200) {
            // For example, count 6 logs "battlepage08", and counts 1 and 2 both log "share25".
            if (owner.dialog.data.getCount() == 0) {
                EventTracker.onEvent("share21");
            } else if (owner.dialog.data.getCount() == 3) {
                EventTracker.onEvent("share22");
            } else if (owner.dialog.data.getCount() == 1 || owner.dialog.data.getCount() == 2) {
                EventTracker.onEvent("share25");
            } else if (owner.dialog.data.getCount() == 4) {
                EventTracker.onEvent("share24");
            } else if (owner.dialog.data.getCount() == 5) {
                EventTracker.onEvent("share23");
            } else if (owner.dialog.data.getCount() == 6) {
                EventTracker.onEvent("battlepage08");
            }

            if (owner.dialog.data.getSourceType() == 1) {
                EventTracker.onEvent("person39");
            }

            // Share type 5 marks QZone in the report, whereas QQ uses 3 and passes the same item
            // data.
            ShareUtils.sendShare(owner.dialog.data.getId(),
                    5, owner.dialog.data);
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
