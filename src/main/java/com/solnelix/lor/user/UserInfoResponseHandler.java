/*
 * Loads the editable profile into EditUesrInfoActivity. On ret 200 it parses the response into
 * userBean, copies the introduction to profileValue, rebuilds accountList from the response's
 * accountList array and refreshes the account and user views. It then serializes userBean to the
 * private file user.s, which FindFriendItemClickListener reads later. Failures, non-200 codes and
 * any exception are left without a message, so the screen keeps whatever it showed.
 */
package com.solnelix.lor.user;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;

class UserInfoResponseHandler extends LorResponseHandler {

    final EditUesrInfoActivity activity;
    
    UserInfoResponseHandler(EditUesrInfoActivity editUesrInfoActivity) {
        this.activity = editUesrInfoActivity;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable error) {
    }

    @Override
    public void onLorSuccess(JSONObject dataObject) {
        LogUtil.logError("EditUesrInfoActivity", "getUserInfo : "+dataObject.toString());
        try {
            int ret = dataObject.getInt("ret");
            if(ret == 200){
                JsonParseUtils.parseUserProfile(dataObject,activity.userBean);
                activity.profileValue = activity.userBean.getIntroduction();
                //第三方帐号
                JSONArray accountArray = dataObject.getJSONArray("accountList");
                // Clearing first makes the parse replace the list, so repeated loads do not
                // duplicate accounts.
                activity.accountList.clear();
                JsonParseUtils.parseMembers(activity.accountList, accountArray);
                activity.refreshAccountViews();
                activity.refreshUserViews();
                //保存一下
                FileOutputStream fos = activity.openFileOutput("user.s", activity.MODE_PRIVATE);
                ObjectOutputStream oos = new ObjectOutputStream(fos);
                try {
                    oos.writeObject(activity.userBean);
                } finally {
                    oos.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    
    }
}
