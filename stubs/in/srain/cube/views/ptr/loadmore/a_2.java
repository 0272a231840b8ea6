// Stand-in for cube-sdk's LoadMoreContainer under its short name a_2 (written from this app's callers).
package in.srain.cube.views.ptr.loadmore;

public interface a_2 extends LoadMoreContainer {
}
