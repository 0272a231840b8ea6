// Stand-in for the ytcore sign-in library's Volley clone: Request, run by RequestQueue off the main thread.
package cn.pelrito.ytcore.util;

public abstract class Request {
	abstract void perform();
}
