/*
 * Handles the reply to a username-and-password sign-in from InputPasswordActivity, and does
 * nothing once that activity is finishing. A failure closes the progress dialog, shows the error
 * code and records a failed-login analytics event. A ret of 200 saves the account and user fields
 * to preferences, serializes the parsed user to the private file user.s, then finishes each
 * LoginActivity_140 and this screen and posts an empty UserBean on the event bus. Any other ret, a
 * JSON error or a file error also records the failed-login event, and the two error cases show the
 * data-error toast.
 */
package com.solnelix.lor.login;

import android.content.Context;

import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.EventTracker;
import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.UserBean;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class LoginCallback extends LorResponseHandler {
    final InputPasswordActivity activity;

    LoginCallback(InputPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLorFail(int errorNo, Header[] headers, Throwable e) {
        if (!activity.isFinishing()) {
            // The toast is shown only when a progress dialog exists; for example, errorNo 500
            // gives the network error text followed by the code in parentheses.
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
                ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.err_network) + "(错误码:"
                        + errorNo + ")");
            }
            com.umeng.analytics.MobclickAgent.onEvent(activity, "Log_fail_times");
        }
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        if (!activity.isFinishing()) {
            LogUtil.logError("InputPasswordActivity", "REQUEST_SINGIN : " + response.toString());
            activity.progressDialog.dismiss();
            try {
                if (response.getInt("ret") == 200) {

                    PreferenceStore.setHistoryAccount(activity.usernameEdit
                            .getText().toString());
                    EventTracker.onEvent("login_localloginsuccess");

                    UserBean user = JsonParseUtils.parseUser(response);

                    PreferenceStore.setUserInfo(user.getUid(), // uid(userID)
                            user.getTimeStamp(),
                            user.getToken(),
                            user.getNickName(),
                            user.getAccount(), "true", user.getAvatarUrl());
                    // The flag is set to 0 before the bean is written, so the stored copy carries
                    // that value.
                    user.setFlag(0);
                    FileOutputStream fos = activity.openFileOutput(
                            "user.s",
                            Context.MODE_PRIVATE);
                    ObjectOutputStream oos = new ObjectOutputStream(
                            fos);
                    // The finally block closes the stream even if writeObject throws; that
                    // IOException then reaches the outer catch and shows the data error.
                    try {
                        oos.writeObject(user);
                    } finally {
                        oos.close();
                    }
                    // 退出登录界面
                    for (int i = 0; i < BaseActivity.activityLit
                            .size(); i++) {
                        // Each LoginActivity_140 still in the shared activity list is finished, so
                        // the login entry screens close along with this one.
                        if (BaseActivity.activityLit.get(i) instanceof LoginActivity_140) {
                            ((BaseActivity) BaseActivity.activityLit
                                    .get(i)).finish();
                        }

                    }
                    activity.finish();

                    // Subscribers receive a new, empty UserBean, not the parsed user, and only
                    // after the user file has been written.
                    EventBus.getDefault().post(new UserBean());

                } else {
                    com.umeng.analytics.MobclickAgent.onEvent(activity, "Log_fail_times");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.err_data));
                com.umeng.analytics.MobclickAgent.onEvent(activity, "Log_fail_times");
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.err_data));
                com.umeng.analytics.MobclickAgent.onEvent(activity, "Log_fail_times");
            }
        }
    }
}
