/*
 * Applies the server's answer to a follow or unfollow request to one list row. On ret 200 it flips
 * both the button's look and the item's height, which the adapter and click listener read as the
 * followed flag. Other result codes show a login dialog, a self-follow toast, or a failure toast
 * worded by the current state.
 */
package com.solnelix.lor.user;

import android.content.Context;
import android.widget.TextView;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.ImageItem;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class FollowResponseHandler extends LorResponseHandler {

    final Context context;
    final TextView button;
    final ImageItem user;

    FollowResponseHandler(Context context,TextView button, ImageItem user) {
        this.context = context;
        this.button = button;
        this.user = user;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable error) {

        // A null context or button suppresses the toast. The item is never changed on failure, so
        // the row keeps its old label.
        if(context!=null&&button!=null){
            ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.lor_weaknet)+"(错误码:"+statusCode+")");
        }
    }

    @Override
    public void onLorSuccess(JSONObject dataObject) {

        if(context!=null&&button!=null){
            LogUtil.logWarn("FindFriendAdapter", dataObject.toString());
            try {
                int ret = dataObject.getInt("ret");
                if(ret == 200){
                    // Success toggles the state rather than setting it. Height 1 becomes 0 with
                    // the label 关注, and height 0 becomes 1 with 已关注. This assumes the request sent
                    // matched the item's state when it was sent.
                    if(user.getHeight() > 0){
                        button.setBackgroundResource(R.drawable.user_foucs);
                        button.setText("关注");
                        user.setHeight(0);
                    }else{
                        button.setBackgroundResource(R.drawable.sixing);
                        button.setText("已关注");
                        user.setHeight(1);
                    }
                }else if(ret == 1200){
                    // ret 1200 opens the login dialog and leaves the item and button unchanged.
                    AppUtils.showLoginDialog(context);
                } else if(ret == 1406){
                    ToastUtil.showShortToast("你不能关注自己");
                }else{
                    // The failure wording follows the current height. A followed item reports an
                    // unfollow failure (取消关注失败), and any other item reports a follow failure
                    // (关注失败).
                    if(user.getHeight()> 0){
                        ToastUtil.showShortToast("取消关注失败");
                    }else{
                        ToastUtil.showShortToast("关注失败");
                    }
                }
            } catch (JSONException e) {

                // A response without a numeric ret is treated like a failed request, with the same
                // state-based wording.
                if(user.getHeight()> 0){
                    ToastUtil.showShortToast("取消关注失败");
                }else{
                    ToastUtil.showShortToast("关注失败");
                }
                e.printStackTrace();
            }
        }
    }
}
