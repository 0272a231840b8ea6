/*
 * Checks the server's purchase answer for a song before recording. With ret 200 and isPaid 1, it
 * opens the recording screen with the song as the "bean" extra and logs a tracking event. With ret
 * 200 and any other isPaid value, it shows a not-purchased toast. Other ret values do nothing, and
 * network failures show an error toast with the status code.
 */
package com.solnelix.lor.upload;

import android.content.Intent;

import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.EventTracker;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.AccompanyBean;
import com.solnelix.lor.record.RecordActivity_151;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class RecordJumpCallback extends LorResponseHandler {

    final BaseActivity activity;
    final AccompanyBean song;

    RecordJumpCallback(BaseActivity activity, AccompanyBean song) {
        this.activity = activity;
        this.song = song;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
        if (activity != null && !activity.isFinishing()) {
            ToastUtil.showShortToast(activity.getString(R.string.network_error)
                    + "(错误码:" + statusCode + ")");
        }
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        // Responses that arrive after the activity started finishing are dropped, so no screen or
        // toast appears over another screen.
        if (activity != null && !activity.isFinishing()) {
            LogUtil.logWarn("JumpUtils", response.toString());
            try {
                int rt = response.getInt("ret");
                if (rt == 200) {
                    if (response.getInt("isPaid") == 1) {
                        Intent intent = new Intent(activity, RecordActivity_151.class);
                        intent.putExtra("bean", song);
                        activity.startActivity(intent);

                        // The event fires after startActivity, and only on the path that opens the
                        // recording screen.
                        EventTracker.onEvent("accompany05");
                    } else {
                        ToastUtil.showShortToast("尚未购买该作品，无法进行录制");
                    }
                }
            } catch (JSONException e) {
                // Covers a missing or mistyped ret or isPaid key, showing the parse-error toast
                // instead of opening anything.
                ToastUtil.showShortToast(activity.getString(R.string.toast_data_parse_error));
                e.printStackTrace();
            }
        }
    }
}
