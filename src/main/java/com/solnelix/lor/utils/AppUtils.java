/*
 * Static helpers used across the app: unit and time formatting, bitmap sampling and saving,
 * launcher shortcut lookup and creation, input validation, network and storage checks, analytics
 * page tracking, and account dialogs. The dialog methods hand button clicks to
 * LoginPromptListener, LogoutClickListener and LogoutDialogListener. reLoginDialog is shared with
 * LogoutClickListener, which clears it so the re-login dialog can be shown again.
 * getBitmapFromFile relies on computeInSampleSize, which relies on computeInitialSampleSize, and
 * both time-label methods end in getRelativeDayLabel.
 */
package com.solnelix.lor.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.solnelix.lor.AppConfig;
import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.dao.UserDao;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {

    /**
     * Holds the re-login dialog while it is on screen, and null means none is shown.
     * showReLoginDialog sets it; its cancel listener and LogoutClickListener set it back to null.
     */
    static AlertDialog reLoginDialog;
    private static int getSdkVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }

    /**
     * Adds 0.5 before truncating, so the result rounds to the nearest pixel: 3dp at density 1.5
     * gives 4.5 + 0.5 = 5.
     */
    public static int dipToPx(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Scans installed packages for a content provider whose read or write permission string equals
     * intentAction and returns the first matching provider's authority. It returns null when
     * nothing matches or intentAction is null.
     */
    public static String findProviderAuthority(Context context,
                                               String intentAction) {
        if (intentAction == null) {
            return null;
        }
        String providerAuthority = null;

        PackageManager pm = context.getPackageManager();
        // Flag 8 is PackageManager.GET_PROVIDERS; without it packageInfo.providers stays null and
        // nothing can match.
        List<PackageInfo> packages = pm.getInstalledPackages(8);
        if (packages != null) {
            for (PackageInfo packageInfo : packages) {
                ProviderInfo providers[] = packageInfo.providers;
                if (providers == null)
                    continue;

                for (ProviderInfo p : providers) {
                    if (intentAction.equals(p.readPermission)) {
                        providerAuthority = p.authority;
                        break;
                    }

                    if (intentAction.equals(p.writePermission)) {
                        providerAuthority = p.authority;
                        break;
                    }
                }
                // The inner break only leaves the provider loop, so this check stops the package
                // scan at the first match.
                if (providerAuthority != null) {
                    break;
                }
            }
        }
        return providerAuthority;
    }

    /**
     * Queries the launcher's favorites table for a row whose title equals shortcutName and returns
     * true when at least one row comes back. A null cursor, such as when no provider answers the
     * URI, gives false.
     */
    public static boolean hasShortcut(Context context, String shortcutName,
                                      String AUTHORITY) {

        boolean hasShortcut = false;

        String uriStr = null;
        // With no authority given, the SDK level picks the default launcher settings provider: the
        // older launcher below 8, launcher2 otherwise.
        if (AUTHORITY == null) {
            if (getSdkVersion() < 8) {
                uriStr = "content://com.android.launcher.settings/favorites?notify=true";
            } else {
                uriStr = "content://com.android.launcher2.settings/favorites?notify=true";
            }
        } else {
            uriStr = "content://" + AUTHORITY + "/favorites?notify=true";
        }
        Uri CONTENT_URI = Uri.parse(uriStr);

        Cursor c = context.getContentResolver().query(CONTENT_URI, null,
                "title=?", new String[]{shortcutName}, null);

        if (c != null && c.moveToFirst()) {
            hasShortcut = true; // 有快捷方式
        }
        if (c != null) {
            c.close();
        }
        return hasShortcut;
    }

    /**
     * Broadcasts the legacy install-shortcut intent with the app name and logo; "duplicate" false
     * asks the launcher not to add a second copy. The shortcut launches context's own class, so
     * context must be the activity that should open.
     */
    public static void addShortcut(Context context) {
        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcut.putExtra("android.intent.extra.shortcut.NAME", context.getString(R.string.app_name));
        shortcut.putExtra("duplicate", false);
        Intent launchIntent = new Intent("android.intent.action.MAIN");
        launchIntent.setClassName(context, context.getClass().getName());
        shortcut.putExtra("android.intent.extra.shortcut.INTENT", launchIntent);
        // The category still reaches the launcher even though it is added after putExtra, because
        // the intent is only parceled when the broadcast is sent.
        launchIntent.addCategory("android.intent.category.LAUNCHER");
        shortcut.putExtra("android.intent.extra.shortcut.ICON_RESOURCE",
                Intent.ShortcutIconResource.fromContext(context, R.drawable.logo2));
        context.sendBroadcast(shortcut);
    }

    /**
     * Rounds the initial sample size up. At most 8 it goes to a power of two (3 becomes 4, 5
     * becomes 8); above 8 it goes to a multiple of 8 (9 becomes 16, 30 becomes 32).
     */
    public static int computeInSampleSize(BitmapFactory.Options options,
                                          int minSideLength, int maxNumOfPixels) {
        int initialSize = computeInitialSampleSize(options, minSideLength,
                maxNumOfPixels);

        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }

        return roundedSize;
    }

    /**
     * 从文件加载Bitmap. 如果所需文件不存在，或图片解码失败，将返回 null.
     */
    public static Bitmap getBitmapFromFile(File path, int size, int width) {
        // opts stays null when size or width is not positive, and the file is then decoded at full
        // size. For a 4000x3000 image with size 200 and width 100, minSideLength is 100 and
        // maxNumOfPixels is 20000, giving an initial sample of 30 and a final inSampleSize of 32.
        BitmapFactory.Options opts = null;
        Bitmap bm = null;
        if (path != null && path.exists()) {
            LogUtil.logError("getBitmapFromFile", "isExists()"
                    + path.exists() + "");
            if (size > 0 && width > 0) {
                opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                // This bounds-only pass returns no bitmap but fills outWidth and outHeight, which
                // the sample-size calculation reads.
                BitmapFactory.decodeFile(path.getPath(), opts);
                opts.inSampleSize = computeInSampleSize(opts,
                        Math.min(size, width), size * width);
                opts.inJustDecodeBounds = false;
                opts.inInputShareable = true;
                opts.inPurgeable = true;

            }
            // An OutOfMemoryError during decoding is caught, so the method returns null instead of
            // failing.
            try {
                bm = BitmapFactory.decodeFile(path.getPath(), opts);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();

            }
        }
        return bm;
    }
    /**
     * Writes bm as a JPEG at quality 100 to AppConfig.picDir/picName, replacing any file already
     * there. The File is returned even when the write failed with an IOException, so callers
     * cannot tell success from the return value.
     */
    public static File saveBitmap(Bitmap bm, String picName) {
        File f = new File(AppConfig.picDir + "/" + picName);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(
                    new FileOutputStream(f));
            try {
                bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            } finally {
                bos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return f;
    }

    /**
     * Works on the decoded bounds in options. lowerBound is the smallest factor that keeps the
     * pixel count within maxNumOfPixels, and upperBound is the largest that keeps both sides at
     * least minSideLength; -1 turns either limit off. For 4000x3000 with minSideLength 100 and
     * maxNumOfPixels 20000: lowerBound = ceil(sqrt(600)) = 25, upperBound = min(40, 30) = 30, and
     * 30 is returned.
     */
    private static int computeInitialSampleSize(BitmapFactory.Options options,
                                                int minSideLength, int maxNumOfPixels) {

        double w = options.outWidth;
        double h = options.outHeight;
        int lowerBound = (maxNumOfPixels == -1) ? 1
                : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(
                Math.floor(w / minSideLength), Math.floor(h / minSideLength));

        if (upperBound < lowerBound) {
            // return the larger one when there is no overlapping zone.
            return lowerBound;
        }

        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    /**
     * Splits milliseconds into zero-padded minutes and seconds. Minutes never roll into hours, so
     * 125000 gives "02:05" and 3725000 gives "62:05". formatMillisAsClockShort produces the same
     * output.
     */
    public static String formatMillisAsClock(int milliseconds) {
        int seconds = milliseconds / 1000;

        String m, s;
        int t = seconds / 60;

        if (t < 10) {
            m = "0" + t;
        } else {
            m = t + "";
        }

        int secs = seconds % 60;
        if (secs < 10) {
            s = "0" + secs;
        } else {
            s = secs + "";
        }
        return m + ":" + s;
    }

    public static String formatMillisAsClockShort(int milliseconds) {
        int seconds = milliseconds / 1000;

        String m, s;
        int t = seconds / 60;

        if (t < 10) {
            m = "0" + t;
        } else {
            m = t + "";
        }

        int secs = seconds % 60;
        if (secs < 10) {
            s = "0" + secs;
        } else {
            s = secs + "";
        }
        return m + ":" + s;
    }

    /**
     * Uses the same mm:ss layout from whole seconds, so 125 gives "02:05".
     */
    public static String formatSecondsAsClock(long seconds) {
        String m, s;
        long t = seconds / 60;

        if (t < 10) {
            m = "0" + t;
        } else {
            m = t + "";
        }

        long secs = seconds % 60;
        if (secs < 10) {
            s = "0" + secs;
        } else {
            s = secs + "";
        }
        return m + ":" + s;
    }

    /**
     * Works like formatSecondsAsClock but joins the parts with two single quotes, so 125 gives
     * "02''05".
     */
    public static String formatSecondsAsQuotedClock(long seconds) {
        String m, s;
        long t = seconds / 60;

        if (t < 10) {
            m = "0" + t;
        } else {
            m = t + "";
        }

        long secs = seconds % 60;
        if (secs < 10) {
            s = "0" + secs;
        } else {
            s = secs + "";
        }
        return m + "''" + s;
    }

    /**
     * Get the value of the metadata with key.
     */
    public static String readMetaData(Context context, String key) {

        if (context == null || key == null) {
            return null;
        }
        String value = null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            // Returns null when the package is not found, when there is no meta-data bundle, or
            // when the key is absent or not a string.
            Bundle bundle = info != null ? info.metaData : null;
            if (bundle != null) {
                value = bundle.getString(key);
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Treats gotime as seconds, multiplying by 1000 before formatting as "yyyy-MM-dd " in the
     * default time zone. The trailing space is part of the result.
     */
    public static String formatDateFromMillis(long gotime) {
        SimpleDateFormat localFormatter = new SimpleDateFormat("yyyy-MM-dd ");
        Timestamp goTimestamp = null;
        String goTime = null;
        try {
            goTimestamp = new Timestamp(gotime * 1000);

            goTime = localFormatter.format(goTimestamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return goTime;
    }

    /**
     * Formats a millisecond time as "yyyyMMdd" in the default time zone.
     */
    public static String formatDateCompact(long millis) {
        SimpleDateFormat omitYear = new SimpleDateFormat("yyyyMMdd");
        String time = null;
        try {
            Timestamp timestamp = new Timestamp(millis);
            time = omitYear.format(timestamp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return time;
    }

    public static long secondsToMillis(int seconds) {
        return seconds * 1000L;
    }

    /**
     * Formats the instant as "yyyy-MM-dd HH:mm:ss" and slices it at fixed positions: 11–16 is
     * HH:mm, 5–7 is the month, 8–10 is the day. The result is the day label followed by the time,
     * such as the today label then "14:30". Any exception yields null.
     */
    public static String timeLabelFromSeconds(int seconds) {
        SimpleDateFormat fullTimeFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String relativeTime = null;
        try {
            long time = secondsToMillis(seconds);
            Timestamp timestamp = new Timestamp(time);
            String fullTime = fullTimeFormater.format(timestamp);
            String hm = fullTime.substring(11, 16);
            String m = fullTime.substring(5, 7);
            String d = fullTime.substring(8, 10);
            relativeTime = getRelativeDayLabel(m, d) + hm;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return relativeTime;
    }

    /**
     * Works like timeLabelFromSeconds but takes milliseconds directly.
     */
    public static String timeLabelFromMillis(long millis) {
        SimpleDateFormat fullTimeFormater = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        String relativeTime = null;
        try {
            Timestamp timestamp = new Timestamp(millis);
            String fullTime = fullTimeFormater.format(timestamp);
            String hm = fullTime.substring(11, 16);
            String m = fullTime.substring(5, 7);
            String d = fullTime.substring(8, 10);
            relativeTime = getRelativeDayLabel(m, d) + hm;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return relativeTime;
    }
    /**
     * Compares the month and day, given as two-digit strings, with today's; the year plays no
     * part. Within the same month, a day difference of 0, 1 or 2 gives the today, yesterday or
     * day-before label. Any other difference, including a later day, or a different month gives
     * "M月D日" with leading zeros removed, so "03","05" becomes "3月5日".
     */
    public static String getRelativeDayLabel(String month, String day) {
        String current = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date());
        String m = current.substring(5, 7);
        String d = current.substring(8, 10);
        String label;
        if (month.equals(m)) {
            int diff = Integer.parseInt(d) - Integer.parseInt(day);

            switch (diff) {
                case 0:
                    label = "今天";
                    break;
                case 1:
                    label = "昨天";
                    break;
                case 2:
                    label = "前天";
                    break;
                default:
                    label = Integer.parseInt(month) + "月"
                            + Integer.parseInt(day) + "日";
                    break;
            }
        } else {
            label = Integer.parseInt(month) + "月" + Integer.parseInt(day) + "日";
        }

        return label;
    }
    /**
     * Combines two bytes into a short, the first one being the high byte.
     */
    public static short bytesToShort(byte b1, byte b2) {
        // Masking with 0xFF stops negative bytes from sign-extending: 0x12, 0x34 gives 0x1234, and
        // 0xFF, 0xFF gives -1.
        int i = (b1 & 0xFF) << 8 | (b2 & 0xFF);
        return (short) i;
    }
    public static void showReLoginDialog(Activity activity) {
        // The static reference keeps repeated calls from stacking dialogs. It is cleared by
        // LogoutClickListener when the user confirms, or when the dialog is cancelled.
        if (reLoginDialog == null) {

            // The dialog has only a confirm button; dismissing it by back or an outside touch goes
            // through the cancel listener.
            reLoginDialog = new AlertDialog.Builder(activity)
                    .setTitle("重新登录")
                    .setMessage("您的账号异地登录或者登录过期，需要重新登录，确定退出？")
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            reLoginDialog = null;
                        }
                    })
                    .setPositiveButton("确认退出",
                            new LogoutClickListener(activity)).show();
        }

    }
    /**
     * Shows the login prompt only when context is an Activity, since a dialog needs an activity
     * window; other contexts do nothing. The login button goes to LoginPromptListener, and cancel
     * just closes the dialog.
     */
    public static void showLoginDialog(Context context) {
        if (context instanceof Activity) {
            new AlertDialog.Builder(context)
                    .setTitle("提示")
                    .setMessage(
                            MyApp.getInstance().getResources()
                                    .getString(R.string.loginfirst))
                    .setPositiveButton("登录",
                            new LoginPromptListener(context))
                    .setNegativeButton("取消", null).show();

        }
    }

    /**
     * The loading dialog is created here but not shown; LogoutDialogListener receives it and
     * dismisses it on confirm.
     */
    public static void showLogoutDialog(Activity activity) {
        LoadingDialog loadingDialog = new LoadingDialog(activity, false);
        loadingDialog.setCanceledOnTouchOutside(true);
        new AlertDialog.Builder(activity)
                .setTitle("注销登录")
                .setMessage("退出当前账号，确定退出？")
                .setPositiveButton("确认退出",
                        new LogoutDialogListener(loadingDialog))
                .setNegativeButton("取消", null).show();
    }

    /**
     * view supplies the window token, so it must be attached to the window whose keyboard should
     * close.
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    public static boolean isLoggedIn() {

        return PreferenceStore.isOnlyWifi();

    }

    /**
     * startAnalyticsPage and endAnalyticsPage form a pair around a visible screen and take the
     * same pageName. They report both the named page and the context's resume and pause.
     */
    public static void startAnalyticsPage(Context context, String pageName) {
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(context);
    }

    public static void endAnalyticsPage(Context context, String pageName) {
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(context);
    }

    /**
     * Marks only the named page, without the context resume that startAnalyticsPage reports;
     * endAnalyticsSession closes it.
     */
    public static void startAnalyticsSession(String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    public static void endAnalyticsSession(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }

    /**
     * Returns the first non-loopback IPv4 address found across the network interfaces, in
     * enumeration order, or "" when there is none. Any exception, including a null interface
     * enumeration, also gives "".
     */
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()
                            && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
        return "";
    }

    /**
     * 获取User-Agent
     */
    public static String buildUserAgent() {

        // Builds " solnelix/<versionName>
        // (solnelix;2;<versionCode>;<model>;<release>;<language>;<deviceId>;<channel>)" with a
        // leading and trailing space. If the package lookup fails, the versionCode field is left
        // out and the later fields each move one place left.
        String userAgent = " solnelix" + "/" + MyApp.versionName + " ";
        userAgent += "(solnelix";
        userAgent += ";2";
        // 应用版本号
        try {
            PackageInfo pi = MyApp.getInstance().getPackageManager().getPackageInfo(MyApp.getInstance().getPackageName(), 0);
            userAgent += ";" + pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // 设备型号
        userAgent += ";" + android.os.Build.MODEL;
        // Android系统版本
        userAgent += ";" + android.os.Build.VERSION.RELEASE;
        // 系统语言
        userAgent += ";" + Locale.getDefault().getLanguage();
        // IMEI
        userAgent += ";"
                + ((TelephonyManager) MyApp.getInstance().getSystemService(
                Context.TELEPHONY_SERVICE)).getDeviceId();
        // 渠道号
        userAgent += ";" + (MyApp.channelId);
        userAgent += ")";

        return userAgent;
    }

    /**
     * 验证用户昵称
     */
    public static boolean isValidNickname(String nickname) {

        // Accepts up to 20 characters drawn from CJK ideographs, printable ASCII and whitespace,
        // with '#' removed by the class intersection; an empty string also passes.
        Pattern p = Pattern
                .compile("^[\\u4e00-\\u9fa5\\x21-\\x7e\\s&&[^#]]{0,20}$");
        Matcher m = p.matcher(nickname);
        return m.matches();
    }

    public static boolean isValidPassword(String password) {

        // Accepts 6 to 20 printable ASCII characters; a space or any non-ASCII character fails.
        Pattern p = Pattern.compile("^[\\x21-\\x7e]{6,20}$");
        Matcher m = p.matcher(password);
        return m.matches();
    }

    /**
     * Chinese characters, printable ASCII and a few full-width punctuation marks.
     */
    public static boolean isValidText(String text) {
        return Pattern.compile("^([\\u4e00-\\u9fa5\\x20-\\x7e\\\uff08\\\uff09\\\u00b7\\~\\\u3001\\\u2014\u2014]+\\s?)+$")
                .matcher(text).matches();
    }

    /**
     * Returns 0 when name passes, 1 when it has characters outside printable non-space ASCII and
     * CJK, and 2 when it contains !, @, # or ?. The second check runs last, so 2 wins when both
     * fail: "a b#" gives 2, and an empty name also gives 2 because both patterns need at least one
     * character.
     */
    public static int validateName(String name) {
        int result = 0;
        String regex = "^[\\x21-\\x7e\\u4e00-\\u9fa5]+$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(name);
        m.matches();
        if (!m.matches()) {

            LogUtil.logError("Utils", "名字应为有效的中英文，且不能包含中文标点符号和空格");
            result = 1;
        }

        p = Pattern.compile("[^!@#\\?]+");
        m = p.matcher(name);

        if (!m.matches()) {
            LogUtil.logError("Utils", "名字不可以包含 !,@,#,? 等特殊字符");
            result = 2;
        }

        return result;
    }

    /**
     * Splits a query string into a raw key-to-value map. It returns null unless query contains
     * both "&" and "=", so a single pair such as "a=1" yields null.
     */
    public static Map parseQuery(String query) {
        Map map = null;
        if (query != null && query.indexOf("&") > -1 && query.indexOf("=") > -1) {
            map = new HashMap<>();
            String[] pairs = query.split("&");
            for (String pair : pairs) {
                String[] keyValue = pair.split("=", -1);
                // A pair without "=", such as "a", throws
                // ArrayIndexOutOfBoundsException. In "a=b=c" only "b" is kept, duplicate keys keep
                // the last value, and nothing is URL-decoded.
                map.put(keyValue[0], keyValue[1]);
            }
        }
        return map;
    }

    /**
     * Keeps only the digits and parses them, so "a1b2" gives 12. Text with no digits, or with more
     * digits than an int holds, throws NumberFormatException, and null text also throws.
     */
    public static int extractNumber(String text) {
        String digits = Pattern.compile("[^0-9]").matcher(text).replaceAll("").trim();
        LogUtil.logError("Utils", digits);
        return Integer.parseInt(digits);
    }

    public static String removeWhitespace(String text) {
        // Removes every whitespace character, since \s already covers tab, CR and LF; null gives
        // "".
        return text != null ? Pattern.compile("\\s*|\t|\r|\n").matcher(text).replaceAll("") : "";
    }

    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Returns true only when an active network exists and it is mobile; Wi-Fi or no connection
     * gives false.
     */
    public static boolean isMobileConnected(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return true;
        }
        return false;
    }

    /**
     * Reads the bytes at offset and offset + 1 big-endian, as bytesToShort does; offset + 1 must
     * lie within samples.
     */
    public static short bytesToShortAt(byte[] samples, int offset) {
        return (short) (((samples[offset] & 0xFF) << 8) | (samples[offset + 1] & 0xFF));
    }

    public static boolean isItemDownloaded(RecorderBean bean, Context context) {
        boolean isdownloaded = false;
        boolean isWorkdownload = false;
        boolean isPreview = false;
        // True only when the id is in the stored offline works and also names a file in offlineDir
        // (alone or after "r_"). A null bean or id gives false.
        if (bean != null) {
            ArrayList<RecorderBean> offlineworks = new ArrayList<RecorderBean>();
            // Each call reloads the stored offline list and lists AppConfig.offlineDir again, so
            // every check reads from disk.
            UserDao.loadOfflineWorks(context, offlineworks);
            for (int i = 0; i < offlineworks.size(); i++) {
                if (bean.getId() != null && bean.getId().equals(offlineworks.get(i).getId())) {
                    isWorkdownload = true;
                }
            }
            File dir = new File(AppConfig.offlineDir);
            // listFiles returns null when the directory is missing, which leaves isPreview false.
            File[] files = dir.listFiles();
            if (files != null) {
                for (File f : files) {
                    // 该作品缓存过
                    if (bean.getId() != null && (f.getName().equals(bean.getId()) || f.getName().equals("r_" + bean.getId()))) {
                        isPreview = true;
                    }
                }
            }
            if (isPreview && isWorkdownload) {
                isdownloaded = true;
            }
        }

        return isdownloaded;
    }

    /**
     * Reports whether any file in AppConfig.exportDir contains id anywhere in its name, so id "12"
     * also matches "a123.mp3". A missing directory gives false.
     */
    public static boolean hasFileNamed(String id, Context context) {
        boolean isFileexist = false;
        File dir = new File(AppConfig.exportDir);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.getName().indexOf(id) >= 0) {
                    isFileexist = true;
                }
            }
        }
        return isFileexist;
    }
}
