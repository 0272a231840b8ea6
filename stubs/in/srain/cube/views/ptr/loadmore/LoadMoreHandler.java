// Stand-in for cube-sdk's LoadMoreHandler (written from this app's callers).
package in.srain.cube.views.ptr.loadmore;

public interface LoadMoreHandler {

    void onLoadMore(LoadMoreContainer container);
}
