// Stand-in for the ytcore sign-in library's UI handler of QQAuthActivity: shows a message's text.
package cn.pelrito.ytcore.qq;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

class QqUiHandler extends Handler {
	final QQAuthActivity activity;

	QqUiHandler(QQAuthActivity activity) {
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
