/*
 * Handles the HTTP response for a song file download started by DownloadTokenCallback, writing
 * into the file given at construction. On success it takes the expected size from the
 * Content-Range total or, failing that, Content-Length. It accepts the file only if it is within
 * 256 bytes of that size. An accepted file saves the parent's song as an offline work and calls
 * the listener's onSuccess. A size mismatch or a transport failure calls the listener's onFailure
 * and sends an analytics event or caches an error record.
 */
package com.solnelix.lor.upload;

import android.text.TextUtils;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.dao.UserDao;
import com.solnelix.lor.error.ErrorCodes;
import com.solnelix.lor.error.ErrorRecord;
import com.solnelix.lor.error.ErrorReporter;
import com.solnelix.lor.error.NetworkType;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.apache.http.Header;

/**
 * 歌曲文件下载
 */
class DownloadFileCallback extends FileAsyncHttpResponseHandler {

    /**
     * Gives access to the listener to notify and the song to save; this callback reads both only
     * through this reference.
     */
    final DownloadTokenCallback parent;

    DownloadFileCallback(DownloadTokenCallback parent, File file) {
        super(file);
        this.parent = parent;
    }

    @Override
    public void onSuccess(int i, Header[] headers, File file) {
        // A 400 status deletes the file before the size check, so file.length() then reads 0.
        if (i == 400) {
            file.delete();
        }
        // Content-Range wins: its total after the slash overwrites contentSize whenever present,
        // while Content-Length is used only while contentSize is still 0. Example: "bytes
        // 0-999/5000" gives 5000 even if Content-Length 1000 came first.
        long contentSize = 0;
        for (int j = 0; j < headers.length; j++) {
            if (headers[j] != null && "Content-Range".equalsIgnoreCase(headers[j].getName())) {
                String[] splitContentSize = headers[j].getValue().split("/");
                if (splitContentSize.length >= 2) {
                    String contentTotal = splitContentSize[1];
                    if (!TextUtils.isEmpty(contentTotal)) {
                        contentSize = Long.parseLong(contentTotal);
                    }
                }
            }
            if (headers[j] != null && "Content-Length".equalsIgnoreCase(headers[j].getName())) {
                if (contentSize == 0 && !TextUtils.isEmpty(headers[j].getValue())) {
                    contentSize = Long.parseLong(headers[j].getValue());
                }
            }
        }
        LogUtil.logError("NativeSongDelegate", "Content-Length : " + contentSize + "  file.length() : " + file.length() + " bean.getSize() : ");
        // Up to 256 bytes of difference is tolerated either way: expected 5000 and written 4800
        // passes, 4700 fails. With no size header contentSize stays 0, so only a file of at most
        // 256 bytes passes.
        if (Math.abs(contentSize - file.length()) > 256) {
            file.delete();
            ToastUtil.showShortToast("下载文件失败,文件大小不符");
            // The listener hears of the failure first; then NetworkType value 1 picks the Wi-Fi
            // failure event and any other value the mobile one.
            parent.listener.onFailure();
            // 通过在线下载作品“失败”的次数
            if (NetworkType.getNetworkType(MyApp.getInstance()) == 1) {
                // WIFI网络下离线作品“失败”的次数
                MobclickAgent.onEvent(MyApp.getInstance(), "Outoffline_Wifi_Download_Fail");
            } else {
                // 3G、2G网络下离线作品“失败”的次数
                MobclickAgent.onEvent(MyApp.getInstance(), "Outoffline_ISP_Download_Fail");
            }
        } else {
            // saveOfflineWork is called before the listener's onSuccess runs.
            UserDao.saveOfflineWork(MyApp.getInstance(), parent.song);
            parent.listener.onSuccess();
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, Throwable throwable, File file) {
        // The listener is told before the toast shows the status code. Only a 400 response deletes
        // the file, and any other code leaves it in place.
        parent.listener.onFailure();
        ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.error_io) + "(错误码:" + i + ")");
        if (headers != null) {
            for (int k = 0; k < headers.length; k++) {
                LogUtil.logError("NativeSongDelegate", headers[k].getName() + ":" + headers[k].getValue());
            }
        }
        if (i == 400) {
            file.delete();
        }


        // The record carries the network type and the HTTP status. A reporter exception is only
        // printed, so it does not escape the callback.
        ErrorRecord errorRecord = new ErrorRecord(
                ErrorCodes.CODE_4,
                ErrorCodes.CODE_5,
                NetworkType.getNetworkType(MyApp.getInstance()),
                "下载过程中失败七牛" + i);

        try {
            ErrorReporter.getInstance().cacheError(errorRecord);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
