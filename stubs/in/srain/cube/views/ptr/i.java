// Stand-in for ultra-ptr's PtrDefaultHandler under its short name i (written from this app's callers).
package in.srain.cube.views.ptr;

import android.view.View;

public class i extends PtrDefaultHandler {

    public static boolean b(PtrFrameLayout frame, View content, View header) {
        return checkContentCanBePulledDown(frame, content, header);
    }
}
