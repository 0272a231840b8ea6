/*
 * Runs the WeChat payment in two steps. requestPrepay shows a loading dialog and sends the order
 * request; WxOrderCallback later calls launchWxPay with the parsed order, which builds a PayReq
 * and sends it through the given IWXAPI.
 */
package com.solnelix.lor.pay;

import android.content.Context;

import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.utils.LoadingDialog;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.ToastUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

public class WxPayUtils {
	/**
	 * Overwritten at each launch with the order's tradeNo before the request is sent; it stays
	 * null until the first launch.
	 */
	public static String lastTradeNo;

	public static void requestPrepay(Context ctx, int pid, int type, final String extra, IWXAPI wxApi) {
		LoadingDialog progressDialog = new LoadingDialog(ctx, true);
		progressDialog.show();
		// The loading dialog is handed to the callback, which dismisses it on success or failure.
		ApiRequests.orderGoods(pid, type, extra, new WxOrderCallback(progressDialog, wxApi));
	}

	public static void launchWxPay(PrepayOrder payOrder, IWXAPI wxApi) {
		ToastUtil.showShortToast("获取订单中...");
		try {
			lastTradeNo = payOrder.getTradeNo();
			LogUtil.logError("WxPayUtils", "lastTrade : " + lastTradeNo);
			PayReq payReq = new PayReq();
			payReq.appId = "YOUR_WX_APP_ID";
			payReq.partnerId = payOrder.getPartnerId();
			payReq.prepayId = payOrder.getPrepayId();
			payReq.nonceStr = payOrder.getNonceStr();
			payReq.timeStamp = payOrder.getTimeStamp();
			payReq.packageValue = payOrder.getPackageValue();
			payReq.sign = payOrder.getSign();
			payReq.extData = "app data";

			// 把参数记下
			LogUtil.logError("WxPayUtils", "appId : " + payReq.appId + " ;partnerId : " + payReq.partnerId + " ; prepayId:" + payOrder.getPrepayId()
					+ " ; nonceStr : " + payReq.nonceStr + " ; timeStamp : " + payReq.timeStamp + " ; packageValue : " + payReq.packageValue + " ; sign : "
					+ payReq.sign);

			ToastUtil.showShortToast("正常调起支付");
			wxApi.sendReq(payReq);
		} catch (Exception e) {
			// Any exception thrown while building or sending the request is shown to the user as a
			// toast with its message instead of propagating.
			LogUtil.logError("PAY_GET", "异常：" + e.getMessage());
			ToastUtil.showShortToast("异常：" + e.getMessage());
		}
	}

}
