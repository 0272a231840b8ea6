// Stand-in for the Umeng social SDK's service factory (short name): hands out a local service.
package com.umeng.socialize.b;

public class e {

    public static f a(String descriptor) {
        return new f();
    }
}
