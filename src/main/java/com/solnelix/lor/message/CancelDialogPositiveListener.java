/*
 * Handles the positive button of the cancel-praise dialog. It logs the "person43" event and sends
 * a praise request for the row's opus, with 0 as the second argument, and CancelPraiseHandler
 * receives the reply.
 */
package com.solnelix.lor.message;

import android.content.DialogInterface;

import com.solnelix.lor.EventTracker;

class CancelDialogPositiveListener implements DialogInterface.OnClickListener {
    final PraiseCheckListener listener;

    CancelDialogPositiveListener(PraiseCheckListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EventTracker.onEvent("person43");
        com.loopj.android.http.JsonHttpResponseHandler handler = new CancelPraiseHandler(this);
        // A bean whose isWhat is 3 sends praise type 3; every other bean sends type 0.
        if (listener.praiseBean.getIsWhat() == 3) {
            Integer praiseType = 3;
            MessageApi.sendPraise(listener.praiseBean.getOpusId(), 0, praiseType, handler);
        } else {
            Integer praiseType = 0;
            MessageApi.sendPraise(listener.praiseBean.getOpusId(), 0, praiseType, handler);
        }
    }
}
