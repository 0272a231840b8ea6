/*
 * Runs the Alipay payment for one order URL with the presenter's activity, then posts the result
 * string to the presenter's handler as a message with what set to 1.
 */
package com.solnelix.lor.pay;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayPayRunnable implements Runnable {

	final String payUrl;
	final AlipayOrderCallback callback;

	AlipayPayRunnable(AlipayOrderCallback callback, String payUrl) {
		this.callback = callback;
		this.payUrl = payUrl;
	}

	@Override
	public void run() {
		PayTask alipay = new PayTask(callback.presenter.activity);
		// 调用支付接口，获取支付结果
		String result = alipay.pay(payUrl, true);

		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		callback.presenter.handler.sendMessage(msg);
	}
}
