/*
 * Completes the WeChat prepay request started by WxPayUtils.requestPrepay. It closes the loading
 * dialog on every outcome and toasts a network error on failure. On a "ret" 200 reply it parses a
 * PrepayOrder and hands it to WxPayUtils.launchWxPay.
 */
package com.solnelix.lor.pay;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.LoadingDialog;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.ToastUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;

final class WxOrderCallback extends LorResponseHandler {
	final LoadingDialog progressDialog;
	final IWXAPI wxApi;

	WxOrderCallback(LoadingDialog progressDialog, IWXAPI wxApi) {
		this.progressDialog = progressDialog;
		this.wxApi = wxApi;
	}

	@Override
	public void onLorFail(int arg0, Header[] arg1, Throwable arg2) {
		ToastUtil.showShortToast(MyApp.getInstance().getResources().getString(R.string.network_err_tips));
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onLorSuccess(JSONObject json) {
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		LogUtil.logError("WxPayUtils", json.toString());
		try {
			// Any ret other than 200, or a reply without "ret", stops here with only a log line
			// and no toast.
			int ret = json.getInt("ret");
			if (ret == 200) {
				PrepayOrder order = new PrepayOrder();
				JsonParseUtils.parsePayOrder(json,order);
				WxPayUtils.launchWxPay(order,wxApi);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
