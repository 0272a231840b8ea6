// Stand-in for ultra-ptr's PtrClassicFrameLayout: the frame with the classic text header, plus the app's stopRefresh() (written from this app's callers).
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;

public class PtrClassicFrameLayout extends PtrFrameLayout {

    private final PtrClassicDefaultHeader header;

    public PtrClassicFrameLayout(Context context) {
        this(context, null);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        header = new PtrClassicDefaultHeader(context);
        setHeaderView(header);
    }

    /** Ends the refresh at once; same as refreshComplete(). */
    public void stopRefresh() {
        refreshComplete();
    }

    @Override
    protected void onUiState(int state) {
        header.show(state);
    }
}
