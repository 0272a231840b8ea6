/*
 * Receives the accompaniment download and, on success, hides the progress bar and re-enables the
 * record button. It then checks the size, moves the audio to tempMp3Path and finishes with
 * setupPlayer() on the activity. Failures show a toast and cache an ErrorRecord unless the network
 * type is 0.
 */
package com.solnelix.lor.record;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.solnelix.lor.error.ErrorCodes;
import com.solnelix.lor.error.ErrorRecord;
import com.solnelix.lor.error.ErrorReporter;
import com.solnelix.lor.error.NetworkType;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.HHTools;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.ToastUtil;

import java.io.File;
import java.io.IOException;

import org.apache.http.Header;

/**
 *
 * Handles the accompaniment download: checks the received size
 * against the response headers, stores the file and shows its
 * duration in the owning activity.
 *
 */
class DownloadResponseHandler extends FileAsyncHttpResponseHandler {
	
	/**
	 * Supplies the activity and the accompanyBean whose native path is set on success.
	 */
	final DownloadAccompanyHandler owner;

	DownloadResponseHandler(DownloadAccompanyHandler owner, File file) {
		super(file);
		this.owner = owner;
	}

    @Override
    public void onSuccess(int status, Header[] headers, File file) {
		// A finishing activity gets no UI work, so a late callback does nothing.
		if (owner.activity.isFinishing()) return;
		if (owner.activity.progressBar != null) {
			owner.activity.progressBar.setVisibility(View.GONE);
			owner.activity.recordButton.setClickable(true);
		}

		try {
			long remoteFileSize = 0l;
            String fileSize;
			// Content-Range takes precedence: "bytes 0-999/1000" split on "/" gives "1000".
			// Content-Length is used only while no size is known yet. If Content-Length comes
			// first, a later Content-Range total still overwrites it.
			for (int i = 0; i < headers.length; i++){
				LogUtil.logError("myAudioRecorder", "hash : " + headers[i].toString());
                if (headers[i] != null && "Content-Range".equalsIgnoreCase(headers[i].getName())) {
                    fileSize = headers[i].getValue();
					LogUtil.logError("myAudioRecorder", fileSize);
                    String[] splits = fileSize.split("/");
                    if (splits.length >= 2) {
                        fileSize = splits[1];
						LogUtil.logError("myAudioRecorder", fileSize);
                        if (!TextUtils.isEmpty(fileSize)) {
                            remoteFileSize = Long.parseLong(fileSize);
                        }
                    }
                }
                if (headers[i] != null && "Content-Length".equalsIgnoreCase(headers[i].getName())
                        && remoteFileSize == 0 && !TextUtils.isEmpty(headers[i].getValue())) {
                    remoteFileSize = Long.parseLong(headers[i].getValue());
                }
			}

            // Allows 256 bytes of slack. With a size of 1000, a 900-byte file passes and a
            // 700-byte file fails. With no size header, remoteFileSize stays 0, so any file over
            // 256 bytes fails.
            if (Math.abs(remoteFileSize - file.length()) > 256l){
                ToastUtil.showShortToast("下载文件失败");
                ErrorRecord error = new ErrorRecord(ErrorCodes.CODE_4,
                        ErrorCodes.CODE_5,
                        NetworkType.getNetworkType(owner.activity),
                        "下载过程中失败七牛；状态码：" + status + "；错误原因：fileLength - file.length()) > 256");

                try {
                    ErrorReporter.getInstance().cacheError(error);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning here skips the save, the duration probe and setupPlayer().
                return;
            }

			// From here on, the bean and the duration probe read tempMp3Path; the downloaded file
			// itself is deleted just after.
			HHTools.saveFileToSafe(file.getAbsolutePath(), owner.activity.tempMp3Path);
			owner.accompanyBean.setNativePath(owner.activity.tempMp3Path);

			file.delete();

			// The player exists only to read the duration. The finally block releases it even if
			// prepare() throws, and that IOException is caught below.
			MediaPlayer mp = new MediaPlayer();
			try {
				mp.setDataSource(owner.accompanyBean.getNativePath());
				mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mp.prepare();
				owner.activity.durationView.setText(AppUtils.formatMillisAsClock(mp.getDuration()));
			} finally {
				mp.release();
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
		// Also runs after a caught IOException, but never after the size check fails.
		owner.activity.setupPlayer();
    }

    @Override
    public void onFailure(int status, Header[] headers, Throwable t, File file) {
		if (owner.activity.isFinishing()) return;
		ToastUtil.showShortToast("获取伴奏失败");
        // With network type 0, only the toast appears and no error is cached.
        if(NetworkType.getNetworkType(owner.activity) == 0) {
            return;
        }
        ErrorRecord error = new ErrorRecord(ErrorCodes.CODE_4,
                ErrorCodes.CODE_5,
                NetworkType.getNetworkType(owner.activity),
                "下载过程中失败七牛" + status);

        try {
            ErrorReporter.getInstance().cacheError(error);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onProgress(int bytesWritten, int totalSize) {
		// Converts the byte count to a percentage, e.g. 512 of 2048 bytes gives 25.
		int updateProgress = (int)(bytesWritten * 100.0 / totalSize);
		owner.activity.progressBar.setProgress(updateProgress);
    }
    
}
