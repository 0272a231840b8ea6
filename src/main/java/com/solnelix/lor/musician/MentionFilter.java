/*
 * Input filter for RapRadioActivity that reacts to a typed at-sign and returns every edit's source
 * text unchanged.
 */
package com.solnelix.lor.musician;

import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;

import com.solnelix.lor.pointuser.PointUserActivity;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.PreferenceStore;

class MentionFilter implements InputFilter {
    final RapRadioActivity activity;

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        // Fires only when the inserted text is exactly one "@" or full-width "＠", so a pasted
        // string that merely contains one does not trigger it. Logged-in users get
        // PointUserActivity with request code 1, and others get the login dialog.
        if (source.toString().equalsIgnoreCase("@") || source.toString().equalsIgnoreCase("＠")) {
            if (PreferenceStore.isOnLogin()) {
                this.activity.startActivityForResult(new Intent(this.activity, PointUserActivity.class), 1);
            } else {
                AppUtils.showLoginDialog(this.activity);
            }
        }
        return source;
    }

    MentionFilter(RapRadioActivity activity) {
        this.activity = activity;
    }
}
