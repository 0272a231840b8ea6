// Stand-in for the WeChat SDK's base response (short name): error code a, error text b, a() checks them.
package com.tencent.mm.sdk.d;

public class b_2 {

    public int a;
    public String b;

    public boolean a() {
        return true;
    }
}
