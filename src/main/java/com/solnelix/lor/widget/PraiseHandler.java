package com.solnelix.lor.widget;

import android.os.Handler;
import android.os.Message;

/**
 * Message 100 from PraiseButton.sendPraiseState: shows the praise result (arg1 1 praised,
 * 0 not) once the animation has run, and lets the button be tapped again.
 */
class PraiseHandler extends Handler {
    final PraiseButton button;

    PraiseHandler(PraiseButton button) {
        this.button = button;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 100) {
            button.clearAnimation();
            button.setChecked(msg.arg1 == 1);
            button.setClickable(true);
        }
    }
}
