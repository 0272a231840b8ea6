/*
 * Positive-button listener of the withdraw-praise prompt. It holds every argument of the pending
 * praise call and sends it on click with the handler PraiseHelper built, so the reply still
 * reaches the caller's callback.
 */
package com.solnelix.lor.upload;

import android.content.DialogInterface;

import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.utils.LorResponseHandler;

final class PraiseConfirmListener implements android.content.DialogInterface.OnClickListener {
    final String targetId;
    final int type;
    final int position;
    final LorResponseHandler handler;

    PraiseConfirmListener(String targetId, int type, int position, LorResponseHandler handler) {
        this.targetId = targetId;
        this.type = type;
        this.position = position;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ApiRequests.praiseOpus(targetId, type, position, handler);
    }
}
