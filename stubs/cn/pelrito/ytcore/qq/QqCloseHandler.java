// Stand-in for the ytcore sign-in library's close handler of QQAuthActivity: any message closes the page.
package cn.pelrito.ytcore.qq;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class QqCloseHandler extends Handler {
	final QQAuthActivity activity;

	QqCloseHandler(QQAuthActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.finish();
	}
}
