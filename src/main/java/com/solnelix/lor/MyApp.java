/*
 * Application class whose onCreate publishes the singleton and fills the static device and version
 * fields. It then creates the storage directories, configures Universal Image Loader, and starts
 * the SMS SDK, Fresco and the crash handler. Finally it reads the Wi-Fi preference and the channel
 * id from manifest meta-data. The static block loads the native library when the class is first
 * initialized, before any of this runs. Until onCreate has run, the static fields hold their
 * defaults.
 */
package com.solnelix.lor;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import cn.smssdk.SMSSDK;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.L;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.solnelix.lor.utils.CrashHandler;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PreferenceStore;

import java.io.File;

public class MyApp extends Application {

	public static int versionCode;// 当前安装包版本号
	public static String versionName;// 当前安装包版本名
	public static String deviceModel;// 设备型号
	public static String osVersion;// 系统版本
	public static String deviceId;
	/**
	 * Set in onCreate; null before that and after clearInstance.
	 */
	private static MyApp instance;
	public static int channelId;
	public static boolean featureEnabled;
	public boolean appInitialized;

	public static MyApp getInstance() {
		return instance;
	}

	public static void setInstance(MyApp application) {
		instance = application;
	}

	public static void clearInstance() {
		instance = null;
	}

	static {
		// Runs once, at class initialization. If the library cannot be found, loadLibrary throws
		// UnsatisfiedLinkError and the class fails to load.
		System.loadLibrary("solnelix");

	}

	private void initSmsSdk() {
		SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY",
				"YOUR_SMSSDK_APP_SECRET");
	}

	/**
	 * Besides configuring the loader, this creates each of the six AppConfig directories that is
	 * missing or is not a directory. picDir also serves as the image disk cache.
	 */
	public void initImageLoader(Context context) {
		File cacheDir = new File(AppConfig.appDir);
		File musicDir = new File(AppConfig.accompanyDir);
		File recordDir = new File(AppConfig.recordDir);
		File imgDir = new File(AppConfig.picDir);
		File offlineRecordDir = new File(AppConfig.offlineDir);
		File contentDir = new File(AppConfig.musicDir);
		if (!cacheDir.exists() || !cacheDir.isDirectory()) {
			cacheDir.mkdirs();
		}
		if (!musicDir.exists() || !musicDir.isDirectory()) {
			musicDir.mkdirs();
		}
		if (!recordDir.exists() || !recordDir.isDirectory()) {
			recordDir.mkdirs();
		}
		if (!imgDir.exists() || !imgDir.isDirectory()) {
			imgDir.mkdirs();
		}
		if (!offlineRecordDir.exists() || !offlineRecordDir.isDirectory()) {
			offlineRecordDir.mkdirs();
		}
		if (!contentDir.exists() || !contentDir.isDirectory()) {
			contentDir.mkdirs();
		}
		L.writeLogs(false);

		com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
				.resetViewBeforeLoading(true).build();

		// Bitmaps in memory are decoded to at most 400x400 px, and three loader threads take tasks
		// in FIFO order. The later imageDownloader call replaces the first one, leaving a 4000 ms
		// connect timeout and a 10000 ms read timeout.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).memoryCacheExtraOptions(
				400, 400)
				.threadPoolSize(3).threadPriority(1)
				.tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.FIFO)
				.memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache())
				.memoryCacheSize(3 * 1024 * 1024)
				.memoryCacheSizePercentage(10).diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(imgDir)).diskCacheSize(20 * 1024 * 1024)
				.diskCacheFileCount(400).diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator())
				.imageDownloader(new com.nostra13.universalimageloader.core.download.BaseImageDownloader(context))
				.imageDecoder(new com.nostra13.universalimageloader.core.decode.BaseImageDecoder(false)).defaultDisplayImageOptions(options).imageDownloader(new com.nostra13.universalimageloader.core.download.BaseImageDownloader(context, 4000, 10000))
				.build();

		ImageLoader.getInstance().init(config);
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// Set first, so anything called later in onCreate can reach MyApp.getInstance.
		MyApp.setInstance(this);

		// getDeviceId needs the READ_PHONE_STATE permission and can return null on devices without
		// telephony.
		TelephonyManager tm = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		// 取几个常用的
		deviceId = tm.getDeviceId(); // 取出设备ID
		osVersion = Build.VERSION.RELEASE; // 取出系统版本
		deviceModel = Build.MODEL; // 取出设备型号

		PackageInfo packageInfo;
		try {
			packageInfo = this.getPackageManager().getPackageInfo(
					this.getPackageName(), 0);
			versionName = packageInfo.versionName;

			// Stores the version name only while none is stored yet, so after an upgrade the first
			// stored value stays.
			if (PreferenceStore.getVersion().equals("")) {
				PreferenceStore.setVersion(versionName);
			}

			// Stays 0 if the package lookup fails.
			versionCode = packageInfo.versionCode;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		LogUtil.logError("MyApp", "versionCode :"+versionCode);

		initImageLoader(this);
		initSmsSdk();
		Fresco.initialize(this);
		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(this.getApplicationContext());

		MyApp.featureEnabled = PreferenceStore.isOnlyWifi();

		try {
			ApplicationInfo appInfo = this.getPackageManager()
					.getApplicationInfo(getPackageName(),
							PackageManager.GET_META_DATA);
			// Bundle.getInt returns 0 when LOR_CHANNEL_ID is absent. SpalshActivity picks its
			// fallback image from this value.
			MyApp.channelId = appInfo.metaData.getInt("LOR_CHANNEL_ID");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
}
