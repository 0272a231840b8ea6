// Stand-in for the list scroll listener (AbsListView.OnScrollListener under short names) that cube-sdk's load-more container passes on (written from this app's callers).
package in.srain.cube.views.ptr.loadmore;

import android.widget.AbsListView;

public interface d {

    /** onScrollStateChanged */
    void a(AbsListView view, int scrollState);

    /** onScroll */
    void a(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
