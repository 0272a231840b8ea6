package com.solnelix.lor.record;

import android.app.Activity;
import android.content.Intent;

import com.solnelix.lor.bean.AccompanyBean;

/**
 * Opens the recording screen for one accompaniment, the way the accompaniment lists do.
 */
public class RecordLauncher {

    public void startRecord(Activity activity, AccompanyBean bean) {
        Intent intent = new Intent(activity, RecordActivity_151.class);
        intent.putExtra("bean", bean);
        activity.startActivity(intent);
    }
}
