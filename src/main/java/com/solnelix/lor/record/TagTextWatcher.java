package com.solnelix.lor.record;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Asks the server for matching tags each time the tag text changes, so the suggestions follow the
 * typing. Empty text asks nothing.
 */
class TagTextWatcher implements TextWatcher {
    final LabelActivity activity;

    TagTextWatcher(LabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(s.toString().trim())) {
            activity.searchTags();
        }
    }
}
