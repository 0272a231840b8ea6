// Stand-in for the ytcore sign-in library's close handler of AuthActivity: any message closes the page.
package cn.pelrito.ytcore.login;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class AuthCloseHandler extends Handler {
	final AuthActivity activity;

	AuthCloseHandler(AuthActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.finish();
	}
}
