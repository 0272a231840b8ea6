// Stand-in for the Umeng analytics SDK's AnalyticsConfig: nothing is recorded, so there is nothing to encrypt.
package com.umeng.analytics;

public class AnalyticsConfig {

    public static void enableEncrypt(boolean enable) {
    }
}
