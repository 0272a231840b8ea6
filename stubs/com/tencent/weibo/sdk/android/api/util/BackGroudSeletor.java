// Stand-in for the Tencent Weibo SDK's background picker: keeps the screen size it is given.
package com.tencent.weibo.sdk.android.api.util;

public class BackGroudSeletor {

    static String pix;

    public static void setPix(String value) {
        pix = value;
    }
}
