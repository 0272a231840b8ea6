// Stand-in for ultra-ptr's PtrDefaultHandler (the static check the app calls; written from its callers).
package in.srain.cube.views.ptr;

import android.view.View;

public class PtrDefaultHandler {

    /** True when the content is scrolled to its top, so a pull down may start. */
    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        return content == null || !content.canScrollVertically(-1);
    }
}
