/*
 * Handles the result of a praise request for one RecorderBean row. Success flips the song's like
 * flag between 0 and 1, and every outcome has the ItemClickListener's adapter redraw that row's
 * praise button from the song.
 */
package com.solnelix.lor.mainpager;

import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.upload.PraiseCallback;

class PlayActionHandler implements PraiseCallback {
	final ItemClickListener parent;
	final RecorderBean song;
	final ItemHolder holder;

	PlayActionHandler(ItemClickListener parent, RecorderBean song,
			ItemHolder holder) {
		this.parent = parent;
		this.song = song;
		this.holder = holder;
	}

	@Override
	public void onSuccess() {
		// Any positive value counts as liked, so 2 becomes 0, while 0 or a negative value becomes
		// 1.
		if (song.getIsLike() > 0) {
			song.setIsLike(0);
		} else {
			song.setIsLike(1);
		}

		parent.adapter.updatePraise(holder.praiseButton, song);
	}

	@Override
	public void onFailure() {
		// The flag is unchanged here, so the button is redrawn from the stored state.
		parent.adapter.updatePraise(holder.praiseButton, song);
	}

	@Override
	public void onCancel() {
		parent.adapter.updatePraise(holder.praiseButton, song);
	}
}
