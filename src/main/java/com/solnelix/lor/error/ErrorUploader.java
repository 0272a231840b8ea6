/*
 * Sends one error record to the server as a form POST, together with device details from MyApp,
 * the user id from ServerConfig and the local IP, and hands the reply to the given handler.
 */
package com.solnelix.lor.error;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.solnelix.lor.AppConfig;
import com.solnelix.lor.MyApp;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.HttpUtil;
import com.solnelix.lor.utils.ServerConfig;

public class ErrorUploader {
	public static String uploadUrl = AppConfig.currentServerUrl
			+ "?a=uploadAPPErr&m=Index&g=Home";

	public static void upload(ErrorRecord errorRecord, String content,
			JsonHttpResponseHandler callback) {

		// The URL is rebuilt from the current server address on every upload, so a server switch
		// after class load is used.
		uploadUrl = AppConfig.currentServerUrl
				+ "?a=uploadAPPErr&m=Index&g=Home";

		RequestParams params = new RequestParams();

		// type, subType and networkType must be set. A null in any of them makes toString throw
		// before the request is built.
		params.put("type", errorRecord.getType().toString());
		params.put("userId", ServerConfig.getUid());
		params.put("subtype", errorRecord.getSubType().toString());
		params.put("imei", MyApp.deviceId);
		params.put("ip", AppUtils.getLocalIpAddress());
		params.put("network", errorRecord.getNetworkType().toString());
		params.put("phonetype", MyApp.deviceModel);
		params.put("phonesys", MyApp.osVersion);
		params.put("version", MyApp.versionName);
		params.put("detail", content);
		params.put("platform", "2");
		params.put("build", "" + MyApp.versionCode);
		// A record built with the empty constructor and no setErrorTime call sends a null
		// errorTime.
		params.put("errorTime", errorRecord.getErrorTime());

		HttpUtil.postRequest(uploadUrl, params, callback);

	}

}
