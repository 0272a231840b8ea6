/*
 * Positive button of the togglePlay mobile-data prompt. It clears MyApp.featureEnabled so later
 * toggles skip the prompt, then asks FocusPlayHelper to request the play URL and checks the
 * button.
 */
package com.solnelix.lor.upload;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ToggleButton;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.bean.RecorderBean;

import java.util.ArrayList;

class ToggleConfirmListener implements DialogInterface.OnClickListener {
    final FocusPlayHelper helper;
    final Context context;
    final RecorderBean bean;
    final ArrayList<RecorderBean> recorderBeans;
    final ToggleButton button;
    final View loading;
    final BaseAdapter adapter;

    ToggleConfirmListener(FocusPlayHelper helper, Context context, RecorderBean bean, ArrayList<RecorderBean> recorderBeans, ToggleButton button, View loading, BaseAdapter adapter) {
        this.helper = helper;
        this.context = context;
        this.bean = bean;
        this.recorderBeans = recorderBeans;
        this.button = button;
        this.loading = loading;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The rest follows the same order as togglePlay's no-prompt path: request first, then
        // check. The loading view that togglePlay showed stays up until MusicRequestCallback
        // answers.
        MyApp.featureEnabled = false;
        helper.requestPlayUrl(context, bean, recorderBeans, button, loading, adapter);
        button.setChecked(true);
    }
}
