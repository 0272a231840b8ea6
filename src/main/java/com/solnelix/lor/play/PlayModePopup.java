/*
 * Popup for picking one of three play modes, stored through MusicPlayer as 0 (sequence), 1
 * (shuffle) and 2 (repeat one). show inflates the layout, highlights the current mode and places
 * the popup above the anchor view. Each item click stores its mode, moves the highlight and
 * dismisses the popup.
 */
package com.solnelix.lor.play;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.solnelix.lor.R;
import com.solnelix.lor.utils.AppUtils;

public class PlayModePopup extends PopupWindow implements View.OnClickListener {

	private Activity activity;
	private View sequenceItem;
	private View repeatOneItem;
	private View shuffleItem;

	public PlayModePopup(Activity context) {
		super(context);
		activity = context;
	}

	/**
	 * The selected colour is 0xBB444444; if the stored mode is none of 0, 1 or 2, no item is
	 * highlighted.
	 */
	private void initModeItems(View contentView) {
		sequenceItem = contentView.findViewById(R.id.sequence_mode);
		sequenceItem.setOnClickListener(this);
		repeatOneItem = contentView.findViewById(R.id.repeat_mode);
		repeatOneItem.setOnClickListener(this);
		shuffleItem = contentView.findViewById(R.id.shuffle_mode);
		shuffleItem.setOnClickListener(this);
		if (MusicPlayer.getPlayMode() == 0) {
			sequenceItem.setBackgroundColor(0xBB444444);
		} else if (MusicPlayer.getPlayMode() == 2) {
			repeatOneItem.setBackgroundColor(0xBB444444);
		} else if (MusicPlayer.getPlayMode() == 1) {
			shuffleItem.setBackgroundColor(0xBB444444);
		}
	}

	/**
	 * The layout is inflated again on every call, so the items and their highlight are rebuilt
	 * from the current mode each time the popup opens.
	 */
	@TargetApi(11)
	public void show(View view) {
		View contentView = LayoutInflater.from(activity).inflate(
				R.layout.popup_play_mode, null);
		// Being focusable and outside-touchable with a background drawable lets a touch outside
		// the popup dismiss it.
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(0xBB181818));
		setContentView(contentView);
		initModeItems(contentView);
		setHeight(AppUtils.dipToPx(activity, 150));
		setWidth(AppUtils.dipToPx(activity, 120));
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		// Centres the 120dp-wide popup on the anchor and puts its top 170dp above the anchor's
		// top, which leaves 20dp below the 150dp popup. Example: anchor at x = 300px, width 100px,
		// 120dp = 360px gives x = 300 + 50 - 180 = 170.
		showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.getWidth()
				/ 2 - AppUtils.dipToPx(activity, 120) / 2, location[1]
				- AppUtils.dipToPx(activity, 170));
	}

	@Override
	public void onClick(View v) {
		// Each case also sets the other two items to the unselected colour 0xBB222222; otherwise
		// the previous highlight would stay on them.
		switch (v.getId()) {
		case R.id.sequence_mode:
			MusicPlayer.setPlayMode(0);
			sequenceItem.setBackgroundColor(0xBB444444);
			repeatOneItem.setBackgroundColor(0xBB222222);
			shuffleItem.setBackgroundColor(0xBB222222);
			dismiss();
			break;

		case R.id.repeat_mode:
			MusicPlayer.setPlayMode(2);
			sequenceItem.setBackgroundColor(0xBB222222);
			repeatOneItem.setBackgroundColor(0xBB444444);
			shuffleItem.setBackgroundColor(0xBB222222);
			dismiss();
			break;

		case R.id.shuffle_mode:
			MusicPlayer.setPlayMode(1);
			sequenceItem.setBackgroundColor(0xBB222222);
			repeatOneItem.setBackgroundColor(0xBB222222);
			shuffleItem.setBackgroundColor(0xBB444444);
			dismiss();
			break;

		default:
			break;
		}
	}
}
