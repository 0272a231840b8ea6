// Stand-in for ultra-ptr's PtrHandler under its short name (written from this app's callers).
package in.srain.cube.views.ptr;

import android.view.View;

public interface l {

    /** May the content be pulled down now (checkCanDoRefresh). */
    boolean a(PtrFrameLayout frame, View content, View header);

    /** The refresh begins (onRefreshBegin). */
    void a(PtrFrameLayout frame);
}
