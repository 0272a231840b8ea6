// Stand-in for the ytcore sign-in library's Volley clone: VolleyError.
package cn.pelrito.ytcore.util;

public class VolleyError extends Exception {
	public VolleyError(Throwable cause) {
		super(cause);
	}
}
