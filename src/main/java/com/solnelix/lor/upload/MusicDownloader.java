/*
 * Starts song downloads by first asking the server for offline data and passing the response to a
 * callback together with a target file. downloadSong targets AppConfig.exportDir with a name built
 * from the song name and id, and reports through a DownloadListener. downloadWithProgress targets
 * AppConfig.offlineDir, records the network type as an analytics event and hands a TextView and
 * ImageView to its handler.
 */
package com.solnelix.lor.upload;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.AppAsyncHttpClient;
import com.solnelix.lor.AppConfig;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.error.NetworkType;
import com.solnelix.lor.utils.AppUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class MusicDownloader {

    AppAsyncHttpClient client = new AppAsyncHttpClient();

    public MusicDownloader() {
        // Five-second timeout; this client also sends the app's user agent on every request.
        client.setTimeout(5000);
        client.addHeader("User-Agent", AppUtils.buildUserAgent());
        // URL encoding is turned off, so request URLs are sent exactly as built.
        client.setURLEncodingEnabled(false);
    }

    public void downloadSong(int type, RecorderBean bean, DownloadListener listener) {
        File folder = new File(AppConfig.exportDir);
        if (!folder.exists() || !folder.isDirectory()) {
            folder.mkdirs();
        }

        // Example: name "a/b" and id 42 give exportDir + "/a_b_42.mp3"; replacing slashes keeps
        // the name from adding path levels.
        final File file = new File(AppConfig.exportDir + "/" + fileNamePart(bean.getMusicName()) + "_"
                + fileNamePart(String.valueOf(bean.getId())) + ".mp3");
        DownloadTokenCallback callback =
                new DownloadTokenCallback(this, listener, file, bean);
        listener.onStart();
        ApiRequests.getOfflineData(type, bean.getId(), callback);
    }

    /**
     * 下载歌曲
     */
    public void downloadWithProgress(Context context, RecorderBean bean, TextView loadingView, ImageView button) {
        int netType = NetworkType.getNetworkType(context);
        // Network type 0 records no event, 1 records the Wi-Fi event and any other value records
        // the ISP event.
        if (netType != 0) {
            if (netType == 1) {
                MobclickAgent.onEvent(context, "Outoffline_Wifi_Download");
            } else {
                MobclickAgent.onEvent(context, "Outoffline_ISP_Download");
            }
        }

        File absFile;
        // isWhat 1 prefixes the file name with "r_". The type sent to the server is 3 for isWhat
        // 1, 2 for 100 and 1 for 0, and stays 0 for anything else.
        if (bean.getIsWhat() == 1) {
            absFile = new File(AppConfig.offlineDir + "/r_" + bean.getId());
        } else
            absFile = new File(AppConfig.offlineDir + "/" + bean.getId());
        DownloadTokenHandler handler = new DownloadTokenHandler(this, context, loadingView, button, bean, absFile);
        int type = 0;
        if (bean.getIsWhat() == 1) {
            type = 3;
        } else if (bean.getIsWhat() == 100) {
            type = 2;
        } else if (bean.getIsWhat() == 0) {
            type = 1;
        }
        if (loadingView != null)
            loadingView.setText("缓存中");

        ApiRequests.getOfflineData(type, bean.getId(), handler);
    }

    /**
     * Replaces forward and back slashes with underscores. A null name returns null, which the
     * string concatenation in downloadSong turns into the text "null".
     */
    private static String fileNamePart(String name) {
        if (name == null) {
            return null;
        }
        return name.replace('/', '_').replace('\\', '_');
    }
}
