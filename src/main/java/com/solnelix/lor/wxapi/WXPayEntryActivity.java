/*
 * Handles payment responses from the WeChat SDK: it logs them, shows a toast, posts analytics
 * events and finishes. onCreate and onNewIntent pass the current intent to wxApi, with this
 * activity as the b_2 callback. The response code chooses the toast, while the stored VIP flag and
 * the shared PlayPageIds.playPageIndex choose which events fire.
 */
package com.solnelix.lor.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.solnelix.lor.bean.UserBean;
import com.solnelix.lor.EventTracker;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PlayPageIds;
import com.solnelix.lor.utils.ToastUtil;
import com.tencent.mm.sdk.g.a_2;
import com.tencent.mm.sdk.g.b_2;
import com.tencent.mm.sdk.g.e;

import de.greenrobot.event.EventBus;

public class WXPayEntryActivity extends Activity implements b_2 {
	/**
	 * Set in onCreate and reused by onNewIntent for later intents.
	 */
	private a_2 wxApi;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		wxApi = e.a(this, "YOUR_WEIXIN_APP_ID");
		wxApi.a(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Keeps getIntent returning this newest intent rather than the one that launched the
		// activity.
		setIntent(intent);
		wxApi.a(intent, this);
	}

	@Override
	public void a(com.tencent.mm.sdk.d.a_2 req) {
	}

	@Override
	public void a(com.tencent.mm.sdk.d.b_2 resp) {
		LogUtil.logError("MicroMsg.SDKSample.WXPayEntryActivity", "onPayFinish, errCode = " + resp.a);
		LogUtil.logError("MicroMsg.SDKSample.WXPayEntryActivity", "onPayFinish, errStr = " + resp.b);
		LogUtil.logError("MicroMsg.SDKSample.WXPayEntryActivity", "onPayFinish, checkArgs = " + resp.a());
		// resp.a is the outcome code. For example, -3 gives the retry toast and sends accomvip03
		// for a non-VIP user, while a code with no branch here goes straight to finish.
		if (resp.a == 0) {
			EventBus.getDefault().post(UserBean.load());
			ToastUtil.showShortToast("支付成功");
			// A user not yet stored as VIP selects the "accomvip" events; "out02" goes out on page
			// index 2 for success and failure alike.
			if(UserBean.load().getIsVip()==0){
				EventTracker.onEvent("accomvip02");
				if(PlayPageIds.playPageIndex == 2){
					EventTracker.onEvent("out02");
				}
			}
			// Independent of the VIP check, so a non-VIP user on page 3 gets both accomvip02 and
			// vip02.
			if(PlayPageIds.playPageIndex == 3){
				EventTracker.onEvent("vip02");
			}
		} else if(resp.a == -1){
			ToastUtil.showShortToast("支付失败,请重试");
			if(UserBean.load().getIsVip()==0){
				EventTracker.onEvent("accomvip03");
				if(PlayPageIds.playPageIndex == 2){
					EventTracker.onEvent("out02");
				}
			}
			if(PlayPageIds.playPageIndex == 3){
				EventTracker.onEvent("vip03");
			}
		}
		else if(resp.a == -3){
			ToastUtil.showShortToast("支付失败,请重试");
			if(UserBean.load().getIsVip()==0){
				EventTracker.onEvent("accomvip03");
				if(PlayPageIds.playPageIndex == 2){
					EventTracker.onEvent("out02");
				}
			}
			if(PlayPageIds.playPageIndex == 3){
				EventTracker.onEvent("vip03");
			}
		}else if(resp.a == -5){
			ToastUtil.showShortToast("支付失败,该微信版本尚不支持微信支付,请更新微信版本");
			if(UserBean.load().getIsVip()==0){
				EventTracker.onEvent("accomvip03");
				if(PlayPageIds.playPageIndex == 2){
					EventTracker.onEvent("out02");
				}
			}
			if(PlayPageIds.playPageIndex == 3){
				EventTracker.onEvent("vip03");
			}
		}
		else if(resp.a == -2){//-2是用户取消
			ToastUtil.showShortToast("支付失败,用户取消了该订单");
			if(UserBean.load().getIsVip()==0){
				EventTracker.onEvent("accomvip03");
				if(PlayPageIds.playPageIndex == 2){
					EventTracker.onEvent("out02");
				}
			}
			if(PlayPageIds.playPageIndex == 3){
				EventTracker.onEvent("vip03");
			}
		}
		else if(resp.a == -4){
			ToastUtil.showShortToast("支付失败,请重试");
			if(UserBean.load().getIsVip()==0){
				EventTracker.onEvent("accomvip03");
				if(PlayPageIds.playPageIndex == 2){
					EventTracker.onEvent("out02");
				}
			}
			if(PlayPageIds.playPageIndex == 3){
				EventTracker.onEvent("vip03");
			}
		}
		// Runs after every response, so the activity closes once any result is handled.
		finish();
	}
}
