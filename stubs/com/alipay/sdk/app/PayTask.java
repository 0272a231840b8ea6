// Stand-in for the Alipay SDK's pay task: nothing is paid, the result status is never the success code 9000.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={4000};memo={payment is not available in this build};result={}";
    }
}
