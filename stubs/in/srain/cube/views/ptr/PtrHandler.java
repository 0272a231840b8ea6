// Stand-in for ultra-ptr's PtrHandler: real names and short names, each set handing on to the other (written from this app's callers).
package in.srain.cube.views.ptr;

import android.view.View;

public interface PtrHandler extends l {

    default boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return a(frame, content, header);
    }

    default void onRefreshBegin(PtrFrameLayout frame) {
        a(frame);
    }

    @Override
    default boolean a(PtrFrameLayout frame, View content, View header) {
        return checkCanDoRefresh(frame, content, header);
    }

    @Override
    default void a(PtrFrameLayout frame) {
        onRefreshBegin(frame);
    }
}
