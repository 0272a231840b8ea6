/*
 * Handles confirmation in the logout dialog from AppUtils.showLogoutDialog. The server logout
 * request is only started, and local state is cleared without waiting for its reply. The loading
 * dialog is dismissed, stored user info and identity are reset, an empty UserBean is posted on the
 * default EventBus for subscribers, and BaseActivity.gotoMain(1) is called.
 */
package com.solnelix.lor.utils;

import android.content.DialogInterface;

import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.dao.AccountApi;
import com.solnelix.lor.bean.UserBean;

import de.greenrobot.event.EventBus;

final class LogoutDialogListener implements
        DialogInterface.OnClickListener {

    final LoadingDialog dialog;
    LogoutDialogListener(LoadingDialog pDialog) {
        dialog = pDialog;
    }

    @Override
    public void onClick(DialogInterface pDialog, int which) {
        AccountApi.logout(new LogoutResponseHandler(this));

        dialog.dismiss();
        PreferenceStore.setUserInfo("", "", "", "", "", "false", "");
        PreferenceStore.setIdentity(0);
        EventBus.getDefault().post(new UserBean());
        BaseActivity.gotoMain(1);
    }
}
