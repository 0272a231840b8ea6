// Stand-in for the ytcore sign-in library's second QQ listener of QQAuthActivity: closes the page when the answer comes.
package cn.pelrito.ytcore.qq;

import com.tencent.tauth.IUiListener;

class QqUiListener implements IUiListener {
	final QQAuthActivity activity;

	QqUiListener(QQAuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(Object response) {
		activity.closeHandler.sendEmptyMessage(0);
	}
}
