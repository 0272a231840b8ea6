/*
 * Handles the profile response requested by UserFragment.loadUserInfo. On ret 200 it fills the
 * fragment's shared userBean in place, redraws the page and serializes the bean to the private
 * file user.s, which bindViews reads on the next start. A parsed hasSignToday of 0 also sends the
 * automatic sign-in. A failed request or a ret other than 200 leaves the bean and the file
 * untouched.
 */
package com.solnelix.lor.user;

import android.content.Context;

import de.greenrobot.event.EventBus;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solnelix.lor.bean.MemberBean;
import com.solnelix.lor.bean.UserBean;
import com.solnelix.lor.model.Stub;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;

class UserInfoResponseHandler2 extends LorResponseHandler {

    final UserFragment fragment;

    UserInfoResponseHandler2(UserFragment f) {
        this.fragment = f;
    }

    @Override
    public void onLorFail(final int statusCode, final Header[] headers, final Throwable throwable) {
    }

    @Override
    public void onLorSuccess(final JSONObject response) {
        // The reply can arrive after the activity is gone, and both the views and openFileOutput
        // need a live activity.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }

        // Ends the pull-to-refresh state whatever ret turns out to be.
        fragment.refreshLayout.refreshComplete();
        LogUtil.logError("UserFragment_140", "getuserinfoIndexUser : " + response.toString());

        try {
            int statusCode = response.getInt("ret");
            if (statusCode == 200) {
                // Stays true if writing the file throws, so UserRefreshListener's a() renders and
                // writes again the next time it runs.
                fragment.needSave = true;

                if (fragment.userBean == null) {
                    fragment.userBean = new UserBean();
                }

                final UserBean user = fragment.userBean;
                JsonParseUtils.parseUserProfile(response, user);

                // A parsed hasSignToday of zero triggers the automatic sign-in request.
                if (user.getHasSignToday() == 0) {
                    fragment.autoSignIn();
                }

                ArrayList<MemberBean> accountList = new ArrayList<MemberBean>();
                // getJSONArray throws when accountList is absent. The profile fields are already
                // parsed into the bean by then, but the redraw and save are skipped.
                JSONArray accounts = response.getJSONArray("accountList");
                accountList.clear();
                JsonParseUtils.parseMembers(accountList, accounts);
                // All five bound accounts are cleared first, so any type missing from accountList
                // reads as unbound. Types 0–4 (phone, Weibo, WeChat, QQ, email) each set their own
                // account; other types are skipped.
                user.setMobile(null);
                user.setWeibo(null);
                user.setWeixin(null);
                user.setQq(null);
                user.setEmail(null);
                for (int i = 0; i < accountList.size(); i++) {
                    MemberBean bean = accountList.get(i);
                    switch (bean.getFromId()) {
                    case 0:
                        user.setMobile(bean.getAccount());
                        break;
                    case 1:
                        user.setWeibo(bean.getAccount());
                        break;
                    case 2:
                        user.setWeixin(bean.getAccount());
                        break;
                    case 3:
                        user.setQq(bean.getAccount());
                        break;
                    case 4:
                        user.setEmail(bean.getAccount());
                        break;
                    }
                }

                fragment.updateUserInfo();

                // Overwrites the cache in private mode. Closing os flushes the object stream, and
                // the finally block closes fos even when writing fails.
                FileOutputStream fos = fragment.getActivity().openFileOutput("user.s", Context.MODE_PRIVATE);
                try {
                    ObjectOutputStream os = new ObjectOutputStream(fos);
                    os.writeObject(fragment.userBean);
                    os.close();
                } finally {
                    fos.close();
                }
                // Posted on the default bus only after the file has been written.
                EventBus.getDefault().post(new Stub());
                LogUtil.logError("UserFragment_140", "OnRefreshStateListener : onRefreshComplate");
                fragment.needSave = false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
