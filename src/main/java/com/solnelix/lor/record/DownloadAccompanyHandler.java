/*
 * Fetches a download token for an accompaniment, then starts the actual download into
 * accompanyFile. A JSON reply with ret 200 passes the token to HttpUtil.postWithContext with a
 * DownloadResponseHandler given accompanyFile. ret 1201 or 1205 asks the user to log in again.
 * Other ret values and transport failures show a toast and cache an ErrorRecord through
 * ErrorReporter. Replies that arrive after the activity has started finishing are dropped.
 */
package com.solnelix.lor.record;

import java.io.File;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.solnelix.lor.bean.AccompanyBean;
import com.solnelix.lor.error.ErrorCodes;
import com.solnelix.lor.error.ErrorRecord;
import com.solnelix.lor.error.ErrorReporter;
import com.solnelix.lor.error.NetworkType;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.HttpUtil;
import com.solnelix.lor.utils.LogUtils;
import com.solnelix.lor.utils.ToastUtil;

class DownloadAccompanyHandler extends com.loopj.android.http.JsonHttpResponseHandler {

    final RecordActivity_151 activity;
    final File accompanyFile;
    final AccompanyBean accompanyBean;

    DownloadAccompanyHandler(RecordActivity_151 activity, File accompanyFile, AccompanyBean accompanyBean) {
        this.activity = activity;
        this.accompanyFile = accompanyFile;
        this.accompanyBean = accompanyBean;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        ToastUtil.showShortToast("获取伴奏失败");
        // 这里上传伴奏获取的一些错误，上传token出错，以及伴奏获取失败

        if (NetworkType.getType(activity) != 0) {
            ErrorRecord recor = new ErrorRecord(ErrorCodes.CODE_4,
                    ErrorCodes.CODE_5, NetworkType.getType(activity),
                    "获取token失败" + statusCode);
            activity.handler.postDelayed(activity.uiUpdater, 1000);
            try {
                // Caching can throw; catching here keeps the failure callback from propagating it.
                ErrorReporter.getInstance().cacheError(recor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // Checking isFinishing first means no toast, dialog or second request is started for an
        // activity that is closing.
        if (!activity.isFinishing()) {
            LogUtils.logError("myAudioRecorder", "downloadMusic response : " + response.toString());
            try {
                int ret = response.getInt("ret");
                if (ret == 200) {
                    final String downToken = response.getString("downtoken");
                    // The new handler keeps this handler and the target file, so the second
                    // request's result reaches the same activity and file.
                    DownloadResponseHandler handler = new DownloadResponseHandler(this, accompanyFile);// 下载音乐
                    HttpUtil.postWithContext(activity, downToken, null, handler);
                } else if (ret == 1201 || ret == 1205) {
                    AppUtils.showReLoginDialog(activity);

                } else {
                    ToastUtil.showShortToast("获取伴奏失败");
                    ErrorRecord recor = new ErrorRecord(ErrorCodes.CODE_4,
                            ErrorCodes.CODE_5, NetworkType.getType(activity),
                            "获取token失败，ret:" + ret + "状态码：" + statusCode);
                    try {
                        ErrorReporter.getInstance().cacheError(recor);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
