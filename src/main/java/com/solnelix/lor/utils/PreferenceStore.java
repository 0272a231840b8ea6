/*
 * Static getters and setters over Android SharedPreferences. Each call opens a private file
 * through MyApp.getInstance() and reads or writes one or a few keys. The files group the data:
 * user holds login and account fields, push holds per-kind notification switches, record holds
 * recording choices and progress strings, net holds server addresses, and app holds the version
 * and a time offset; there are also musician, setting, social-auth and per-work files. Every write
 * uses commit(), so it is synchronous and has finished before the setter returns. A getter and its
 * setter must agree on both file name and key, or reads silently fall back to their defaults.
 */
package com.solnelix.lor.utils;

import android.app.Activity;
import android.content.SharedPreferences;

import com.solnelix.lor.AppConfig;
import com.solnelix.lor.MyApp;
import com.solnelix.lor.error.ErrorReporter;

public class PreferenceStore {

	/**
	 * Returns the current time in seconds minus the stored timeInterval. With nothing stored the
	 * offset is 0, so the result is plain epoch seconds. For example, a stored 1000 with the clock
	 * at 1060 s gives 60, so setTimeInterval must store seconds, not milliseconds.
	 */
	public static long getTimeIntervalElapsed() {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("app",
						Activity.MODE_PRIVATE);
		return (System.currentTimeMillis() / 1000 - pref.getLong(
				"timeInterval", 0));
	}

	// push
	public static int getCommentPush() {
		// Each push switch defaults to 1 when it has never been set; the matching setter stores
		// whatever int it is given, without checking the value.
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("push",
						Activity.MODE_PRIVATE);
		return pref.getInt("comment", 1);
	}

	public static int getLikePush() {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("push",
						Activity.MODE_PRIVATE);
		return pref.getInt("like", 1);
	}

	public static int getLetterPush() {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("push",
						Activity.MODE_PRIVATE);
		return pref.getInt("letter", 1);
	}

	public static int getBattlePush() {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("push",
						Activity.MODE_PRIVATE);
		return pref.getInt("battle", 1);
	}

	public static int getAtPush() {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("push",
						Activity.MODE_PRIVATE);
		return pref.getInt("at", 1);
	}

	/**
	 * Written by setMusicianTimeStamp in the musician file; 0 means nothing has been stored yet.
	 */
	public static long getMusicianTimeStamp() {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("musician",
						Activity.MODE_PRIVATE);
		return pref.getLong("timeStamp", 0);
	}

	public static long getUserTimeStamp() {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("user",
						Activity.MODE_PRIVATE);
		// The key embeds the current uid, so each account keeps its own timestamp. With no uid
		// stored, the key ends in the text null, because string concatenation turns a null into
		// 'null'.
		return pref.getLong("timeStampUser" + getUid(), 0);

	}

	public static String getMusicians() {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("musician",
						Activity.MODE_PRIVATE);
		// Returns null when setMusicians has never run; otherwise the string comes back exactly as
		// stored.
		return pref.getString("musicians", null);
	}

	public static int getPlayMode() {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("setting",
						Activity.MODE_PRIVATE);
		// Defaults to 0 in the setting file; setPlayMode stores any int without a range check.
		return pref.getInt("playMode", 0);
	}

	/**
	 * Stores milliseconds, unlike getTimeIntervalElapsed, which works in seconds; getUpdateTime
	 * returns the value, or 0 when it is unset.
	 */
	public static void setUpdateTime() {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("user",
						Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putLong("updateTime", System.currentTimeMillis());
		editor.commit();
	}

	/**
	 * getIdentity reads this back and defaults to 0.
	 */
	public static void setIdentity(int identity) {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("user",
						Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt("identity", identity);
		editor.commit();
	}

	/**
	 * Paired with getTimeIntervalElapsed, which subtracts this value from the current epoch
	 * seconds.
	 */
	public static void setTimeInterval(long timeInterval) {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("app",
						Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putLong("timeInterval", timeInterval);
		editor.commit();
	}

	/**
	 * Overwrites the whole types string; getRecordTypes returns null until this has run.
	 */
	public static void setRecordTypes(String types) {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("record",
						Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("types", types);
		editor.commit();
	}

	/**
	 * The caller chooses the key; getTellFansValue reads the same key from the tellFans file and
	 * defaults to 0.
	 */
	public static void setTellFansValue(String key,int value){
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("tellFans",
						Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	/**
	 * Stores caller-chosen string entries in the wechat file, one key per call.
	 */
	public static void setWechatValue(String key,String value){
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("wechat",
						Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * A null argument leaves the stored value untouched rather than clearing it, so a caller can
	 * update any subset in one commit; passing only recordProgress, for example, changes just that
	 * key.
	 */
	public static void setRecordProgresses(String skipSeekProgress,
			String recordProgress, String mixBgProgress,
			String mixRecordProgress) {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("record",
						Activity.MODE_PRIVATE);

		SharedPreferences.Editor editor = pref.edit();
		if (skipSeekProgress != null) {
			editor.putString("skipSeekProgress", skipSeekProgress);
		}
		if (recordProgress != null) {
			editor.putString("recordProgress", recordProgress);
		}
		if (mixBgProgress != null) {
			editor.putString("mixBgProgress", mixBgProgress);
		}
		if (mixRecordProgress != null) {
			editor.putString("mixRecordProgress", mixRecordProgress);
		}
		editor.commit();
	}

	/**
	 * Follows the same rule as setRecordProgresses: a null argument keeps the old value. onLogin
	 * arrives as text and is stored as a boolean through Boolean.valueOf, which yields true only
	 * for 'true' in any letter case, so 'yes' or '1' become false. timeStamp is stored as a String
	 * under timeStamp, which is a different key from the per-user long written by
	 * setUserTimeStamp.
	 */
	public static void setUserInfo(String uid, String timeStamp, String token,
			String nickName, String name, String onLogin, String avatarUrl) {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("user",
						Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		if (uid != null) {
			editor.putString("uid", uid);
		}
		if (timeStamp != null) {
			editor.putString("timeStamp", timeStamp);
		}
		if (token != null) {
			editor.putString("token", token);
		}
		if (nickName != null) {
			editor.putString("nickName", nickName);
		}
		if (name != null) {
			editor.putString("name", name);
		}
		if (onLogin != null) {
			editor.putBoolean("onLogin", Boolean.valueOf(onLogin));
		}
		if (avatarUrl != null) {
			editor.putString("avatarUrl", avatarUrl);
		}
		editor.commit();
	}

	/**
	 * Read back by isOnlyWifi, which defaults to true.
	 */
	public static void setOnlyWifi(boolean onlyWifi) {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("user",
						Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("onlyWifi", onlyWifi);
		editor.commit();
	}

	/**
	 * Stores milliseconds; getShowAdTime reads it back and returns 0 when it has never been set.
	 */
	public static void setShowAdTime() {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("user",
						Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putLong("showadtime", System.currentTimeMillis());
		editor.commit();
	}

	public static void setCommentPush(int commentState) {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("push",
						Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt("comment", commentState);
		editor.commit();
	}

	public static void setMusicianTimeStamp(long timeStamp) {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("musician",
						Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putLong("timeStamp", timeStamp);
		editor.commit();
	}

	/**
	 * Overwrites the whole lans string; getRecordLans returns null until this has run.
	 */
	public static void setRecordLans(String lans) {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("record",
						Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("lans", lans);
		editor.commit();
	}

	/**
	 * Stores caller-chosen string entries in the qqAuth file, one key per call.
	 */
	public static void setQqAuthValue(String key,String value){
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("qqAuth",
						Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public static long getShowAdTime() {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("user",
						Activity.MODE_PRIVATE);
		return pref.getLong("showadtime", 0);
	}

	public static void setLikePush(int likeState) {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("push",
						Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt("like", likeState);
		editor.commit();
	}

	/**
	 * The uid stored at write time must still be stored at read time, because getUid forms part of
	 * the key; after setUserInfo changes the uid, the old entry is no longer read.
	 */
	public static void setUserTimeStamp(long timeStamp) {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("user",
						Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putLong("timeStampUser" + getUid(), timeStamp);
		editor.commit();
	}

	/**
	 * The key is spelled historyAcount both here and in getHistoryAccount, so the two must change
	 * together.
	 */
	public static void setHistoryAccount(String historyAccount) {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("user",
						Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("historyAcount", historyAccount);
		editor.commit();
	}

	/**
	 * Stores caller-chosen string entries in the sinaAuth file, one key per call.
	 */
	public static void setSinaAuthValue(String key,String value){
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("sinaAuth",
						Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Writes 1 under showguide; no getter in this class reads that key.
	 */
	public static void setShowGuide() {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("user",
						Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt("showguide", 1);
		editor.commit();
	}

	public static void setLetterPush(int letterState) {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("push",
						Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt("letter", letterState);
		editor.commit();
	}

	/**
	 * Writes unconditionally. SharedPreferences treats a null string as a removal, so getAvatarUrl
	 * then returns null, whereas setUserInfo skips a null avatarUrl and keeps the old value.
	 */
	public static void setAvatarUrl(String avatarUrl) {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("user",
						Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("avatarUrl", avatarUrl);
		editor.commit();
	}

	/**
	 * isFirstLoad returns true until this method has run.
	 */
	public static void setNotFirstLoad() {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("user",
						Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("isFirstLoad", false);
		editor.commit();
	}

	public static void setBattlePush(int battleState) {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("push",
						Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt("battle", battleState);
		editor.commit();
	}

	/**
	 * Until this runs, getRegisterId returns an empty string rather than null.
	 */
	public static void setRegisterId(String registerId) {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("user",
						Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("registerId", registerId);
		editor.commit();
	}

	public static void setAtPush(int atState) {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("push",
						Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt("at", atState);
		editor.commit();
	}

	/**
	 * Read by getIp, which falls back to AppConfig.defaultServerUrl when no value is stored.
	 */
	public static void setIp(String connectIp) {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("net",
						Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("ip", connectIp);
		editor.commit();
	}

	public static boolean isFirstLoad() {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("user",
						Activity.MODE_PRIVATE);
		return pref.getBoolean("isFirstLoad", true);
	}

	public static String getNickName() {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("user",
						Activity.MODE_PRIVATE);
		// Returns an empty string, not null, when no nickname is stored.
		return pref.getString("nickName", "");
	}

	public static void setPlayMode(int playMode) {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("setting",
						Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt("playMode", playMode);
		editor.commit();
	}

	public static void setDomainName(String domainName) {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("net",
						Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("domainName", domainName);
		editor.commit();
	}

	public static long getUpdateTime() {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("user",
						Activity.MODE_PRIVATE);
		return pref.getLong("updateTime", 0);
	}

	/**
	 * getConnFlags defaults to ErrorReporter.domainNameKey when this has never been called.
	 */
	public static void setConnFlags(String connFlags) {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("net",
						Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("conn_flags", connFlags);
		editor.commit();
	}

	/**
	 * The caller's workType is the key in the work_musicType file; an unknown type gives 0.
	 */
	public static int getWorkMusicType(String workType) {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("work_musicType",
						Activity.MODE_PRIVATE);
		return pref.getInt(workType, 0);
	}

	public static String getRecordTypes() {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("record",
						Activity.MODE_PRIVATE);
		return pref.getString("types", null);
	}

	/**
	 * The caller's workType is the key in the work_activity file; an unknown type gives 0.
	 */
	public static int getWorkActivity(String workType) {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("work_activity",
						Activity.MODE_PRIVATE);
		return pref.getInt(workType, 0);
	}

	public static String getRecordLans() {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("record",
						Activity.MODE_PRIVATE);
		return pref.getString("lans", null);
	}

	public static String getSkipSeekProgress() {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("record",
						Activity.MODE_PRIVATE);
		return pref.getString("skipSeekProgress", null);
	}

	/**
	 * Returns null, not an empty string, for an unknown work type.
	 */
	public static String getWorkMood(String workType) {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("work_mood",
						Activity.MODE_PRIVATE);
		return pref.getString(workType, null);
	}

	public static String getRecordProgress() {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("record",
						Activity.MODE_PRIVATE);
		return pref.getString("recordProgress", null);
	}

	public static void setVersion(String version) {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("app",
						Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("version", version);
		editor.commit();
	}

	public static String getMixBgProgress() {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("record",
						Activity.MODE_PRIVATE);
		return pref.getString("mixBgProgress", null);
	}

	public static void setMusicians(String musicians) {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("musician",
						Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("musicians", musicians);
		editor.commit();
	}

	public static int getTellFansValue(String key) {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("tellFans",
						Activity.MODE_PRIVATE);
		return pref.getInt(key, 0);
	}

	public static String getMixRecordProgress() {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("record",
						Activity.MODE_PRIVATE);
		return pref.getString("mixRecordProgress", null);
	}

	/**
	 * Defaults to true, so until setOnlyWifi runs the setting reads as enabled.
	 */
	public static boolean isOnlyWifi() {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("user",
						Activity.MODE_PRIVATE);
		return pref.getBoolean("onlyWifi", true);
	}

	public static String getHistoryAccount() {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("user",
						Activity.MODE_PRIVATE);
		return pref.getString("historyAcount", null);
	}

	public static String getToken() {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("user",
						Activity.MODE_PRIVATE);
		return pref.getString("token", null);
	}

	/**
	 * Only setUserInfo writes onLogin in this class, as a parsed boolean; it reads false until
	 * then.
	 */
	public static boolean isOnLogin() {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("user",
						Activity.MODE_PRIVATE);
		return pref.getBoolean("onLogin", false);
	}

	/**
	 * Returns null when no user is stored; getUserTimeStamp and setUserTimeStamp build their key
	 * from this value.
	 */
	public static String getUid() {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("user",
						Activity.MODE_PRIVATE);
		return pref.getString("uid", null);
	}

	public static String getAvatarUrl() {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("user",
						Activity.MODE_PRIVATE);
		return pref.getString("avatarUrl", null);
	}

	public static int getIdentity() {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("user",
						Activity.MODE_PRIVATE);
		return pref.getInt("identity", 0);
	}

	public static String getRegisterId() {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("user",
						Activity.MODE_PRIVATE);
		return pref.getString("registerId", "");
	}

	public static String getConnFlags() {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("net",
						Activity.MODE_PRIVATE);
		return pref.getString("conn_flags", ErrorReporter.domainNameKey);
	}

	public static String getIp() {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("net",
						Activity.MODE_PRIVATE);
		// Falls back to AppConfig.defaultServerUrl until setIp stores a value.
		return pref.getString("ip", AppConfig.defaultServerUrl);
	}

	public static String getDomainName() {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("net",
						Activity.MODE_PRIVATE);
		// Falls back to a built-in service address until setDomainName stores a value.
		return pref.getString("domainName",
				"http://www.app-service.example/appservices/index.php");
	}

	public static String getVersion() {
		SharedPreferences pref = MyApp
				.getInstance().getSharedPreferences("app",
						Activity.MODE_PRIVATE);
		// Returns an empty string when setVersion has never run.
		return pref.getString("version", "");
	}
}
