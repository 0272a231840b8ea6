/*
 * Shows a random selection of recommended musicians and offers a shuffle button that draws a new
 * selection. allItems holds the full list and shownItems holds the subset the adapter displays.
 * The request goes out through getTopLike, with an InterestFragmentLoadHandler built on this
 * fragment as its handler.
 */
package com.solnelix.lor.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.solnelix.lor.EventTracker;
import com.solnelix.lor.ProgressContentFragment;
import com.solnelix.lor.R;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.musician.MusicianListAdapter2;

import java.util.ArrayList;

public class RecommendFragment extends ProgressContentFragment implements View.OnClickListener {

	int page = 0;
	private View rootView;
	MusicianListAdapter2 adapter;
	private ListView listView;
	ArrayList allItems;
	ArrayList shownItems;

	private void initViews(View v) {
		allItems = new ArrayList();
		shownItems = new ArrayList();
		listView = (ListView) v.findViewById(R.id.listView);
		getView().findViewById(android.R.id.empty).setOnClickListener(this);
		v.findViewById(R.id.shuffle).setOnClickListener(this);
		adapter = new MusicianListAdapter2(getActivity(), shownItems);
		listView.setAdapter(adapter);
		ensureContentViews();
	}

	private void ensureContentViews() {
		// On the first load the content is hidden behind the loading view. Tapping the empty view
		// reruns this request.
		if (page == 0)
			setContentShown(false);
		ApiRequests.getTopLike(new InterestFragmentLoadHandler(this));
	}

	final void pickRandomItems() {
		int current;
		// With 8 or fewer items, all of them are shown. Otherwise random indices are drawn,
		// skipping items already shown, until shownItems holds 9. With 20 items, each draw is
		// (int)(20 * random), which gives 0 to 19.
		if (allItems.size() <= 8) {
			shownItems.addAll(allItems);
		} else {
			int size = allItems.size();
			while (true) {
				if (shownItems.size() <= 8) {
					current = (int) (size * Math.random());
					if (!shownItems
							.contains(allItems.get(current))) {
						shownItems.add(allItems.get(current));
					}
				} else {
					return;
				}
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setContentView(rootView);
		initViews(rootView);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case android.R.id.empty:
				ensureContentViews();
				break;
			case R.id.shuffle:
				// Clearing first lets pickRandomItems build the new selection from empty.
				shownItems.clear();
				pickRandomItems();
				adapter.notifyDataSetChanged();
				EventTracker.onEvent("person58");
				break;
			default:
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_interestpeople, null);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

}
