// Stand-in for cube-sdk's LoadMoreHandler under its short name e (written from this app's callers).
package in.srain.cube.views.ptr.loadmore;

public interface e {

    /** More items are wanted (onLoadMore). */
    void a(a_2 container);
}
