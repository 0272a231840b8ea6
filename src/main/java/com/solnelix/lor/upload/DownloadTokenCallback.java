/*
 * Handles the response of a download token request for a listener-based song download. When the
 * JSON ret field is 200 it starts the file download from the returned downtoken URL through the
 * downloader's client, with a DownloadFileCallback writing into file. Any other ret, a JSON parse
 * error or a failed request ends in the listener's onFailure. A failed request also shows a toast
 * and caches an error record.
 */
package com.solnelix.lor.upload;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.error.ErrorCodes;
import com.solnelix.lor.error.ErrorRecord;
import com.solnelix.lor.error.ErrorReporter;
import com.solnelix.lor.error.NetworkType;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import java.io.File;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class DownloadTokenCallback extends LorResponseHandler {
    /**
     * DownloadFileCallback reads listener and song through its parent reference.
     */
    final DownloadListener listener;
    final RecorderBean song;
    final File file;
    final MusicDownloader downloader;

    DownloadTokenCallback(MusicDownloader downloader, DownloadListener listener, File file, RecorderBean song) {
        this.downloader = downloader;
        this.listener = listener;
        this.file = file;
        this.song = song;
    }

    /**
     * The error record is cached before the listener hears of the failure. A reporter exception is
     * only printed, so onFailure still runs.
     */
    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
        ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.error_io) + "(错误码:" + statusCode + ")");
        ErrorRecord errorRecord = new ErrorRecord(
                ErrorCodes.CODE_4,
                ErrorCodes.CODE_5,
                NetworkType.getNetworkType(MyApp.getInstance()),
                "获取token失败" + statusCode);

        try {
            ErrorReporter.getInstance().cacheError(errorRecord);
        } catch (Exception e) {
            e.printStackTrace();
        }
        listener.onFailure();
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        try {
            int ret = response.getInt("ret");
            if (ret == 200) {
                // 请求下载 Token 成功
                String downUrl = response.getString("downtoken");
                // The downtoken value is used directly as the download URL, and no request params
                // are sent.
                DownloadFileCallback downloadFileHandler = new DownloadFileCallback(this, file);
                downloader.client.downloadFile(MyApp.getInstance(),
                        downUrl,
                        null,
                        downloadFileHandler);
            } else {
                //WRING请求下载 Token 失败
                listener.onFailure();
            }
        } catch (JSONException e) {
            // A missing ret or downtoken, or a ret that is not numeric, ends here.
            e.printStackTrace();
            listener.onFailure();
        }
    }
}
