/*
 * Adapts JsonHttpResponseHandler so that subclasses receive one onLorFail callback for all three
 * failure overloads and one onLorSuccess callback for JSON object replies. Before onLorSuccess
 * runs, the reply's ret code and retDesc text decide whether the description is toasted and
 * whether an EmptyBean is posted on the EventBus.
 */
package com.solnelix.lor.utils;

import android.text.TextUtils;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.solnelix.lor.bean.EmptyBean;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class LorResponseHandler extends JsonHttpResponseHandler{

	/**
	 * Builds one text line for logging from the status code, each header's non-null name and
	 * value, and then throwable.toString(). Nulls leave sections empty: status 500 with no headers
	 * and no throwable yields ' statusCode : 500 ,headers : {},throwable : '.
	 */
	public String getErrorDetail(int statusCode, Header[] headers,
			Throwable throwable) {
		String errorStr = "";
		errorStr += " statusCode : " + statusCode + " ,";

		errorStr += "headers : {";
		if (headers != null) {
			for (int i = 0; i < headers.length; i++) {
				if (headers[i].getName() != null) {
					errorStr += headers[i].getName() + " : ";
				}

				if (headers[i].getValue() != null) {
					errorStr += headers[i].getValue() + " ,";
				}
			}
		}
		errorStr += "},";

		errorStr += "throwable : ";
		if (throwable != null) {
			errorStr += throwable.toString();
		}

		return errorStr;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
		onLorFail(statusCode,headers,throwable);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
		onLorFail(statusCode,headers,throwable);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
		onLorFail(statusCode,headers,throwable);
	}

	public abstract void onLorFail(int statusCode,Header[] headers,Throwable throwable);

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		try {
			String retDesc = response.getString("retDesc");
			int ret = response.getInt("ret");
			// retDesc is toasted only when it is non-empty and ret is outside the listed codes;
			// for example, ret 200 never toasts.
			if(!TextUtils.isEmpty(retDesc) && ret != 200 && ret != 1201 && ret != 1205 && ret != 2001 && ret != 2002 && ret != 2003 && ret != 1424){
				ToastUtil.showShortToast(retDesc);
			}
			if(ret == 1201 || ret == 1205){
				EventBus.getDefault().post(new EmptyBean());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			// This call sits in finally so that onLorSuccess still runs when ret or retDesc is
			// missing and getString or getInt throws.
			onLorSuccess(response);
		}
	}

	public abstract void onLorSuccess(JSONObject response);
}
