/*
 * Lets the user pick WeChat or Alipay for one product, shows the product price beside each option
 * and routes clicks to PayChoiceClickListener. It also serves as the Alipay result listener: its
 * presenter reports back here to toast the outcome and, on success, post the reloaded user data on
 * the default EventBus.
 */
package com.solnelix.lor.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solnelix.lor.R;
import com.solnelix.lor.bean.UserBean;
import com.solnelix.lor.utils.ToastUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;

import de.greenrobot.event.EventBus;

public class PayChoiceDialog extends Dialog implements PayResultListener {

	PayProduct product;

	/** 定义支付方式的监听器 */
	View.OnClickListener clickListener = new PayChoiceClickListener(this);

	Context context;;
	boolean cancelable;
	AlipayPresenter presenter;

	IWXAPI wxApi;

	public PayChoiceDialog(Context context, boolean cancelable, PayProduct product, IWXAPI wxApi) {
		super(context, R.style.choice_dialog);
		this.context = context;
		this.cancelable = cancelable;
		this.product = product;
		// The context must be an Activity, because the presenter needs one for the Alipay call;
		// any other Context fails this cast.
		presenter = new AlipayPresenter(this, (Activity) context);
		this.wxApi = wxApi;
		initView(context);
	}

	private void initView(Context context) {
		this.setContentView(R.layout.dialog_choice_layout);
		// 获取布局文件定义的控件
		findViewById(R.id.wx_pay).setOnClickListener(clickListener);
		findViewById(R.id.ali_pay).setOnClickListener(clickListener);
		findViewById(R.id.vip_purchase_close).setOnClickListener(clickListener);

		TextView price = (TextView) findViewById(R.id.ali_pay_amount);
		// Concatenating the double gives text such as "30.0" for a price of 30.
		price.setText("" + product.getPrice());
		price = (TextView) findViewById(R.id.wx_pay_amount);
		price.setText("" + product.getPrice());

		this.setCanceledOnTouchOutside(false);
		// Touching outside the dialog never closes it; Back closes it only when cancelable is
		// true, as checked by PayChoiceKeyListener.
		this.setOnKeyListener(new PayChoiceKeyListener(this));
	}

	@Override
	public void onPaySuccess() {
		ToastUtil.showShortToast("支付成功");
		EventBus.getDefault().post(UserBean.load());
	}

	@Override
	public void onPayFailure() {
		ToastUtil.showShortToast("支付失败");
	}
}
