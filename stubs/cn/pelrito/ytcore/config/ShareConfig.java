// Stand-in for the ytcore sign-in library's ShareConfig (the platform keys; none are configured here).
package cn.pelrito.ytcore.config;

public class ShareConfig {
	public static String qqAppId = "";
	public static String sinaAppKey = "";
	public static String sinaRedirectUrl = "";
	public static String tencentWbAppKey = "";
	public static String tencentWbRedirectUri = "";
}
