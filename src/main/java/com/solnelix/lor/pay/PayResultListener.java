/*
 * Receives the final outcome of a payment; AlipayResultHandler calls one of these methods per
 * result.
 */
package com.solnelix.lor.pay;

public interface PayResultListener {

	void onPaySuccess();

	void onPayFailure();
}
