/*
 * Receives the server's reply to the Alipay order request sent by AlipayPresenter.createOrder.
 * When the JSON has a non-null "url", it starts the payment on a new thread through
 * AlipayPayRunnable, which reports back through the presenter's handler.
 */
package com.solnelix.lor.pay;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;

class AlipayOrderCallback extends LorResponseHandler {

	final AlipayPresenter presenter;

	AlipayOrderCallback(AlipayPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onLorSuccess(JSONObject json) {
		LogUtil.logError("AlipayPresenter", json.toString());
		try {
			int ret = json.getInt("ret");
			if (!json.isNull("url")) {
				String payUrl = json.getString("url");
				Runnable payRunnable = new AlipayPayRunnable(this, payUrl);
				// The payment runs on its own thread because the pay call returns only once the
				// final result is known.
				Thread payThread = new Thread(payRunnable);
				payThread.start();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onLorFail(int statusCode, Header[] headers, Throwable error) {

	}
}
