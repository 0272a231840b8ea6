/*
 * Watches text typed into the comment input for an at sign, in ASCII or full-width form. A
 * logged-in user is sent to PointUserActivity to pick someone, with request code 1 for the result;
 * otherwise the login dialog opens. The text itself always passes through unchanged.
 */
package com.solnelix.lor.musician;

import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;

import com.solnelix.lor.pointuser.PointUserActivity;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.PreferenceStore;

class MentionInputFilter2 implements InputFilter {

    final AlbumDetailActivity activity;

    MentionInputFilter2(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The whole inserted text is compared, so typing a single @ matches, but pasting "@name"
        // does not.
        if (source.toString().equalsIgnoreCase("@") || source.toString().equalsIgnoreCase("＠")) {

            if (PreferenceStore.isOnLogin()) {
                this.activity.startActivityForResult(new Intent(this.activity, PointUserActivity.class), 1);
            } else {
                AppUtils.showLoginDialog(this.activity);
            }
        }
        return source;
    }
}
