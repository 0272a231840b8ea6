/*
 * Installs itself as the process-wide handler for uncaught exceptions, and init must run first to
 * store the Context and the previous default handler. On a crash it starts a CrashReportThread and
 * gathers the app version and Build fields into infos. It then writes those values with the full
 * cause chain of stack traces to a timestamped file on external storage, waits three seconds and
 * kills the process. The previous handler receives the crash only when handling is skipped.
 */
package com.solnelix.lor.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.Thread.UncaughtExceptionHandler;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * One eagerly created instance; infos accumulates entries across calls and is never cleared.
 */
public class CrashHandler implements UncaughtExceptionHandler {

	/** 系统默认的UncaughtException处理类 */
	private UncaughtExceptionHandler defaultHandler;
	/** CrashHandler实例 */
	private static CrashHandler INSTANCE = new CrashHandler();
	/** 程序的Context对象 */
	Context context;
	/** 用于保存设备信息 */
	private Map infos = new HashMap();
	/** 用于格式化日期,作为日志文件名的一部分 */
	private DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

	/** 保证只有一个CrashHandler实例 */
	private CrashHandler() {
	}

	/** 获取CrashHandler实例 ,单例模式 */
	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	public void init(Context context) {
		this.context = context;
		// Saved before being replaced so the crash can still be delegated to it.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/**
	 * 收集设备参数信息
	 * 
	 * @param context
	 */
	public void collectDeviceInfo(Context context) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				String versionName = pi.versionName == null ? "null"
						: pi.versionName;
				String versionCode = pi.versionCode + "";
				infos.put("versionName", versionName);
				infos.put("versionCode", versionCode);
			}
		} catch (NameNotFoundException e) {
		}
		// Reads every declared field of Build with get(null), as for static fields; any field
		// whose read or toString throws is skipped.
		Field[] fields = Build.class.getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				infos.put(field.getName(), field.get(null).toString());
				LogUtil.logDebug("AbnormalHandler",
						field.getName() + " : " + field.get(null));
			} catch (Exception e) {
			}
		}
	}

	public void uncaughtException(Thread thread, Throwable ex) {
		LogUtil.logInfo("new", Log.getStackTraceString(ex));
		// handleException returns false only for a null throwable, so the default handler runs
		// only then, and only if one was saved; in every other case the process is killed.
		if (!handleException(ex) && defaultHandler != null) {
			// 如果用户没有处理则让系统默认的异常处理器来处理
			defaultHandler.uncaughtException(thread, ex);
		} else {
			// 如果自己处理了异常，则不会弹出错误对话框，则需要手动退出app
			try {
				// Three-second pause before the kill, during which the CrashReportThread started
				// in handleException can run.
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				LogUtil.logErrorWithThrowable("AbnormalHandler", "error : ", e);
			}
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(1);
		}
	}

	/**
	 * 自定义错误处理,收集错误信息并保存日志.
	 * 
	 * @param ex
	 * @return true:如果处理了该异常信息;否则返回false.
	 */
	private boolean handleException(Throwable ex) {
		if (ex == null) {
			return false;
		}
		ex.printStackTrace();
		// Started before collection and saving, so it runs alongside them.
		new CrashReportThread(this).start();

		// 收集设备参数信息
		collectDeviceInfo(context);
		// 保存日志文件
		saveCrashLog(ex);

		return true;
	}
	

	/**
	 * 保存错误信息到文件中
	 * 
	 * @param ex
	 * @return 返回文件名称
	 */
	private String saveCrashLog(Throwable ex) {

		StringBuffer sb = new StringBuffer();
		// Each entry becomes a key=value line; values are cast to String, which matches what
		// collectDeviceInfo stores.
		for (Object key : infos.keySet()) {
			String keyStr = (String) key;
			String value = (String) infos.get(key);
			sb.append(keyStr + "=" + value + "\n");
		}

		Writer writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);
		Throwable cause = ex.getCause();
		// Follows getCause until it returns null, printing each cause's trace after the top one.
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		printWriter.close();
		String result = writer.toString();
		sb.append(result);
		try {
			long timestamp = System.currentTimeMillis();

			String time = formatter.format(new Date());
			// Combines the formatted time with the raw milliseconds, so two crashes in the same
			// second still get distinct names.
			String fileName = "SolneLix-error-" + time + "-" + timestamp
					+ ".log";
			// Written only when external storage is mounted; otherwise nothing is saved, but the
			// name is still returned.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				String path = Environment.getExternalStorageDirectory()+ "/solnelix/error/";
				File dir = new File(path);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				FileOutputStream fos = new FileOutputStream(path + fileName);
				fos.write(sb.toString().getBytes());
				fos.close();
			}
			return fileName;
		} catch (Exception e) {
		
		}
		// Reached only when building the name or writing the file throws; that exception is
		// swallowed.
		return null;
	}

}
