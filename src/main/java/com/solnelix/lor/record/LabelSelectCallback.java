/*
 * Ends LabelActivity when a tag is picked, returning the tag name prefixed with "#" under the key
 * activity_ret with result code 1.
 */
package com.solnelix.lor.record;

import android.content.Intent;

import com.solnelix.lor.mainpager.TagSelectListener;

class LabelSelectCallback implements TagSelectListener {
    final LabelActivity activity;
    LabelSelectCallback(LabelActivity labelActivity) {
        activity = labelActivity;
    }

    @Override
    public void onTagSelected(String tagName) {
        Intent intent = new Intent();
        intent.putExtra("activity_ret", "#" + tagName);
        activity.setResult(1, intent);
        activity.finish();
    }

}
