/*
 * Handles the reply to the image upload-token request. On a ret of 200 it checks that the file
 * named by work.getMusicPic() exists and hands it, with the uptoken, to task.uploadImage. A
 * missing file, a non-200 ret, unreadable JSON or a network failure instead hides the progress
 * dialog and reports ErrorCodes.CODE_9. Every one of these except the non-200 case also shows a
 * toast.
 */
package com.solnelix.lor.upload;

import java.io.File;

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
 * 获取上传作品图片的callback
 */
class WorksUploadTokenCallback extends LorResponseHandler
{
    final WorksUploadDelegate    task;
    final RecorderBean work;
	WorksUploadTokenCallback(WorksUploadDelegate task, RecorderBean bean)
	{
	    this.task = task;
        this.work = bean;
	}
	
	@Override
    public void onLorFail(int errorNo, Header[] headers, Throwable e)
	{
	    task.progressDialog.hideLoading();
        ToastUtil.showShortToast(task.activity.getString(R.string.error_general) + "(错误码:" + errorNo + ")");
        // Unlike a bad server reply, a network failure puts the status code into the report text.
        task.reportError("获取上传作品图片token出错 -无法连接服务器-statusCode:" + errorNo, ErrorCodes.CODE_9);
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
                // Building the File does not touch the disk; a path with no file behind it is
                // caught only by the exists() check below.
                File imageFile = new File(work.getMusicPic());
                
                if (imageFile.exists())
                {
                    task.uploadImage(imageFile, uptoken, work);
                }
                else
                {
                    task.progressDialog.hideLoading();
                    ToastUtil.showShortToast("上传作品失败,"
                            + task.activity.getString(R.string.image_not_found));
                    task.reportError("获取上传作品图片token出错:找不到作品图片", ErrorCodes.CODE_9);
                }
            }
            else
            {
                task.reportError("获取上传作品图片token出错:" + response.getInt("ret"), ErrorCodes.CODE_9);
                task.progressDialog.hideLoading();
            }
        }
        catch (JSONException e)
        {
            task.reportError("获取上传作品图片token出错:服务器返回数据解析错误", ErrorCodes.CODE_9);
            task.progressDialog.hideLoading();
            ToastUtil.showShortToast("上传作品失败,"
                    + task.activity.getString(R.string.parse_server_data_failure));
            e.printStackTrace();
        }
	}
}
