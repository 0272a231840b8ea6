package com.solnelix.lor.user;

import android.graphics.Color;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import com.solnelix.lor.R;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

/**
 * Handles a tapped sign-in. Every failure path (network error, a non-200 code, bad JSON) shows a
 * toast and makes the button clickable again. Success keeps it disabled, shows the signed style
 * and sets userBean.hasSignToday to 1.
 */
class SignInResponseHandler extends LorResponseHandler {

    final UserFragment fragment;

    SignInResponseHandler(UserFragment f) {
        this.fragment = f;
    }

    @Override
    public void onLorFail(final int statusCode, final Header[] headers, final Throwable throwable) {
        ToastUtil.showShortToast("签到失败");
        fragment.signInButton.setClickable(true);
    }

    @Override
    public void onLorSuccess(final JSONObject response) {
        try {
            int ret = response.getInt("ret");
            if (ret == 200) {
                ToastUtil.showShortToast("签到成功");
                fragment.signInButton.setText("已签到");
                fragment.signInButton.setBackgroundResource(R.drawable.btn_sign);
                fragment.signInButton.setTextColor(Color.parseColor("#818181"));
                fragment.userBean.setHasSignToday(1);
            } else {
                ToastUtil.showShortToast("签到失败");
                fragment.signInButton.setClickable(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showShortToast("签到失败");
            fragment.signInButton.setClickable(true);
        }
    }

}
