/*
 * Entry point for praising an item. One response handler is built before branching, so the direct
 * request and the confirmed request report to the caller's callback the same way. Every type other
 * than 0 is sent at once.
 */
package com.solnelix.lor.upload;

import android.app.Activity;
import android.app.AlertDialog;

import com.solnelix.lor.dao.ApiRequests;

public class PraiseHelper {

    public static void praise(Activity activity, String targetId, int type, int position,
                       PraiseCallback callback) {
        PraiseResponseHandler handler = new PraiseResponseHandler(activity, callback, targetId, type);
        // type 0 withdraws a praise and asks for confirmation first
        if (type == 0) {
            new AlertDialog.Builder(activity)
                    .setMessage("确认要取消赞吗？")
                    .setPositiveButton("確定", new PraiseConfirmListener(targetId, type, position, handler))
                    .setNegativeButton("取消", new PraiseCancelListener(callback))
                    .show();
        } else {
            ApiRequests.praiseOpus(targetId, type, position, handler);
        }
    }

}
