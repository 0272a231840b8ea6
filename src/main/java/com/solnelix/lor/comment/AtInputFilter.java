/*
 * Opens the user picker for an @mention whenever certain text is typed into the comment box. The
 * filter inspects each edit, and if the inserted text is "@" or equals its second compared value,
 * it starts PointUserActivity for a logged-in user or shows the login dialog otherwise.
 */
package com.solnelix.lor.comment;

import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;

import com.solnelix.lor.pointuser.PointUserActivity;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.PreferenceStore;

class AtInputFilter implements InputFilter {
    final CommentController controller;

    AtInputFilter(CommentController controller) {
        this.controller = controller;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        if (source.toString().equalsIgnoreCase("@") || source.toString().equalsIgnoreCase("")) {
            if (PreferenceStore.isOnLogin()){
                Intent intent = new Intent(controller.activity, PointUserActivity.class);
                // Request code 1 identifies this picker launch when the activity receives its
                // result.
                controller.activity.startActivityForResult(intent, 1);
            }else {
                AppUtils.showLoginDialog(controller.activity);
            }
        }
        // Returning source keeps every edit unchanged, so the filter reacts to input but never
        // rewrites it.
        return source;
    }
}
