/*
 * Keeps the modify activity's tag collection and its label layout in step when the user removes a
 * label.
 */
package com.solnelix.lor.user;

import android.view.View;

import com.dpizarro.autolabel.library.Label;

class LabelRemoveListener implements com.dpizarro.autolabel.library.AutoLabelUI.OnRemoveLabelListener {
    final NativeWorkModifyActivity activity;

    LabelRemoveListener(NativeWorkModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRemoveLabel(View v, int position) {
        Label label = (Label) v;
        // The removed label's text is taken out of activity.tags, so the text stored there must
        // match the label text exactly.
        activity.tags.remove(label.getText());
        // below six labels the last child is shown again
        if (activity.tagLayout.getChildCount() < 6) {
            // Revealing the last child again lets it be reached once the count falls back under
            // the limit.
            activity.tagLayout.getChildAt(activity.tagLayout.getChildCount() - 1)
                    .setVisibility(View.VISIBLE);
        }
    }
}
