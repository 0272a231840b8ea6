/*
 * Logs an analytics event by id through MobclickAgent with the application context.
 */
package com.solnelix.lor;

/**
 * 友盟点击事件统计方法的封装
 */
public class EventTracker {
	public static void onEvent(String eventId) {
		com.umeng.analytics.MobclickAgent.onEvent(MyApp.getInstance(), eventId);
	}
}
