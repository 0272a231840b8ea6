// Stand-in for the Umeng social SDK's user-info listener (short name).
package com.umeng.socialize.b.b;

import java.util.Map;

public interface h {

    void a();

    void a(int status, Map info);
}
