// Stand-in for the app's own header callback added to ultra-ptr (short name h): told when the header starts refreshing.
package in.srain.cube.views.ptr;

public interface h {

    void a();
}
