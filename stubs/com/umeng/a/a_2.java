// Stand-in for the Umeng analytics SDK's config switch: nothing to switch, nothing is recorded.
package com.umeng.a;

public class a_2 {

    public static void a(boolean on) {
    }
}
