package com.solnelix.lor.share;

import com.solnelix.lor.EventTracker;
import com.solnelix.lor.model.TypeCode;
import com.solnelix.lor.utils.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

import de.greenrobot.event.EventBus;

/**
 * Reacts to the end of a Sina share posted from the share dialog. On every completion it first
 * posts TypeCode(1,0) on the EventBus. On status 200 it reports the share as type 1, then logs an
 * event chosen by the item's count and "person37" for source type 1. Other statuses toast the
 * error code, except 40000, which shows nothing.
 */
class SinaShareCallback implements com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener {

    final ShareDialogClickListener owner;

    SinaShareCallback(ShareDialogClickListener dialogClickListener) {
        owner = dialogClickListener;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int status, SocializeEntity entity) {
        // Posted for every outcome, success or failure, ahead of the status check.
        EventBus.getDefault().post(new TypeCode(1,0));
        if (status == 200) {

            // Here the server report comes before the analytics events, whereas the other share
            // callbacks report last.
            ShareUtils.sendShare(owner.dialog.data.getId(),
                    1, owner.dialog.data);

            // For example, count 0 logs "share01" and count 6 logs "battlepage07"; a count outside
            // 0 to 6 logs nothing.
            if (owner.dialog.data.getCount() == 0) {
                EventTracker.onEvent("share01");
            } else if (owner.dialog.data.getCount() == 3) {
                EventTracker.onEvent("share02");
            } else if (owner.dialog.data.getCount() == 1 || owner.dialog.data.getCount() == 2) {
                EventTracker.onEvent("share05");
            } else if (owner.dialog.data.getCount() == 4) {
                EventTracker.onEvent("share04");
            } else if (owner.dialog.data.getCount() == 5) {
                EventTracker.onEvent("share03");
            } else if (owner.dialog.data.getCount() == 6) {
                EventTracker.onEvent("battlepage07");
            }

            if (owner.dialog.data.getSourceType() == 1) {
                EventTracker.onEvent("person37");
            }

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
