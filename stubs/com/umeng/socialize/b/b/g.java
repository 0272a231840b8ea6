// Stand-in for the Umeng social SDK's sign-in listener (short name).
package com.umeng.socialize.b.b;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.c.a_2;

public interface g {

    // start, complete, error, cancel
    default void a(SHARE_MEDIA platform) {
    }

    default void a(Bundle values, SHARE_MEDIA platform) {
    }

    default void a(a_2 error, SHARE_MEDIA platform) {
    }

    default void b(SHARE_MEDIA platform) {
    }
}
