// Stand-in for cube-sdk's LoadMoreHandler; its short-name method hands on to onLoadMore (written from this app's callers).
package in.srain.cube.views.ptr.loadmore;

public interface LoadMoreHandler extends e {

    void onLoadMore(LoadMoreContainer container);

    @Override
    default void a(a_2 container) {
        onLoadMore(container);
    }
}
