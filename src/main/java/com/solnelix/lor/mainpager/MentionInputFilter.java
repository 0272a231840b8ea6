/*
 * Input filter on the comment box that reacts to the mention sign.
 */
package com.solnelix.lor.mainpager;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;

import com.solnelix.lor.pointuser.PointUserActivity;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.PreferenceStore;

class MentionInputFilter implements InputFilter {

    final NewSongActivity activity;

    MentionInputFilter(NewSongActivity activity) {
        this.activity = activity;
    }

    /**
     * When the inserted text is exactly one "@" or "＠", a logged-in user gets PointUserActivity
     * started for a result with request code 1, and anyone else gets the login dialog. The check
     * compares the whole inserted text, so a paste that merely contains "@" does not trigger it.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {

        // Typing "@" (half or full width) opens the user picker
        if (source.toString().equalsIgnoreCase("@")
                || source.toString().equalsIgnoreCase("＠")) {

            if (PreferenceStore.isOnLogin()) {
                Intent intent = new Intent(activity,
                        PointUserActivity.class);
                activity
                        .startActivityForResult(
                                intent,
                                1);
            } else {
                AppUtils.showLoginDialog((Context) activity);
            }

        }

        // The text is always returned as given, so the "@" is still inserted while the picker
        // opens.
        return source;
    }

}
