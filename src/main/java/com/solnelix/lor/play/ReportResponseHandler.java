/*
 * Shows the outcome of a report request as a toast, and shows nothing once the activity is
 * finishing. A network failure shows the generic network hint with the status code. A response
 * with ret 200 shows success, and any other ret shows the server's retDesc.
 */
package com.solnelix.lor.play;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ReportResponseHandler extends LorResponseHandler {

    final SongPlayPagerActivity activity;

    ReportResponseHandler(SongPlayPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
        if (!activity.isFinishing()) {
            ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.err_net_hint) + "(错误码:" + statusCode + ")");
        }
    }

    @Override
    public void onLorSuccess(JSONObject jsonObject) {
        if (!activity.isFinishing()) {
            LogUtil.logError("SongPlayPagerActivity", jsonObject.toString());

            // If ret or retDesc is missing, a JSONException is thrown and printed, and no toast
            // appears.
            try {
                if (jsonObject.getInt("ret") == 200) {
                    ToastUtil.showShortToast("举报成功");
                } else {
                    ToastUtil.showShortToast(jsonObject.getString("retDesc"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
