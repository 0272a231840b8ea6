/*
 * Opens the song form detail screen for a grid item, passing the item's getName() value as the id
 * extra, and records an analytics event for the tap.
 */
package com.solnelix.lor.musician;

import android.content.Intent;
import android.view.View;

import com.solnelix.lor.EventTracker;
import com.solnelix.lor.bean.FeedBean;

class OpenDetailClickListener implements View.OnClickListener {

    final SongFormAdapter adapter;
    final FeedBean album;

    OpenDetailClickListener(SongFormAdapter adapter, FeedBean album) {
        this.adapter = adapter;
        this.album = album;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context8,
                SongFormDetailActivity.class);
        intent.putExtra("id", album.getName());
        adapter.context8.startActivity(intent);
        EventTracker.onEvent("musician10"
        );
    }
}
