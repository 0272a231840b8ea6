/*
 * Turns SMS SDK results into numbered messages for BindPhoneActivity's handler. A completed code
 * submit posts 106, and a completed code request posts 104. If either fails, it posts 105 or 101
 * instead and prints the error object. Other event types post nothing.
 */
package com.solnelix.lor.login;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

class BindPhoneSmsEventHandler extends EventHandler {
    final BindPhoneActivity activity;

    BindPhoneSmsEventHandler(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterEvent(int event, int result, Object data) {
        if (result == SMSSDK.RESULT_COMPLETE) {
            if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                activity.handler.sendEmptyMessage(106);
            } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                activity.handler.sendEmptyMessage(104);
            }
        } else {
            if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                activity.handler.sendEmptyMessage(105);
            } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                activity.handler.sendEmptyMessage(101);
            }

            ((Throwable) data).printStackTrace();
        }

    }

}
