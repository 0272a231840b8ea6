/*
 * Saves the profile again while the fragment's needSave flag is set, which is the case when
 * UserInfoResponseHandler2 parsed a profile but did not finish writing it. It redraws the page,
 * serializes userBean to user.s and clears the flag; with the flag clear, a() does nothing.
 */
package com.solnelix.lor.user;

import android.content.Context;

import com.solnelix.lor.utils.LogUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import in.srain.cube.views.ptr.h;

//刷新完成保存用户数据到本地
class UserRefreshListener implements h {

    final UserFragment fragment;

    UserRefreshListener(UserFragment f) {
        this.fragment = f;
    }

    @Override
    public void a() {
        try {
            if (fragment.needSave) {
                fragment.updateUserInfo();
                FileOutputStream fos = fragment.getActivity().openFileOutput("user.s", Context.MODE_PRIVATE);
                try {
                    ObjectOutputStream os = new ObjectOutputStream(fos);
                    os.writeObject(fragment.userBean);
                    os.close();
                } finally {
                    fos.close();
                }
                LogUtil.logError("UserFragment_140", "OnRefreshStateListener : onRefreshComplate");
                // Cleared only after the write, so a failed write leaves it set for the next call.
                fragment.needSave = false;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
