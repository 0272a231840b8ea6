// Stand-in for ultra-ptr's PtrHandler: told when a pull may start and when the refresh begins (written from this app's callers).
package in.srain.cube.views.ptr;

import android.view.View;

public interface PtrHandler {

    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
