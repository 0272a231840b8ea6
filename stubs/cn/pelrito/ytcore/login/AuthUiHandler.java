// Stand-in for the ytcore sign-in library's UI handler of AuthActivity: shows a message's text.
package cn.pelrito.ytcore.login;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

class AuthUiHandler extends Handler {
	final AuthActivity activity;

	AuthUiHandler(AuthActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj instanceof String) {
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
		}
	}
}
