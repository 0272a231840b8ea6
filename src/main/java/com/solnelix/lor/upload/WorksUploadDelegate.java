/*
 * Runs the chain of requests that publishes a recorded work, with each step started from the
 * previous one's callback. startUpload clears the stored keys, fetches a token and uploads the
 * mp3. uploadMusic stores the mp3's key and requests the next token for WorksUploadTokenCallback.
 * uploadImage, requestLyricToken and uploadLyric hand their results to separate listener classes,
 * and submitWork sends the stored keys with the work's metadata. Each failure path shown hides the
 * banner and records an error, which ends the chain. The single instance holds the keys between
 * steps, so setUploadListener must be called before startUpload.
 */
package com.solnelix.lor.upload;

import android.app.Activity;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.bean.TrackBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.dao.UserDao;
import com.solnelix.lor.error.ErrorCodes;
import com.solnelix.lor.error.ErrorRecord;
import com.solnelix.lor.error.ErrorReporter;
import com.solnelix.lor.error.NetworkType;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * Publishes one recorded work in steps: a token and the mp3 (0-80%), a token and the cover
 * (80-90%), a token and the lyric text when there is one (90-100%), then the share call that makes
 * the work. progressDialog (the main screen's banner) shows each step; on success the local draft
 * is removed.
 */
public class WorksUploadDelegate {
    /**
     * Created on the first getInstance call; its fields carry one upload's state across the
     * asynchronous callbacks.
     */
    private static WorksUploadDelegate instance;

    Activity activity;
    /**
     * Must be set before startUpload, which calls showLoading on it unconditionally and would
     * throw on null.
     */
    UploadStatusView progressDialog;
    /** 1 started, 2 in progress, 3 done, 4 failed. */
    private int status;
    /** The stored mp3's key. */
    String musicKey;
    /** The stored cover's key. */
    String userName;
    /** The stored lyric's key. */
    String accessToken;

    public static WorksUploadDelegate getInstance() {
        if (instance == null) {
            instance = new WorksUploadDelegate();
        }
        return instance;
    }

    public void setUploadListener(UploadStatusView listener) {
        progressDialog = listener;
    }

    /**
     * Only stored and returned here; callers choose which of the four values applies.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void startUpload(final RecorderBean work, Activity activity) {
        this.activity = activity;
        // Cleared so that keys left over from an earlier work can never reach submitWork for this
        // one.
        musicKey = null;
        userName = null;
        accessToken = null;
        progressDialog.showLoading();
        ApiRequests.getToken("public", new LorResponseHandler() {
            @Override
            public void onLorSuccess(JSONObject response) {
                try {
                    // A null song path counts as a missing file, just like a path that does not
                    // exist.
                    File mp3 = work.getSongPath() == null ? null : new File(work.getSongPath());
                    // ret is checked before the file, so a bad token reports that error even when
                    // the file is missing too.
                    if (response.getInt("ret") != 200) {
                        progressDialog.hideLoading();
                        reportError("获取上传作品token出错:" + response.getInt("ret"), ErrorCodes.CODE_9);
                    } else if (mp3 == null || !mp3.exists()) {
                        progressDialog.hideLoading();
                        ToastUtil.showShortToast("上传作品失败,找不到作品文件");
                        reportError("获取上传作品token出错:找不到作品文件", ErrorCodes.CODE_9);
                    } else {
                        // The "uptoken" value authorises the storage upload that follows.
                        uploadMusic(mp3, response.getString("uptoken"), work);
                    }
                } catch (JSONException e) {
                    // Reached when "ret" or "uptoken" is absent from the response.
                    progressDialog.hideLoading();
                    reportError("获取上传作品token出错:服务器返回数据解析错误", ErrorCodes.CODE_9);
                }
            }

            @Override
            public void onLorFail(int errorNo, Header[] headers, Throwable e) {
                progressDialog.hideLoading();
                ToastUtil.showShortToast(getResString(R.string.error_general) + "(错误码:" + errorNo + ")");
                reportError("获取上传作品token出错 -无法连接服务器-statusCode:" + errorNo, ErrorCodes.CODE_9);
            }
        });
    }

    final void uploadMusic(File mp3, String token, final RecorderBean work) {
        // The key is "mp3", a compact date, "/", the work id and the current millis; id 7 at
        // millis 1000 gives "mp3<date>/71000.mp3". The clock is read twice, so the date and the
        // millis may come from different instants.
        String key = "mp3" + AppUtils.formatDateCompact(System.currentTimeMillis()) + "/"
                + work.getId() + System.currentTimeMillis() + ".mp3";
        new UploadManager().put(mp3, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                try {
                    // A failed upload is turned into a JSONException whose message is info.error,
                    // so it shares the single failure path below.
                    if (!info.isOK()) {
                        throw new JSONException(String.valueOf(info.error));
                    }
                    // The key comes from the server's response, not from the local key variable.
                    musicKey = response.getString("key");
                    // WorksUploadTokenCallback receives this instance and the work to carry on
                    // with the next step.
                    ApiRequests.getToken("public", new WorksUploadTokenCallback(WorksUploadDelegate.this, work));
                } catch (JSONException e) {
                    progressDialog.hideLoading();
                    ToastUtil.showShortToast("上传作品失败");
                    reportError("上传作品出错:" + key + "," + e.getMessage(), ErrorCodes.CODE_8);
                }
            }
        }, new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                // percent runs from 0 to 1 and is scaled into the first 80 points; 0.5 shows 40.
                progressDialog.setProgress((int) (percent * 80));
            }
        }, null));
    }

    final void uploadImage(File image, String token, RecorderBean work) {
        // Same key scheme as the mp3, with the "img" prefix and ".jpg".
        String key = "img" + AppUtils.formatDateCompact(System.currentTimeMillis()) + "/"
                + work.getId() + System.currentTimeMillis() + ".jpg";
        // PicUploadListener and PicProgressListener get this instance, so they can reach the
        // stored keys and the banner.
        new UploadManager().put(image, key, token, new PicUploadListener(this, work),
                new UploadOptions(null, null, false, new PicProgressListener(this), null));
    }

    final void requestLyricToken(RecorderBean work) {
        ApiRequests.getToken("public", new LyricTokenCallback(this, work));
    }

    final void uploadLyric(byte[] lyric, String token, RecorderBean work) {
        // The lyric key uses the "text" prefix and has no file extension.
        String key = "text" + AppUtils.formatDateCompact(System.currentTimeMillis()) + "/"
                + work.getId() + System.currentTimeMillis();
        // The lyric is uploaded from bytes in memory rather than from a file.
        new UploadManager().put(lyric, key, token, new LyricUploadListener(this, work),
                new UploadOptions(null, null, false, new LyricProgressListener(this), null));
    }

    /** Makes the work from the stored files (shareMusicOpus). */
    final void submitWork(final RecorderBean work) {
        // Labels are joined by '#', and each '#' becomes a comma: "#rock#pop" gives ",rock,pop". A
        // null label string gives "".
        String tags = work.getSimpleLabelString() == null ? "" : work.getSimpleLabelString().replace('#', ',');
        // userName, musicKey and accessToken are whatever the earlier steps stored; a step that
        // did not set one leaves it null.
        ApiRequests.shareMusicOpus(work.getDuration(), work.getBgId(), userName, musicKey, work.getMusicName(),
                accessToken, work.getActivityId(), work.getMusicType(), work.getSize(), work.getMood(), tags,
                work.getLabelId(), work.getLabelPic(), work.getIsPublic(), work.getPriority(), new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        LogUtil.logWarn("WorksUploadDelegate", "share : " + response.toString());
                        // optInt gives 0 when "ret" is missing, so such a reply is treated as a
                        // failure.
                        if (response.optInt("ret") == 200) {
                            progressDialog.setProgress(100);
                            progressDialog.onUploadFinished();
                            // The local draft is deleted only after the server confirms, so a
                            // failed publish keeps it for another attempt.
                            UserDao.deleteNativeWork(MyApp.getInstance(), work);
                            // An empty TrackBean is posted on the default EventBus for any
                            // subscriber listening for it.
                            EventBus.getDefault().post(new TrackBean(0, null, 0, null));
                        } else {
                            progressDialog.hideLoading();
                            ToastUtil.showShortToast("上传作品失败," + response.optString("retDesc"));
                            reportError("发布作品出错:" + response.optInt("ret"), ErrorCodes.CODE_9);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
                        progressDialog.hideLoading();
                        ToastUtil.showShortToast(getResString(R.string.error_general) + "(错误码:" + statusCode + ")");
                        reportError("发布作品出错-无法连接服务器-statusCode:" + statusCode, ErrorCodes.CODE_9);
                    }
                });
    }

    /**
     * Uses the application context, so it works even after the calling activity has gone.
     */
    final String getResString(int id) {
        return MyApp.getInstance().getString(id);
    }

    /**
     * Every record has CODE_7 as its first code; type tells the steps apart, with CODE_9 for token
     * and publish errors and CODE_8 for the mp3 upload.
     */
    final void reportError(String detail, int type) {
        try {
            ErrorReporter.getInstance().cacheError(new ErrorRecord(ErrorCodes.CODE_7, type,
                    NetworkType.getNetworkType(MyApp.getInstance()), detail));
        } catch (Exception e) {
            // A failure while caching the record is only printed, so error reporting never throws
            // back into an upload callback.
            e.printStackTrace();
        }
    }
}
