/*
 * Handles the server reply to an activity-detail request. On a ret of 200 it reads
 * activity.activityUrl and loads it into the given WebView, or starts WebViewActivitty with the
 * URL as the "url" extra when no WebView was supplied. A network failure shows a short toast, and
 * any other ret is ignored.
 */
package com.solnelix.lor.upload;

import android.content.Intent;
import android.webkit.WebView;

import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.mainpager.WebViewActivitty;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class ActivityUrlCallback extends LorResponseHandler
{
	final WebView		webView;
	final BaseActivity activity;

	ActivityUrlCallback(WebView webview, BaseActivity activity)
	{
		this.webView = webview;
		this.activity = activity;
	}

	@Override
	public void onLorFail(int statusCode, Header[] headers, Throwable e)
	{
		ToastUtil.showShortToast("获取活动失败");
	}

	@Override
	public void onLorSuccess(JSONObject response)
	{
		try
		{
			// A reply without ret, activity or activityUrl throws JSONException, which is only
			// printed, so nothing is opened.
			int ret = response.getInt("ret");
			if (ret == 200)
			{
				JSONObject liveObject = response.getJSONObject("activity");
				String activityUrl = liveObject.getString("activityUrl");
				if (webView != null)
				{
					webView.loadUrl(activityUrl);
				}
				else
				{
					Intent intent = new Intent(activity, WebViewActivitty.class);
					intent.putExtra("url", activityUrl);
					activity.startActivity(intent);
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
