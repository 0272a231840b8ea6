/*
 * Starts the recording screen after the user accepts the points cost shown by BattleCheckCallback,
 * reading activity, bean and battle from that callback. It repeats the callback's no-cost steps:
 * music type 100, the accompany30 event and counterA = 1.
 */
package com.solnelix.lor.battle;

import android.content.DialogInterface;
import android.content.Intent;

import com.solnelix.lor.EventTracker;
import com.solnelix.lor.record.RecordActivity_151;
import com.solnelix.lor.utils.CounterHolder;

class ConfirmClickListener implements android.content.DialogInterface.OnClickListener {

    final BattleCheckCallback parentCallback;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(parentCallback.activity, RecordActivity_151.class);
        parentCallback.bean.setMusicType(100);
        intent.putExtra("battle", parentCallback.battle);
        intent.putExtra("bean", parentCallback.bean);
        parentCallback.activity.startActivity(intent);

        EventTracker.onEvent("accompany30");
        CounterHolder.counterA = 1;
    }

    ConfirmClickListener(BattleCheckCallback parentCallback) {
        this.parentCallback = parentCallback;
    }
}
