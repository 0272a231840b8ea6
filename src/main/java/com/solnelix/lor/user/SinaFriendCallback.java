/*
 * Merges the server's matches for the friend ids fetched through the social SDK into the
 * fragment's sinaFriends list. Matched friends are removed from their place and rebuilt as user
 * entries at the top in server order, with unmatched friends after them, and then the adapter is
 * notified. Errors and malformed JSON show the empty state only while page is 0. Replies that
 * arrive without a live activity are ignored.
 */
package com.solnelix.lor.user;

import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.bean.ImageItem;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SinaFriendCallback extends LorResponseHandler {

    final SinaFriendFragment fragment;

    SinaFriendCallback(SinaFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLorFail(int s, Header[] headers, Throwable throwable) {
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
        LogUtil.logError("FindSinaFriendFragment", response.toString());
        try {
            if (response.getInt("ret") == 200) {
                fragment.setEmptyState(false);
                fragment.setContentShown(true);
                // page rises only on a successful reply, which stops a later failure from
                // replacing the list with the empty state.
                fragment.page++;
                JSONArray jsonArray = response.getJSONArray("userList");
                JsonParseUtils.parseUserItems(jsonArray, fragment.matchedUsers);
                HotSingerBean bean;
                ImageItem item;
                for (int i = 0; i < fragment.sinaFriends.size(); i++) {
                    for (int j = 0; j < fragment.matchedUsers.size(); j++) {
                        // Friends are matched on the fetched id held in tag against each user's
                        // account. A hit copies the friend's path into the user's address-book
                        // name and hides the friend.
                        if (((ImageItem) fragment.sinaFriends.get(i)).getTag()
                                .equals(((HotSingerBean) fragment.matchedUsers.get(j)).getAccount())) {
                            bean = (HotSingerBean) fragment.matchedUsers.get(j);
                            bean.setAddressBookName(((ImageItem) fragment.sinaFriends.get(i)).getPath());
                            ((ImageItem) fragment.sinaFriends.get(i)).setHidden(true);
                        }
                    }
                    // Hidden friends are removed and i steps back so that the friend shifting into
                    // that index is still checked. For example, removing index 2 of 5 moves index
                    // 3 to 2.
                    if (((ImageItem) fragment.sinaFriends.get(i)).isHidden()) {
                        fragment.sinaFriends.remove(i);
                        i--;
                    }
                }
                // After the merge, the first remaining unmatched friend is flagged cropped.
                if (fragment.sinaFriends.size() > 0) {
                    ((ImageItem) fragment.sinaFriends.get(0)).setCropped(true);
                }
                // Inserting each match at index 0 while walking backwards keeps server order at
                // the top. Only the first entry inserted, which is the last match, gets the
                // uploaded flag, and it ends up just above the unmatched friends. Unlike the phone
                // list, every match is added, including one equal to the current user; onItemClick
                // sends that one to UserActivity.
                for (int i = fragment.matchedUsers.size() - 1; i >= 0; i--) {
                    bean = (HotSingerBean) fragment.matchedUsers.get(i);
                    item = new ImageItem();
                    item.setTitle(bean.getAccount());
                    // The account goes into both title and url, and the nickname into both path
                    // and mimeType. Title is what onItemClick and the track event compare against.
                    item.setUrl(bean.getAccount());
                    item.setDescription(bean.getAvatarUrl());
                    item.setHeight(bean.getIsFollowed());
                    item.setPath(bean.getNickName());
                    item.setMimeType(bean.getNickName());
                    item.setName(bean.getAddressBookName());
                    item.setSelected(true);
                    item.setWidth(1);// 1代表来源于新浪
                    item.setCaption(bean.getIntroduction());
                    item.setSize(bean.getSex());
                    item.setIndex(bean.getIsMusician());
                    item.setOrientation(bean.getIsOfficial());
                    if (i == fragment.matchedUsers.size() - 1) {
                        item.setUploaded(true);
                    }
                    fragment.sinaFriends.add(0, item);
                    LogUtil.logError("FindSinaFriendFragment", item.getTitle() + " -- "
                            + item.getPath() + " -- " + item.getDescription());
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
