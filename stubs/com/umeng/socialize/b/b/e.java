// Stand-in for the Umeng social SDK's share listener (short name), with the result callback for both platform enums (q and SHARE_MEDIA).
package com.umeng.socialize.b.b;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.az;
import com.umeng.socialize.bean.q;

public interface e {

    void a();

    default void a(q platform, int status, az entity) {
    }

    default void a(SHARE_MEDIA platform, int status, az entity) {
    }
}
