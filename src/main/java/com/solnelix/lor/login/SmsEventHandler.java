/*
 * Passes SMS SDK results to the find-password handler. For event 2, a result of -1 sends message
 * 111 and any other result sends 112, and any result other than -1 also prints data as a
 * Throwable.
 */
package com.solnelix.lor.login;

import cn.smssdk.EventHandler;

class SmsEventHandler extends EventHandler {
    final FindPasswordActivity activity;

    SmsEventHandler(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterEvent(int event, int result, final Object data) {

        if (result == -1) {

            if (event == 2) {

                activity.handler.sendEmptyMessage(111);
            }

        } else {

            if (event == 2) {
                activity.handler.sendEmptyMessage(112);
            }

            ((Throwable) data).printStackTrace();

        }

    }
}
