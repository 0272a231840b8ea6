/*
 * Ties an Alipay payment to one activity and one result listener: createOrder sends the order
 * request, and the result returns through handler to listener.
 */
package com.solnelix.lor.pay;

import android.app.Activity;
import android.os.Handler;

import com.solnelix.lor.dao.ApiRequests;

public class AlipayPresenter {

	/**
	 * The handler is built along with the presenter, so it binds to the Looper of the constructing
	 * thread, and results are handled on that thread.
	 */
	Handler handler = new AlipayResultHandler(this);
	PayResultListener listener;
	Activity activity;

	public AlipayPresenter(PayResultListener listener, Activity activity) {
		this.listener = listener;
		this.activity = activity;
	}

	public void createOrder(int id) {
		ApiRequests.orderGoods(id, 2, null, new AlipayOrderCallback(this));
	}

}
