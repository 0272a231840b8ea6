/*
 * Turns a finished Alipay result string into a success or failure call on the presenter's
 * listener; the string arrives from AlipayPayRunnable as message what 1.
 */
package com.solnelix.lor.pay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class AlipayResultHandler extends Handler {

	final AlipayPresenter presenter;

	AlipayResultHandler(AlipayPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			PayResult payResult = new PayResult((String) msg.obj);

			payResult.getResult();

			// Every status other than "9000", including "8000" and a null status, ends in
			// onPayFailure; when listener is null nothing is reported.
			String resultStatus = payResult.getResultStatus();

			// resultStatus 为“9000”代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {// 支付成功
				if (presenter.listener != null) {
					presenter.listener.onPaySuccess();
				}
			} else {
				if (TextUtils.equals(resultStatus, "8000")) {
					if (presenter.listener != null) {
						presenter.listener.onPayFailure();
					}
				} else {// 其它值就是支付失败
					if (presenter.listener != null) {
						presenter.listener.onPayFailure();
					}
				}
			}
			break;
		}
	}
}
