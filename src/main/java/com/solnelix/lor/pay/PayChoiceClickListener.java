/*
 * Handles the three buttons of PayChoiceDialog: WeChat pay starts a prepay request for the
 * dialog's product, Alipay pay asks the dialog's presenter to create an order, and close only
 * dismisses the dialog.
 */
package com.solnelix.lor.pay;

import android.view.View;

import com.solnelix.lor.R;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.utils.ToastUtil;

class PayChoiceClickListener implements View.OnClickListener {

	final PayChoiceDialog dialog;

	PayChoiceClickListener(PayChoiceDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wx_pay:
			// When the WeChat app is not installed, only a toast is shown; the dialog is dismissed
			// either way.
			if (dialog.wxApi.isWXAppInstalled()) {
				WxPayUtils.requestPrepay(dialog.context, dialog.product.getId(), ApiRequests.typeOne, null, dialog.wxApi);
			} else {
				ToastUtil.showShortToast("请安装微信后支付");
			}
			dialog.dismiss();
			break;
		case R.id.ali_pay:
			// 去支付宝下单
			dialog.presenter.createOrder(dialog.product.getId());
			dialog.dismiss();
			break;
		case R.id.vip_purchase_close:
			dialog.dismiss();
			break;
		default:
			break;
		}
	}
}
