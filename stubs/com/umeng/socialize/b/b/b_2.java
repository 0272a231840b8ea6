// Stand-in for the Umeng social SDK's friend-list listener (short name).
package com.umeng.socialize.b.b;

import java.util.List;

public interface b_2 {

    void a();

    void a(int status, List friends);
}
