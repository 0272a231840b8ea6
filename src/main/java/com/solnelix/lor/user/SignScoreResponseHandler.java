/*
 * Toasts the score from the automatic sign-in sent by UserFragment.autoSignIn. A network failure
 * toasts an error. Any other ret, or a JSON error, shows nothing beyond a stack trace. It never
 * changes the sign-in button or userBean.
 */
package com.solnelix.lor.user;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

class SignScoreResponseHandler extends LorResponseHandler {

    final UserFragment fragment;

    SignScoreResponseHandler(UserFragment f) {
        this.fragment = f;
    }

    @Override
    public void onLorFail(final int statusCode, final Header[] headers, final Throwable throwable) {
        ToastUtil.showShortToast("网络异常，签到失败");
    }

    @Override
    public void onLorSuccess(final JSONObject response) {
        LogUtil.logError("UserFragment_140", "userSign : " + response.toString());
        try {
            int ret = response.getInt("ret");
            if (ret == 200) {
                // isNull is also true when the key is absent, so a missing score gives no toast.
                if (!response.isNull("getScores")) {
                    int score = response.getInt("getScores");
                    ToastUtil.showShortToast("登录自动签到\n " + "获得" + score + "积分");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
