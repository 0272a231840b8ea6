// Stand-in for loopj android-async-http's short name of RequestParams (hands on to the real 1.4.6 jar).
package com.b.a.a;

import com.loopj.android.http.RequestParams;

public class ag extends RequestParams {

    public void a(String key, String value) {
        put(key, value);
    }

    public void a(String key, int value) {
        put(key, value);
    }

    public void a(String key, long value) {
        put(key, value);
    }

    public void a(String key, Object value) {
        put(key, value);
    }

    public String a() {
        return getParamString();
    }
}
