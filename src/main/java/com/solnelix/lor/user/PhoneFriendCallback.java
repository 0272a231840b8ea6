/*
 * Merges the server's list of registered users matched from the phone's contact numbers into the
 * fragment's contacts list. Matched contacts are removed and rebuilt as user entries at the top in
 * server order, with unmatched contacts left below them, and then the adapter is notified.
 * Failures and malformed JSON show the empty state only while page is 0. Replies are dropped when
 * the activity is gone.
 */
package com.solnelix.lor.user;

import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.bean.ImageItem;
import com.solnelix.lor.bean.UserBean;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PhoneFriendCallback extends LorResponseHandler {

	final PhoneFriendFragment fragment;

	PhoneFriendCallback(PhoneFriendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLorFail(int s, Header[] headers, Throwable throwable) {
		// The reply can arrive after the fragment has lost its activity, so a missing or finishing
		// activity ends handling here.
		if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
			return;
		}
		if (fragment.page == 0) {
			fragment.setEmptyState(true);
			fragment.setContentShown(true);
		}
	}

	@Override
	public void onLorSuccess(JSONObject response) {
		if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
			return;
		}
		LogUtil.logError("FindPhoneFriendFragment", response.toString());
		try {
			if (response.getInt("ret") == 200) {
				fragment.setEmptyState(false);
				fragment.setContentShown(true);
				fragment.page++;
				JSONArray jsonArray = response.getJSONArray("userList");
				JsonParseUtils.parseUserItems(jsonArray, fragment.matchedUsers);
				HotSingerBean bean;
				// Each contact's normalized number, held in url, is compared with every matched
				// user's mobile. A hit copies the contact name into the user's address-book name
				// and marks the contact hidden.
				for (int i = 0; i < fragment.contacts.size(); i++) {
					for (int j = 0; j < fragment.matchedUsers.size(); j++) {
						if (((ImageItem) fragment.contacts.get(i)).getUrl()
								.equals(((HotSingerBean) fragment.matchedUsers.get(j)).getMobile())) {
							bean = (HotSingerBean) fragment.matchedUsers.get(j);
							bean.setAddressBookName(((ImageItem) fragment.contacts.get(i)).getPath());
							((ImageItem) fragment.contacts.get(i)).setHidden(true);
						}
					}
					if (((ImageItem) fragment.contacts.get(i)).isHidden()) {
						// Stepping i back after remove revisits the index that the next contact
						// shifted into. With [A, B, C] and B hidden, C moves to index 1 and is
						// still checked.
						fragment.contacts.remove(i);
						i--;
					}
				}
				if (fragment.contacts.size() > 0) {
					((ImageItem) fragment.contacts.get(0)).setCropped(true);
				}
				UserBean user = UserBean.load();
				String account = null;
				if (user != null) {
					account = user.getAccount();
				}
				boolean upload = true;
				// Walking the matches backwards while inserting at index 0 keeps server order, so
				// [U0, U1, U2] ends up as U0, U1, U2 ahead of the remaining contacts. Only the
				// first entry actually inserted (U2, unless it is skipped) gets the uploaded flag.
				for (int i = fragment.matchedUsers.size() - 1; i >= 0; i--) {
					bean = (HotSingerBean) fragment.matchedUsers.get(i);
					ImageItem item = new ImageItem();
					item.setTitle(bean.getAccount());
					item.setUrl(bean.getMobile());
					item.setDescription(bean.getAvatarUrl());
					item.setHeight(bean.getIsFollowed());
					item.setPath(bean.getNickName());
					item.setName(bean.getAddressBookName());
					// Marking the entry selected is what lets onItemClick open its profile. Width
					// 0 sets it apart from the 1 that SinaFriendCallback uses for its own source.
					item.setSelected(true);
					item.setWidth(0);
					item.setCaption(bean.getIntroduction());
					item.setSize(bean.getSex());
					item.setIndex(bean.getIsMusician());
					item.setOrientation(bean.getIsOfficial());
					// the current user is not listed among the matches
					if (account == null || !account.equals(item.getUrl())) {
						if (upload) {
							item.setUploaded(true);
							upload = false;
						}
						fragment.contacts.add(0, item);
					}
					LogUtil.logError("FindPhoneFriendFragment", item.getName() + " -- " + item.getPath()
							+ " -- " + item.getDescription());
				}
				fragment.adapter.notifyDataSetChanged();
			}
		} catch (JSONException e) {
			if (fragment.page == 0) {
				fragment.setEmptyState(true);
				fragment.setContentShown(true);
			}
			e.printStackTrace();
		}
	}

}
