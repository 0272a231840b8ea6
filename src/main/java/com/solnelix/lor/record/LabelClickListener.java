package com.solnelix.lor.record;

import android.content.Intent;
import android.view.View;

import com.dpizarro.autolabel.library.Label;
import com.dpizarro.autolabel.library.AutoLabelUI.OnLabelClickListener;

class LabelClickListener implements OnLabelClickListener {
	final SaveRecordActivity activity;

	LabelClickListener(SaveRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClickLabel(View labelView) {
		// Only a label whose getText() contains "#添加标签" opens LabelActivity, under request code 1. Other
		// labels do nothing.
		if (((Label) labelView).getText().contains("#添加标签")) {
			Intent labelIntent = new Intent(activity, LabelActivity.class);
			activity.startActivityForResult(labelIntent, 1);
		}
	}

}
