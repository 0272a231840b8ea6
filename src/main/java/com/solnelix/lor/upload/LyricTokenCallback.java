/*
 * Handles the reply to the lyric upload-token request. On a ret of 200 it passes the uptoken and
 * the work's lyric bytes to task.uploadLyric. A network failure, a non-200 ret or unreadable JSON
 * instead reports an error with ErrorCodes.CODE_9 and hides the progress dialog, so the upload
 * goes no further.
 */
package com.solnelix.lor.upload;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import com.solnelix.lor.R;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.error.ErrorCodes;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

/**
 * 获取上传歌词token的callback
 */
class LyricTokenCallback extends LorResponseHandler
{
    final WorksUploadDelegate    task;
    final RecorderBean work;
    LyricTokenCallback(WorksUploadDelegate task, RecorderBean bean)
    {
        this.task = task;
        this.work = bean;
    }

    @Override
    public void onLorFail(int errorNo, Header[] headers, Throwable e)
    {
        ToastUtil.showShortToast(task.activity.getString(R.string.error_general) + "(错误码:"
                + errorNo + ")");
        task.reportError("获取上传作品图片token出错", ErrorCodes.CODE_9);
        // Hiding the dialog is the only cleanup here; no later step of the task is started after
        // this failure.
        task.progressDialog.hideLoading();
    }

    @Override
    public void onLorSuccess(JSONObject response)
    {
        LogUtil.logWarn("WorksUploadDelegate", "REQUEST_UPTOKEN onSuccess : "
                + response.toString());
        try
        {
            int statusCode = response.getInt("ret");
            if (statusCode == 200)
            {
                String uptoken = response.getString("uptoken");
                // A null lyric is sent as an empty byte array rather than stopping the upload;
                // otherwise the text is encoded with the platform default charset.
                byte[] data = "".getBytes();

                if (work.getLyric() != null)
                {
                    data = work.getLyric().getBytes();
                }

                task.uploadLyric(data, uptoken, work);
            }
            else
            {
                task.reportError("获取上传作品歌词token出错-ret:" + response.getInt("ret"), ErrorCodes.CODE_9);
                task.progressDialog.hideLoading();
            }
        }
        catch (JSONException e)
        {
            ToastUtil.showShortToast("上传作品失败,"
                    + task.getResString(R.string.parse_server_data_failure));
            e.printStackTrace();
            task.reportError("获取上传作品歌词token出错-" + e.getMessage(), ErrorCodes.CODE_9);
            task.progressDialog.hideLoading();
        }
    }
}
