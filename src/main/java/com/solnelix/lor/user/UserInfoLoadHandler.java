/*
 * Fills UserInfoActivity's profile views from the user info response, parsing it with
 * JsonParseUtils.parseUser and keeping the result in activity.userInfo. Only a 200 ret updates the
 * views; other values and JSON errors change nothing, while a network failure shows a toast with
 * the status code.
 */
package com.solnelix.lor.user;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.ImageViewUtil;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class UserInfoLoadHandler extends LorResponseHandler {

    final UserInfoActivity activity;

    UserInfoLoadHandler(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        LogUtil.logError("UserInfoActivity", "getuserinfo" + "IndexUser" + " : " + response.toString());
        try {
            int ret = response.getInt("ret");
            if (ret == 200) {
                activity.userInfo = JsonParseUtils.parseUser(response);
                // signatureText and nameText both show the nickname, nameText with a profile
                // suffix (的资料); followText gets the sex label, worksCountText the address and
                // fansCountText the introduction.
                activity.signatureText.setText(activity.userInfo.getNickName() + "");
                activity.nameText.setText(activity.userInfo.getNickName() + "的资料");
                int sex = activity.userInfo.getSex();
                // Sex 1 shows male (男), 0 female (女) and any other value undisclosed (保密).
                if (sex == 1) {
                    activity.followText.setText("男");
                } else if (sex == 0) {
                    activity.followText.setText("女");
                } else {
                    activity.followText.setText("保密");
                }
                activity.worksCountText.setText(activity.userInfo.getAddress());
                // Errors from the introduction are caught here, so the avatar below still loads.
                try {
                    // The introduction is set only when non-null; otherwise the view keeps its
                    // previous text.
                    if (activity.userInfo.getIntroduction() != null && activity.userInfo.getIntroduction() != "" && activity.userInfo.getIntroduction() != null) {
                        activity.fansCountText.setText(activity.userInfo.getIntroduction());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The avatar URL gets an image-processing query that asks for a version fitting
                // 400 by 400.
                ImageViewUtil.loadImage(activity.avatarView, activity.userInfo.getAvatarUrl()+ "?imageView2/2/w/400/h/400");
                // Clicks on the avatar reach the activity only after a successful load.
                activity.avatarView.setOnClickListener(activity);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers,
                          Throwable throwable) {
        ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.lor_weaknet) + "(错误码:" + statusCode + ")");
    }
}
