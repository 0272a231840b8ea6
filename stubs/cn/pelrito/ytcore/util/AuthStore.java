// Stand-in for the ytcore sign-in library's AuthStore: keeps a platform's last sign-in answer for this process.
package cn.pelrito.ytcore.util;

import java.util.HashMap;
import java.util.Map;

public class AuthStore {
	private static final Map<String, String> store = new HashMap<String, String>();

	public static synchronized void save(String platform, String value) {
		store.put(platform, value);
	}
}
