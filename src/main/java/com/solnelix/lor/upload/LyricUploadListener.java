/*
 * Finishes the lyric upload. When the storage reply is OK it stores the returned "key" in
 * task.accessToken and then calls task.submitWork. A failed reply, or one without "key", hides the
 * dialog, shows a toast and reports ErrorCodes.CODE_8, so submitWork is not reached.
 */
package com.solnelix.lor.upload;

import org.json.JSONException;
import org.json.JSONObject;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.error.ErrorCodes;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.ToastUtil;

class LyricUploadListener implements UpCompletionHandler
{    final WorksUploadDelegate    task;
    final RecorderBean work;
    
    
    LyricUploadListener(WorksUploadDelegate task, RecorderBean bean)
    {
        this.task = task;
        this.work = bean;
    }


    @Override
    public void complete(String key, ResponseInfo info, JSONObject response)
    {
        if (info.isOK())
        {
            LogUtil.logWarn("WorksUploadDelegate", "lyric : "
                    + response.toString());
            try
            {
                // The key is set on the task before submitWork is called, so it is already in
                // place when that call runs.
                task.accessToken = response.getString("key");
                task.submitWork(work);
            }
            catch (JSONException e)
            {
                task.progressDialog.hideLoading();
                ToastUtil.showShortToast(task.getResString(R.string.work_lyric_upload_error)
                        + ","
                        + task.getResString(R.string.upToQiuniuFail));
                e.printStackTrace();
                task.reportError(task.getResString(R.string.work_lyric_upload_error)
                        + ","
                        + task.getResString(R.string.update_upload_token_error), ErrorCodes.CODE_8);
            }
        }
        else
        {
            task.progressDialog.hideLoading();
            ToastUtil.showShortToast(task.getResString(R.string.work_lyric_upload_error)
                    + ","
                    + task.getResString(R.string.upToQiuniuFail));
            // Unlike the JSON-failure path, this report includes the upload key that identifies
            // the failed object.
            task.reportError(task.getResString(R.string.work_lyric_upload_error) + ",arg0:"
                    + key, ErrorCodes.CODE_8);
        }
    }
}
