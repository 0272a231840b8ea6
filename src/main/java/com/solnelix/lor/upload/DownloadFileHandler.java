/*
 * Handles the HTTP response for a song download started by DownloadTokenHandler and shows the
 * outcome in the parent's status text and cover image. Both callbacks return at once when the
 * parent's context, status text or cover image is null. On success the expected size comes from
 * the Content-Range total or else Content-Length. A file within 256 bytes of it has its path
 * stored in the song, the song saved as an offline work, the views marked as cached and a
 * TrackBean event posted. A mismatch or a transport failure resets the status text and the song's
 * downloading flag and sends a failure analytics event.
 */
package com.solnelix.lor.upload;

import android.text.TextUtils;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.solnelix.lor.AppConfig;
import com.solnelix.lor.R;
import com.solnelix.lor.dao.UserDao;
import com.solnelix.lor.bean.TrackBean;
import com.solnelix.lor.error.ErrorCodes;
import com.solnelix.lor.error.ErrorRecord;
import com.solnelix.lor.error.ErrorReporter;
import com.solnelix.lor.error.NetworkType;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;

import org.apache.http.Header;

/**
 * 歌曲文件下载
 */
class DownloadFileHandler extends FileAsyncHttpResponseHandler {

    /**
     * Shares the context, views and song with the token step; every callback here reads them
     * through this reference.
     */
    final DownloadTokenHandler parent;

    DownloadFileHandler(DownloadTokenHandler parent, File file) {
        super(file);
        this.parent = parent;
    }

    /**
     * Progress is ignored; the status text changes only once the response completes.
     */
    @Override
    public void onProgress(int written, int totalSize) {

    }

    @Override
    public void onSuccess(int i, Header[] headers, File file) {
        // With any of these null the whole result is dropped, including clearing the song's
        // downloading flag.
        if (parent.context == null || parent.statusText == null || parent.coverImage == null) {
            return;
        }
        // On 400 the path to delete is rebuilt from the song id under AppConfig.offlineDir instead
        // of using the file argument. For example, id 42 with getIsWhat() 1 gives offlineDir/r_42,
        // and any other value gives offlineDir/42.
        if (i == 400) {
            File deleteFile;
            if (parent.song.getIsWhat() == 1) {
                deleteFile = new File(AppConfig.offlineDir + "/r_" + parent.song.getId());
            } else {
                deleteFile = new File(AppConfig.offlineDir + "/" + parent.song.getId());
            }
            deleteFile.delete();
        }
        // Same precedence as the sibling callback: a Content-Range total overwrites contentSize,
        // and Content-Length fills it only while it is still 0.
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
        LogUtil.logError("NativeSongDelegate", "Content-Length : " + contentSize + "  file.length() : " + file.length() + " bean.getSize() : " + parent.song.getSize());
        // Tolerates 256 bytes of difference in either direction. With no size header contentSize
        // is 0, so only a file of at most 256 bytes passes.
        if (Math.abs(contentSize - file.length()) > 256) {
            file.delete();
            parent.statusText.setText("缓存");
            ToastUtil.showShortToast("下载文件失败");
            // The text goes back to the uncached label and the downloading flag is cleared. Then
            // NetworkType 1 picks the Wi-Fi failure event and any other value the mobile one.
            parent.song.setOfflineDowning(false);
            // 通过在线下载作品“失败”的次数
            if (NetworkType.getNetworkType(parent.context) == 1) {
                // WIFI网络下离线作品“失败”的次数
                MobclickAgent.onEvent(parent.context, "Outoffline_Wifi_Download_Fail");
            } else {
                // 3G、2G网络下离线作品“失败”的次数
                MobclickAgent.onEvent(parent.context, "Outoffline_ISP_Download_Fail");
            }

        } else {
            // Order matters: the path is stored first, then the "r_" id prefix is added, and only
            // then is the song saved by UserDao.saveOfflineWork.
            parent.song.setOfflinePath(file.getAbsolutePath());
            // For example, id 42 becomes "r_42", the same name the 400 deletion path builds for
            // getIsWhat() 1.
            if (parent.song.getIsWhat() == 1) {
                parent.song.setId("r_" + parent.song.getId());
            }
            UserDao.saveOfflineWork(parent.context, parent.song);
            ToastUtil.showShortToast("下载文件成功");
            parent.song.setOfflineDowning(false);
            if (parent.statusText != null) {
                parent.statusText.setText("已缓存");
            }
            if (parent.coverImage != null) {
                // A tagged cover gets the downloaded artwork only when its tag equals
                // MusicPlayer.getCurrentPath(); an untagged cover always gets it.
                if (parent.coverImage.getTag() != null) {
                    String url = (String) parent.coverImage.getTag();
                    if (MusicPlayer.getCurrentPath().equals(url)) {
                        parent.coverImage.setImageResource(R.drawable.lrc_28bg_download);
                    }
                } else {
                    parent.coverImage.setImageResource(R.drawable.lrc_28bg_download);
                }
            }
            //增加宇宙缓存下载作品友盟统计
            if (parent.song != null && parent.song.getAuthorId() != null) {
                // A separate analytics event counts downloads where the stored uid equals the
                // song's author id.
                if (PreferenceStore.getUid().equals(parent.song.getAuthorId())) {
                    MobclickAgent.onEvent(parent.context, "Outoffline_Download_Succ_Self");
                }
            }
            // Posts a TrackBean on the default EventBus after each successful save, so TrackBean
            // subscribers learn of the finished download.
            EventBus.getDefault().post(new TrackBean(6, null, 0, null));
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, Throwable throwable, File file) {
        // Same guard as onSuccess: with any of these null, nothing is logged, reset or reported.
        if (parent.context == null || parent.statusText == null || parent.coverImage == null) {
            return;
        }
        if (headers != null) {
            for (int k = 0; k < headers.length; k++) {
                LogUtil.logError("NativeSongDelegate", headers[k].getName() + ":" + headers[k].getValue());
            }
        }
        // Same deletion rule as onSuccess: the path comes from the song id, with the "r_" prefix
        // when getIsWhat() is 1.
        if (i == 400) {
            File deleteFile;
            if (parent.song.getIsWhat() == 1) {
                deleteFile = new File(AppConfig.offlineDir + "/r_" + parent.song.getId());
            } else {
                deleteFile = new File(AppConfig.offlineDir + "/" + parent.song.getId());
            }
            deleteFile.delete();
        }
        // Whatever the status code, the text, flag, analytics event and error record are all reset
        // or sent. Only a 400 also deletes a file.
        parent.statusText.setText("缓存");
        ToastUtil.showShortToast("下载作品失败,(错误码:" + i + ")");

        parent.song.setOfflineDowning(false);
        // 通过在线下载作品“失败”的次数
        if (NetworkType.getNetworkType(parent.context) == 1) {
            // WIFI网络下离线作品“失败”的次数
            MobclickAgent.onEvent(parent.context, "Outoffline_Wifi_Download_Fail");
        } else {
            // 3G、2G网络下离线作品“失败”的次数
            MobclickAgent.onEvent(parent.context, "Outoffline_ISP_Download_Fail");
        }
        // The record carries the HTTP status. A reporter exception is only printed, so it does not
        // escape the callback.
        ErrorRecord errorRecord = new ErrorRecord(
                ErrorCodes.CODE_4,
                ErrorCodes.CODE_5,
                NetworkType.getNetworkType(parent.context),
                "下载过程中失败七牛" + i);

        try {
            ErrorReporter.getInstance().cacheError(errorRecord);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
