/*
 * Handles the reply to a praise request and reports it through the optional PraiseCallback, doing
 * nothing once the activity is null or finishing. A network failure shows a weak-network toast
 * with the status code and calls onFailure. With ret 200, it calls onSuccess and posts a TrackBean
 * on the default EventBus. Any other ret, or a reply without ret, calls onFailure.
 */
package com.solnelix.lor.upload;

import android.app.Activity;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.TrackBean;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class PraiseResponseHandler extends LorResponseHandler {
    final Activity activity;
    final PraiseCallback callback;
    final String targetId;
    final int type;

    PraiseResponseHandler(Activity activity, PraiseCallback callback, String targetId, int type) {
        this.activity = activity;
        this.callback = callback;
        this.targetId = targetId;
        this.type = type;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.lor_weaknet) + "(错误码:" + statusCode + ")");
        if (callback != null) {
            callback.onFailure();
        }
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        try {
            int ret = response.getInt("ret");
            if (ret == 200) {
                if (callback != null) {
                    callback.onSuccess();
                }
                // The event carries the target id and, through setTrackSize, the praise type that
                // was applied, so subscribers receive which item changed and how.
                TrackBean track = new TrackBean(1, targetId, 0, null);
                track.setTrackSize(type);
                EventBus.getDefault().post(track);
            } else if (callback != null) {
                callback.onFailure();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure();
            }
        }
    }
}
