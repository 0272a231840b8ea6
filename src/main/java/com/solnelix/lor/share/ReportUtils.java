/*
 * Opens the in-app web view on the server's report page for one piece of content when a user is
 * logged in; otherwise it shows the login dialog.
 */
package com.solnelix.lor.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.solnelix.lor.AppConfig;
import com.solnelix.lor.mainpager.WebViewActivitty;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PreferenceStore;

public class ReportUtils {
    /**
     * Query string appended to AppConfig.currentServerUrl. The field is public and not final, so
     * any code can change the page that is opened.
     */
    public static String reportPath = "?g=Home&m=Report&a=index";

    public static void report(Context context, String id, int type) {
        if (PreferenceStore.isOnLogin()) {
            Intent intent = new Intent(context, WebViewActivitty.class);
            try {
                // Example: id "42" with type 1 gives a URL ending in "&id=42&type=1". Only the
                // token is URL-encoded.
                String urlString = AppConfig.currentServerUrl + reportPath + "&userId=" + PreferenceStore.getUid() + "&token=" + Uri.encode(PreferenceStore.getToken()) + "&id=" + id + "&type=" + type;
                intent.putExtra("url", urlString);
                // 不记录带 token 的完整地址
                LogUtil.logError("ReportUtils", "id=" + id + "&type=" + type);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AppUtils.showLoginDialog(context);
        }

    }


}
