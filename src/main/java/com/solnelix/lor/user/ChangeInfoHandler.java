/*
 * Handles the server reply to a profile update made from EditUesrInfoActivity. Every reply first
 * dismisses the loading indicator. A ret of 200 posts a tracking event, records an analytics event
 * for each edit flag the activity set, and finishes the activity. A ret of 1200 opens the login
 * dialog, and a network failure shows an update-failed toast with the HTTP status code.
 */
package com.solnelix.lor.user;

import android.content.Context;

import com.solnelix.lor.EventTracker;
import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.TrackBean;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ChangeInfoHandler extends LorResponseHandler{
	final EditUesrInfoActivity activity;
	/**
	 * Value captured when the handler is built; on success it is compared with the activity's
	 * current originalValue.
	 */
	final String originalValue;
	ChangeInfoHandler(EditUesrInfoActivity activity,String originalValue){
		this.activity=activity;
		this.originalValue=originalValue;
	}
	 @Override
	 public void onLorFail(int statusCode, Header[] headers,
	 Throwable arg3) {
	 activity.dismissLoading();
	 ToastUtil.showShortToast(MyApp.getInstance().getString(
	 R.string.update_fail) + "(错误码:" + statusCode + ")");
	 }
	
	@Override
	public void onLorSuccess(JSONObject response) {
	
	LogUtil.logError("EditUesrInfoActivity", "changeInfo : " + response.toString());
	activity.dismissLoading();
	try {
	int ret = response.getInt("ret");
	// Any ret other than 200 or 1200 only dismisses the loading indicator and leaves the activity
	// open.
	if (ret == 200) {
	
	EventBus.getDefault().post(new TrackBean(5, null, 0,null));
	if (activity.usedAlbum) {
	com.umeng.analytics.MobclickAgent.onEvent(activity, "Edit_usealbum_change_avater_times");
	}
	if (activity.usedCamera) {
	com.umeng.analytics.MobclickAgent.onEvent(activity, "Edit_usecamera_change_avater_times");
	}
	if (activity.changedArea) {
	com.umeng.analytics.MobclickAgent.onEvent(activity, "Edit_area_times");
	}
	if (activity.changedIntro) {
	com.umeng.analytics.MobclickAgent.onEvent(activity, "Edit_introduce_times");
	}
	// Fires "person13" only when the activity's originalValue no longer equals the value captured
	// at construction.
	if(!activity.originalValue.equals(originalValue)){
		EventTracker.onEvent("person13");
	}
	activity.finish();
	} else if (ret == 1200) {
	
	AppUtils.showLoginDialog((Context) activity);
	}
	} catch (JSONException e) {
	// A missing or non-integer ret lands here and is reported as a network problem.
	ToastUtil.showShortToast(activity.getResources().getString(
	R.string.net_disable));
	e.printStackTrace();
	}
	
	}

}
