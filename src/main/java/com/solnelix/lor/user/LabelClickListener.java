/*
 * Opens LabelActivity for a result when the user taps the label whose text is the add-label entry;
 * taps on any other label do nothing.
 */
package com.solnelix.lor.user;

import android.content.Intent;
import android.view.View;

import com.dpizarro.autolabel.library.Label;
import com.solnelix.lor.record.LabelActivity;

class LabelClickListener implements com.dpizarro.autolabel.library.AutoLabelUI.OnLabelClickListener {
    final NativeWorkModifyActivity activity;

    LabelClickListener(NativeWorkModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickLabel(View v) {
        String name = ((Label) v).getText();
        if ("#添加标签".equals(name)) {
            Intent intent = new Intent(activity, LabelActivity.class);
            // The activity receives the chosen label back through its result callback, under
            // request code 1.
            activity.startActivityForResult(intent, 1);

        }
    }
}
