// Stand-in for the Umeng social SDK's share listener (short name).
package com.umeng.socialize.b.b;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.az;

public interface e {

    void a();

    default void a(SHARE_MEDIA platform, int status, az entity) {
    }
}
