// Stand-in for cube-sdk's LoadMoreContainer (the container a load-more handler is given; written from this app's callers).
package in.srain.cube.views.ptr.loadmore;

public interface LoadMoreContainer {
}
