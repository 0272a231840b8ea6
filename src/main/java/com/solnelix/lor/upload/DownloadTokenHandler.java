/*
 * Handles the download token response for a song shown with a status text and cover image, and
 * works alongside DownloadTokenCallback. On ret 200 it hands the returned downtoken URL and the
 * same file to a DownloadFileHandler, which finishes the download. Every failure path puts the
 * status text back to the uncached label, clears the song's downloading flag and sends the Wi-Fi
 * or mobile failure event. Request failures and non-200 ret values also cache an error record.
 * Both callbacks do nothing when the context, status text or cover image is null.
 */
package com.solnelix.lor.upload;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.error.ErrorCodes;
import com.solnelix.lor.error.ErrorRecord;
import com.solnelix.lor.error.ErrorReporter;
import com.solnelix.lor.error.NetworkType;
import com.solnelix.lor.utils.BattleUtil;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class DownloadTokenHandler extends LorResponseHandler {
    /**
     * Cast to Activity for the dialog when ret is 2001 to 2003, so in those cases it has to be an
     * Activity.
     */
    final Context context;
    final ImageView coverImage;
    final TextView statusText;
    final RecorderBean song;
    final File file;
    final MusicDownloader downloader;

    DownloadTokenHandler(MusicDownloader downloader, Context context,
                         TextView statusText, ImageView coverImage, RecorderBean song, File file) {
        this.downloader = downloader;
        this.context = context;
        this.statusText = statusText;
        this.coverImage = coverImage;
        this.song = song;
        this.file = file;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
        // With any of these null the failure is ignored, and the song's downloading flag stays as
        // it was.
        if (context == null || statusText == null || coverImage == null) {
            return;
        }
        statusText.setText("缓存");

        ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.error_io) + "(错误码:" + statusCode + ")");
        song.setOfflineDowning(false);
        // NetworkType 1 picks the Wi-Fi event and any other value the mobile one. The type is
        // queried again for the error record below.
        if (NetworkType.getNetworkType(context) == 1) {
            // WIFI网络下离线作品“失败”的次数
            MobclickAgent.onEvent(context, "Outoffline_Wifi_Download_Fail");
        } else {
            // 3G、2G网络下离线作品“失败”的次数
            MobclickAgent.onEvent(context, "Outoffline_ISP_Download_Fail");
        }

        ErrorRecord errorRecord = new ErrorRecord(
                ErrorCodes.CODE_4,
                ErrorCodes.CODE_5,
                NetworkType.getNetworkType(context),
                "获取token失败" + statusCode);

        try {
            ErrorReporter.getInstance().cacheError(errorRecord);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        if (context == null || statusText == null || coverImage == null) {
            return;
        }
        LogUtil.logError("NativeSongDelegate", "downloadMusic response : " + response.toString());
        try {
            int ret = response.getInt("ret");
            if (ret == 200) {
                // 请求下载 Token 成功
                String downUrl = response.getString("downtoken");
                LogUtil.logError("NativeSongDelegate", "downUrl : " + downUrl);
                // The new handler keeps this object as its parent, so the views and song stay
                // reachable until the file response arrives.
                DownloadFileHandler downloadFileHandler = new DownloadFileHandler(this, file);
                downloader.client.downloadFile(context,
                        downUrl,
                        null,
                        downloadFileHandler);
            } else {
                // 请求下载 Token 失败
                if (ret == 2001 || ret == 2002 || ret == 2003) {
                    // Only ret 2001, 2002 and 2003 show the server's retDesc in a dialog. A
                    // missing retDesc throws and jumps to the catch block, which resets the views
                    // but caches no error record.
                    String retDesc = response.getString("retDesc");
                    BattleUtil.showMessageDialog((Activity) context, retDesc);
                }
                statusText.setText("缓存");
                song.setOfflineDowning(false);
                // 通过在线下载作品“失败”的次数
                if (NetworkType.getNetworkType(context) == 1) {
                    // WIFI网络下离线作品“失败”的次数
                    MobclickAgent.onEvent(context, "Outoffline_Wifi_Download_Fail");
                } else {
                    // 3G、2G网络下离线作品“失败”的次数
                    MobclickAgent.onEvent(context, "Outoffline_ISP_Download_Fail");
                }

                // The message carries ret rather than an HTTP status; for example, ret 2001 is
                // recorded with that number.
                ErrorRecord errorRecord = new ErrorRecord(
                        ErrorCodes.CODE_4,
                        ErrorCodes.CODE_5,
                        NetworkType.getNetworkType(context),
                        "获取token失败，ret:" + ret);

                try {
                    ErrorReporter.getInstance().cacheError(errorRecord);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            // A parse failure, such as a missing ret or downtoken, resets the same state and sends
            // the failure event but caches no error record.
            statusText.setText("缓存");
            ToastUtil.showShortToast("下载作品失败,数据解析出错");
            song.setOfflineDowning(false);
            // 通过在线下载作品“失败”的次数
            if (NetworkType.getNetworkType(context) == 1) {
                // WIFI网络下离线作品“失败”的次数
                MobclickAgent.onEvent(context, "Outoffline_Wifi_Download_Fail");
            } else {
                // 3G、2G网络下离线作品“失败”的次数
                MobclickAgent.onEvent(context, "Outoffline_ISP_Download_Fail");
            }

            e.printStackTrace();
        }
    }
}
