/*
 * Reacts to phone broadcasts by reading the current call state from TelephonyManager rather than
 * from the intent, then calls into MusicPlayer. Outgoing-call broadcasts and all other broadcasts
 * take separate branches, and only the second branch reads the caller's number from the extras.
 */
package com.solnelix.lor.play;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.solnelix.lor.utils.LogUtil;

public class PhoneStatReceiver extends BroadcastReceiver {

    /**
     * Holds the number from the latest ringing broadcast; it is kept per receiver instance and is
     * only written and logged here.
     */
    private String lastIncomingNumber = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Only the ringing and idle states are handled, so any other state, such as off-hook,
            // does nothing in this branch.
            switch (telephonyManager.getCallState()) {
                case TelephonyManager.CALL_STATE_RINGING:
                    LogUtil.logError("PhoneStatReceiver", "TelephonyManager.CALL_STATE_IDLE");
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    LogUtil.logError("PhoneStatReceiver", "TelephonyManager.CALL_STATE_IDLE");
                    if (MusicPlayer.isPlaying()) {
                        MusicPlayer.seekTo(1);
                    }
                    break;
            }
        } else {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The same two states are handled here, but ringing also records the incoming number.
            switch (telephonyManager.getCallState()) {
                case TelephonyManager.CALL_STATE_RINGING:
                    lastIncomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                    LogUtil.logError("PhoneStatReceiver", "RINGING :" + lastIncomingNumber);
                    if (MusicPlayer.isPlaying()) {
                        MusicPlayer.seekTo(1);
                    }
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    LogUtil.logError("PhoneStatReceiver", "incoming IDLE");
                    // Called whenever the state reads idle, whether or not anything is playing.
                    MusicPlayer.pause();
                    break;
            }
        }
    }
}
