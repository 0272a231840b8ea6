/*
 * Opens the radio screen for a tapped song and passes its id as the "id" extra.
 */
package com.solnelix.lor.musician;

import android.content.Intent;
import android.view.View;

import com.solnelix.lor.bean.RadioBean;

class SongClickListener implements View.OnClickListener {
	final MusicianWorkAdapter adapter;
	final RadioBean song;

	SongClickListener(MusicianWorkAdapter adapter, RadioBean song) {
		this.adapter = adapter;
		this.song = song;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(v.getContext(), RapRadioActivity.class);
		// A tap on the song whose id equals the adapter's keyword does nothing; keyword must not
		// be null, or this line throws.
		if (!adapter.keyword.equals(song.getId())) {
			intent.putExtra("id", song.getId());
			v.getContext().startActivity(intent);
		}

	}
}
