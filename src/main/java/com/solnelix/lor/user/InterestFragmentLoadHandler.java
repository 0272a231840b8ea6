/*
 * Loads a page of recommended users into RecommendFragment, counting pages in fragment.page and
 * showing the empty state only when the first page cannot be loaded.
 */
package com.solnelix.lor.user;

import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
class InterestFragmentLoadHandler extends LorResponseHandler {

	final RecommendFragment fragment;
	
	InterestFragmentLoadHandler(RecommendFragment fragment){
		super();
		this.fragment = fragment;
	}
	

	@Override
	public void onLorFail(int status, Header[] headers, Throwable error) {
		// Returns early when the fragment is detached or its activity is finishing, so no views
		// are touched; failures after page 0 leave the loaded list as it is.
		if(fragment.getActivity() == null || fragment.getActivity().isFinishing()) return;
		if(fragment.page==0) {
			fragment.setEmptyState(true);
			fragment.setContentShown(true);
		}
	}

	@Override
	public void onLorSuccess(JSONObject response) {
		if(fragment.getActivity() == null || fragment.getActivity().isFinishing()) return;
		LogUtil.logError("InterestFragment",response.toString());
		try {
			if(response.getInt("ret")==200) {
				fragment.setEmptyState(false);
				fragment.setContentShown(true);
				// The page counter advances only on ret 200; the users are parsed into allItems,
				// then shownItems is emptied and refilled by pickRandomItems before the adapter
				// redraws.
				fragment.page ++;
				JsonParseUtils.parseUserItems(response.getJSONArray("likeList"), fragment.allItems);
				fragment.shownItems.clear();
				fragment.pickRandomItems();
				fragment.adapter.notifyDataSetChanged();
			} else if(fragment.page == 0) {
				fragment.setEmptyState(true);
				fragment.setContentShown(true);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			if(fragment.page == 0) {
				fragment.setEmptyState(true);
				fragment.setContentShown(true);
			}
		}
	}

}
