/*
 * After a label is removed, drops its text from activityTags. While fewer than six children
 * remain, it makes the layout's last child visible again.
 */
package com.solnelix.lor.record;

import android.view.View;

import com.dpizarro.autolabel.library.Label;
import com.dpizarro.autolabel.library.AutoLabelUI.OnRemoveLabelListener;

class LabelRemoveListener implements OnRemoveLabelListener {
	final SaveRecordActivity activity;

	LabelRemoveListener(SaveRecordActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onRemoveLabel(View labelView, int position) {
		Label label = (Label) labelView;
		// Drops the label's getText() value from activityTags.
		activity.activityTags.remove(label.getText());
		// The count is taken after removal; with five children left, the child at index 4 is
		// shown.
		if (activity.labelLayout.getChildCount() < 6){
			activity.labelLayout.getChildAt(activity.labelLayout.getChildCount() - 1).setVisibility(View.VISIBLE);
		}
	}
}
