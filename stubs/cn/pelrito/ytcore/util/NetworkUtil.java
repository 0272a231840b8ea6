// Stand-in for the ytcore sign-in library's NetworkUtil: clear() has nothing to drop, as this stand-in keeps no network state.
package cn.pelrito.ytcore.util;

public class NetworkUtil {
	public static void clear() {
	}
}
