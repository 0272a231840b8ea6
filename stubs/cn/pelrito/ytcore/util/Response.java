// Stand-in for the ytcore sign-in library's Volley clone: Response with its two listeners.
package cn.pelrito.ytcore.util;

public class Response {
	public interface Listener {
		void onResponse(Object response);
	}

	public interface ErrorListener {
		void onErrorResponse(VolleyError error);
	}
}
