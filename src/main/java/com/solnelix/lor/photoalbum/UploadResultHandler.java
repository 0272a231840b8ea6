/*
 * Handles the album fetch started from the add tile. On success it opens TestPicActivity with the
 * number of photos that may still be added, and on failure it shows the error code. Both paths
 * dismiss the loading dialog.
 */
package com.solnelix.lor.photoalbum;

import android.content.Intent;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class UploadResultHandler extends LorResponseHandler {

    final AlbumClickListener clickListener;

    UploadResultHandler(AlbumClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onLorFail(int errorCode, Header[] headers, Throwable throwable) {
        ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.unknow_error) + "(错误码:" + errorCode + ")");
        clickListener.adapter.activity.loadingDialog.dismiss();
    }

    @Override
    public void onLorSuccess(JSONObject res) {
        LogUtil.logError("AlbumActivity", res.toString());
        // The dialog is dismissed before parsing, so it closes even when the JSON lacks a field.
        clickListener.adapter.activity.loadingDialog.dismiss();
        try {
            int ret = res.getInt("ret");
            // Both ret and len must be present; a missing one throws and leads to the failure
            // toast below.
            int len = res.getInt("len");
            // A ret other than 200 does nothing beyond closing the dialog.
            if (ret == 200) {

                Intent uploadIntent = new Intent(clickListener.adapter.activity, TestPicActivity.class);
                // The picker limit is 12 minus the photos already stored, so len 5 gives maxSize
                // 7.
                uploadIntent.putExtra("maxSize", 12 - len);

                clickListener.adapter.activity.startActivity(uploadIntent);
            }
        } catch (JSONException e) {
            ToastUtil.showShortToast("无法获取相册");
            e.printStackTrace();
        }
    }

}
