/*
 * Routes clicks on the share popup's buttons. A platform button has the SharePopup fill its share
 * content for the item's count, then posts through the popup's shareAction with a
 * platform-specific callback. That callback holds this listener and later reads the same dialog's
 * data. Cancel dismisses the popup, and report opens the report page with a type derived from the
 * count. Every click ends with dismiss.
 */
package com.solnelix.lor.share;

import android.view.View;

import com.solnelix.lor.R;
import com.solnelix.lor.utils.LogUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareDialogClickListener implements View.OnClickListener {

    /**
     * Callbacks reach the item through owner.dialog.data when the post completes, not at click
     * time, so this popup's data is read again after the click has returned.
     */
    final SharePopup dialog;

    ShareDialogClickListener(SharePopup dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The count-to-setter mapping (0, 3, 1 or 2, 4, 5, 6) is repeated for every platform
            // below and matches the event mapping in each share callback, so a new count needs all
            // of them changed together.
            case R.id.btn_weixin:
                LogUtil.logError("click", "click");
                // Any other count calls no content setter, yet shareAction.postShare below still runs.
                if (dialog.data.getCount() == 0) {
                    dialog.shareSongToWeixin();
                } else if (dialog.data.getCount() == 3) {
                    dialog.shareAlbumToWeixin();
                } else if (dialog.data.getCount() == 1 || dialog.data.getCount() == 2) {
                    dialog.shareWebToWeixin();
                } else if (dialog.data.getCount() == 4) {
                    dialog.shareListToWeixin();
                } else if (dialog.data.getCount() == 5) {
                    dialog.shareRadioToWeixin();
                } else if (dialog.data.getCount() == 6) {
                    dialog.shareBattleToWeixin();
                }
                // Called after the setter so the content is in place before posting.
                // WeixinShareCallback reports the share as type 2.
                dialog.shareAction.postShare(dialog.activity, SHARE_MEDIA.WEIXIN,
                        new WeixinShareCallback(this));

                break;
            case R.id.btn_zone:
                LogUtil.logError("click", "click");
                // Same count mapping as Weixin, but using the circle setters.
                if (dialog.data.getCount() == 0) {
                    dialog.shareSongToCircle();
                } else if (dialog.data.getCount() == 3) {
                    dialog.shareAlbumToCircle();
                } else if (dialog.data.getCount() == 1 || dialog.data.getCount() == 2) {
                    dialog.shareWebToCircle();
                } else if (dialog.data.getCount() == 4) {
                    dialog.shareListToCircle();
                } else if (dialog.data.getCount() == 5) {
                    dialog.shareRadioToCircle();
                } else if (dialog.data.getCount() == 6) {
                    dialog.shareBattleToCircle();
                }
                // WeixinCircleShareCallback reports the share as type 4.
                dialog.shareAction.postShare(dialog.activity, SHARE_MEDIA.WEIXIN_CIRCLE,
                        new WeixinCircleShareCallback(this));
                break;
            case R.id.btn_qzone:
                LogUtil.logError("click", "click");
                if (dialog.data.getCount() == 0) {
                    dialog.shareSongToQZone();
                } else if (dialog.data.getCount() == 3) {
                    dialog.shareAlbumToQZone();
                } else if (dialog.data.getCount() == 1 || dialog.data.getCount() == 2) {
                    dialog.shareWebToQZone();
                } else if (dialog.data.getCount() == 4) {
                    dialog.shareListToQZone();
                } else if (dialog.data.getCount() == 5) {
                    dialog.shareRadioToQZone();
                } else if (dialog.data.getCount() == 6) {
                    dialog.shareBattleToQZone();
                }
                // QZoneShareCallback reports the share as type 5.
                dialog.shareAction.postShare(dialog.activity, SHARE_MEDIA.QZONE,
                        new QZoneShareCallback(this));
                break;
            case R.id.btn_qq:
                LogUtil.logError("click", "click");
                // Count 0 uses the song setter, 3 the album setter, 1 or 2 the web setter, 4 the
                // list setter, 5 the radio setter and 6 the battle setter, as for the other
                // platforms.
                if (dialog.data.getCount() == 0) {
                    dialog.shareSongToQQ();
                } else if (dialog.data.getCount() == 3) {
                    dialog.shareAlbumToQQ();
                } else if (dialog.data.getCount() == 1 || dialog.data.getCount() == 2) {
                    dialog.shareWebToQQ();
                } else if (dialog.data.getCount() == 4) {
                    dialog.shareListToQQ();
                } else if (dialog.data.getCount() == 5) {
                    dialog.shareRadioToQQ();
                } else if (dialog.data.getCount() == 6) {
                    dialog.shareBattleToQQ();
                }
                // QQShareCallback reports the share as type 3.
                dialog.shareAction.postShare(dialog.activity, SHARE_MEDIA.QQ,
                        new QQShareCallback(this));
                break;
            case R.id.btn_sina:
                LogUtil.logError("click", "click");
                if (dialog.data.getCount() == 0) {
                    dialog.shareSongToSina();
                } else if (dialog.data.getCount() == 3) {
                    dialog.shareAlbumToSina();
                } else if (dialog.data.getCount() == 1 || dialog.data.getCount() == 2) {
                    dialog.shareWebToSina();
                } else if (dialog.data.getCount() == 4) {
                    dialog.shareListToSina();
                } else if (dialog.data.getCount() == 5) {
                    dialog.shareRadioToSina();
                } else if (dialog.data.getCount() == 6) {
                    dialog.shareBattleToSina();
                }
                // SinaShareCallback reports the share as type 1.
                dialog.shareAction.postShare(dialog.activity, SHARE_MEDIA.SINA,
                        new SinaShareCallback(this));
                break;
            case R.id.btn_cancle:
                // The popup is dismissed here and again by the call after the switch.
                dialog.dismiss();
                break;
            case R.id.btn_report:
                // Report type mapping: count 0 gives 1, 3 gives 4, 4 gives 5, 5 gives 6, and 6
                // gives 7. Counts 1, 2 and any other value open nothing.
                if (dialog.data.getCount() == 0) {
                    ReportUtils.report(dialog.activity, dialog.data.getId(), 1);
                } else if (dialog.data.getCount() == 3) {
                    ReportUtils.report(dialog.activity, dialog.data.getId(), 4);
                } else if (dialog.data.getCount() == 4) {
                    ReportUtils.report(dialog.activity, dialog.data.getId(), 5);
                } else if (dialog.data.getCount() == 5) {
                    ReportUtils.report(dialog.activity, dialog.data.getId(), 6);
                } else if (dialog.data.getCount() == 6) {
                    ReportUtils.report(dialog.activity, dialog.data.getId(), 7);
                }
                break;
        }
        // Runs for every click, including ids not listed, so the popup closes right after
        // postShare returns without waiting for the share result.
        dialog.dismiss();
    }
}
