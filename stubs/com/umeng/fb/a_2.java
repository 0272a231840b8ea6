// Stand-in for the Umeng feedback SDK's agent (short name): there are no remote replies to sync.
package com.umeng.fb;

import android.content.Context;

public class a_2 {

    public a_2(Context context) {
    }

    // sync
    public void c() {
    }
}
