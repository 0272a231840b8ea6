// Stand-in for the ytcore sign-in library's Volley clone: Volley.newRequestQueue.
package cn.pelrito.ytcore.util;

import android.content.Context;

public class Volley {
	public static RequestQueue newRequestQueue(Context context) {
		return new RequestQueue();
	}
}
