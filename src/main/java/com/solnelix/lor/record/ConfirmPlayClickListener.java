/*
 * Positive button of the mobile-data prompt. It sets MyApp.featureEnabled to false, so later play
 * clicks skip the prompt, then follows the same path as a play without the prompt:
 * checkPurchaseStatus runs and the toggle is checked.
 */
package com.solnelix.lor.record;

import android.content.DialogInterface;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.bean.AccompanyBean;

class ConfirmPlayClickListener implements DialogInterface.OnClickListener {
    final AccompanyItemClickListener listener;
    final ViewHolder holder;

    ConfirmPlayClickListener(AccompanyItemClickListener listener,ViewHolder holder) {
        this.listener = listener;
        this.holder = holder;

    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        MyApp.featureEnabled = false;
        AccompanyBean bean = holder.getBean();
        listener.adapter.checkPurchaseStatus(bean, holder);
        holder.playToggle.setChecked(true);
    }
}
