/*
 * Receives tag taps from the grid's TagAdapter. It runs SearchFragment.search with the tag, posts
 * the same keyword string on the default EventBus, records a tracking event and logs the tag.
 */
package com.solnelix.lor.mainpager;

import de.greenrobot.event.EventBus;

import com.solnelix.lor.EventTracker;
import com.solnelix.lor.utils.LogUtil;

class SearchSuggestionListener implements TagSelectListener {
	final SearchFragment parent;

	SearchSuggestionListener(SearchFragment parent) {
		this.parent = parent;
	}

	@Override
	public void onTagSelected(String keyword) {
		parent.search(keyword);
		EventBus.getDefault().post(keyword);
		EventTracker.onEvent("search01");
		LogUtil.logError("SearchLaberFragment", keyword);
	}

}
