/*
 * Finishes the image upload. On an OK storage reply it stores the returned "key" in task.userName,
 * then submits the work at once when it has no lyric, or asks for a lyric upload token first. A
 * failed reply, or one without "key", hides the dialog, shows a toast and reports
 * ErrorCodes.CODE_8.
 */
package com.solnelix.lor.upload;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.error.ErrorCodes;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.ToastUtil;

class PicUploadListener implements UpCompletionHandler
{
    final WorksUploadDelegate    task;
    final RecorderBean work;
    
    
    PicUploadListener(WorksUploadDelegate task, RecorderBean work)
    {
        this.task = task;
        this.work = work;
    }


    @Override
    public void complete(String key, ResponseInfo info, JSONObject response)
    {
        if (info.isOK())
        {
            LogUtil.logWarn("WorksUploadDelegate", "pic : "
                    + response.toString());
            try
            {
                // The key is stored before either next step, since both are reached only through
                // this line.
                task.userName = response.getString("key");

                // TextUtils.isEmpty treats null and "" alike, so the lyric round is skipped for
                // both.
                if (TextUtils.isEmpty(work.getLyric()))
                {
                    task.submitWork(work);
                }
                else
                {
                    task.requestLyricToken(work);
                }
            }
            catch (JSONException e)
            {
                task.progressDialog.hideLoading();
                ToastUtil.showShortToast("上传作品失败,"
                        + task.getResString(R.string.parse_server_data_failure));
                e.printStackTrace();
                task.reportError(task.getResString(R.string.work_pic_upload_error) + ","
                        + task.getResString(R.string.update_upload_token_error), ErrorCodes.CODE_8);
            }
        }
        else
        {
            task.progressDialog.hideLoading();
            ToastUtil.showShortToast(task.getResString(R.string.work_pic_upload_error));
            task.reportError("上传作品图片出错:" + key, ErrorCodes.CODE_8);
        }
    }
}
