/*
 * Handles the reply to a report. A 200 status shows a success toast, 1200 opens the login dialog,
 * and network failure or an unreadable body shows an error toast. Nothing runs once the activity
 * is finishing.
 */
package com.solnelix.lor.mainpager;

import android.content.Context;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ReportHandler extends com.solnelix.lor.utils.LorResponseHandler {

    final NewSongActivity activity;

    ReportHandler(final NewSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLorFail(int i, Header[] headers, Throwable throwable) {
        if (!activity.isFinishing()) {
            ToastUtil.showShortToast(MyApp.getInstance().getString(
                    R.string.request_exception)
                    + "(错误码:" + i + ")");
        }
    }

    @Override
    public void onLorSuccess(JSONObject jsonObject) {
        if (!activity.isFinishing()) {
            LogUtil.logError("NewSongActivity",
                    "reportHandler : " + jsonObject.toString());
            try {
                int ret = jsonObject.getInt("ret");
                // Other ret values pass silently, with no message.
                if (ret == 200) {
                    ToastUtil.showShortToast("举报成功");
                } else if (ret == 1200) {
                    AppUtils.showLoginDialog((Context) activity);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                // The exception is printed before the toast, and the system-error text is used
                // here rather than the request-error text.
                ToastUtil.showShortToast(MyApp.getInstance().getString(
                        R.string.request_system)
                );
            }
        }
    }
}
