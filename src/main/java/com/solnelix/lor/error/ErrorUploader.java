package com.solnelix.lor.error;

import com.b.a.a.ag;
import com.b.a.a.r;
import com.solnelix.lor.AppConfig;
import com.solnelix.lor.MyApp;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.HttpUtil;
import com.solnelix.lor.utils.ServerConfig;

public class ErrorUploader {
	public static String uploadUrl = AppConfig.currentServerUrl
			+ "?a=uploadAPPErr&m=Index&g=Home";

	public static void upload(ErrorRecord errorRecord, String content,
			r callback) {

		// Rebuilt on every call so that a changed AppConfig.currentServerUrl is used for later
		// uploads.
		uploadUrl = AppConfig.currentServerUrl
				+ "?a=uploadAPPErr&m=Index&g=Home";

		ag params = new ag();

		params.a("type", errorRecord.getType().toString());
		params.a("userId", ServerConfig.getUid());
		params.a("subtype", errorRecord.getSubType().toString());
		params.a("imei", MyApp.deviceId);
		params.a("ip", AppUtils.getLocalIpAddress());
		params.a("network", errorRecord.getNetworkType().toString());
		params.a("phonetype", MyApp.deviceModel);
		params.a("phonesys", MyApp.osVersion);
		params.a("version", MyApp.versionName);
		params.a("detail", content);
		// This is the same platform value that AccountApi.register sends as a number.
		params.a("platform", "2");
		params.a("build", "" + MyApp.versionCode);
		params.a("errorTime", errorRecord.getErrorTime());

		HttpUtil.postRequest(uploadUrl, params, callback);

	}

}
