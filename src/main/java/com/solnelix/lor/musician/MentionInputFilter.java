/*
 * Input filter for the song form detail activity that watches for a typed @ sign, in either ASCII
 * or full-width form. When the user is logged in it opens the user picker for a result with
 * request code 1; otherwise it shows the login dialog.
 */
package com.solnelix.lor.musician;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;

import com.solnelix.lor.pointuser.PointUserActivity;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.PreferenceStore;

class MentionInputFilter implements InputFilter {

    final SongFormDetailActivity activity;

    MentionInputFilter(SongFormDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Only an insertion that is exactly one @ character matches, so pasted text that contains
        // @ among other characters does not.
        if (source.toString().equalsIgnoreCase("@") || source.toString().equalsIgnoreCase("＠")) {
            if (PreferenceStore.isOnLogin()) {
                activity.startActivityForResult(new Intent(activity, PointUserActivity.class),
                        1);
            } else {
                AppUtils.showLoginDialog((Context) activity);
            }
        }
        // The input is always returned unchanged, so the @ stays in the field whichever branch
        // ran.
        return source;
    }
}
