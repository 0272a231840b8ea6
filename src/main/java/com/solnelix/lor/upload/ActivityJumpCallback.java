/*
 * Handles the server's answer about an activity. It either shows a short toast explaining why the
 * activity cannot be joined or opens an accompaniment screen for it. The response's "activity"
 * object drives the choice: activityStatus picks between a message and a jump, and for status 1
 * the isLimitBeat flag picks which screen opens and which extras it receives. Nothing happens once
 * the hosting activity is gone or finishing.
 */
package com.solnelix.lor.upload;

import android.content.Intent;

import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.record.AccompanyActivity_150;
import com.solnelix.lor.record.ActAccompanyActivity;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class ActivityJumpCallback extends LorResponseHandler {

    /**
     * The screen used both to check that it is still alive and as the Context that launches the
     * next screen.
     */
    final BaseActivity activity;

    ActivityJumpCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        // A response that arrives after the screen closed must not start activities or show toasts
        // over another screen, so it is dropped.
        if (activity != null && !activity.isFinishing()) {
            LogUtil.logError("JumpUtils", response.toString());

            try {
                JSONObject act = response.getJSONObject("activity");
                int status = act.getInt("activityStatus");
                // Statuses 2, 3 and 4 each only show a toast, and any status outside 1 to 4 does
                // nothing.
                if (status == 2) {
                    ToastUtil.showShortToast("该活动还没开始");
                } else if (status == 3) {
                    ToastUtil.showShortToast("该活动已结束");
                } else if (status == 4) {
                    ToastUtil.showShortToast("该活动暂停中");
                } else if (status == 1) {
                    int isLimitBeat = act.getInt("isLimitBeat");
                    int activityId = act.getInt("activityId");
                    // With isLimitBeat 0 the screen gets activityBeatType as musicType. With 1 it
                    // gets limitBeatList, passed on as a raw string under "data". Any other value
                    // opens nothing.
                    if (isLimitBeat == 0) {
                        int musicType = act.getInt("activityBeatType");
                        Intent intent = new Intent(activity,
                                AccompanyActivity_150.class);
                        intent.putExtra("musicType", musicType);
                        intent.putExtra("activityId", activityId);
                        activity.startActivity(intent);
                    } else if (isLimitBeat == 1) {
                        String list = act.getString("limitBeatList");
                        Intent intent = new Intent(activity,
                                ActAccompanyActivity.class);
                        intent.putExtra("data", list);
                        intent.putExtra("activityId", activityId);
                        activity.startActivity(intent);
                        LogUtil.logError("JumpUtils", list);
                    }
                }
            } catch (JSONException e) {
                // A missing key or wrong type anywhere in the response ends handling after
                // printing the stack trace, so no screen opens and no toast shows.
                e.printStackTrace();
            }
        }
    }
}
