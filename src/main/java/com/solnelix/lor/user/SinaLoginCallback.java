/*
 * Receives the friend list from the Umeng social service for a SinaFriendFragment and turns each
 * friend into an ImageItem in the fragment's sinaFriends list. It then asks the fragment to upload
 * their ids. A failure shows the empty state only while page is 0.
 */
package com.solnelix.lor.user;

import com.solnelix.lor.bean.ImageItem;
import com.solnelix.lor.utils.LogUtil;

import java.util.Iterator;
import java.util.List;

class SinaLoginCallback implements com.umeng.socialize.controller.listener.SocializeListeners.FetchFriendsListener {

    final SinaFriendFragment fragment;

    SinaLoginCallback(SinaFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        if (fragment.page == 0)
            fragment.setContentShown(false);
    }

    @Override
    public void onComplete(int statusCode, List friends) {
        StringBuilder sb = new StringBuilder();
        // A status other than 200, or a null list, counts as failure, and the log line then
        // carries the status code.
        if (statusCode == 200 && friends != null) {
            com.umeng.socialize.bean.UMFriend data;
            for (Iterator iterator = friends.iterator(); iterator.hasNext();) {
                data = (com.umeng.socialize.bean.UMFriend)iterator.next();
                sb.append(data.getFid() + " -- " + data.getIcon() + " -- " + data.getName() + "\r\n");
                ImageItem item = new ImageItem();
                // Width 1 marks the source, as in SinaFriendCallback. The friend id goes into tag,
                // which uploadSinaFriends sends and the merge compares with accounts.
                item.setWidth(1);
                item.setDescription(data.getName());
                item.setTag(data.getFid());
                item.setPath(data.getIcon());
                fragment.sinaFriends.add(item);
            }
            fragment.uploadSinaFriends();
        } else {
            sb.append("status_code=" + statusCode);
            if (fragment.page == 0) {
                fragment.setEmptyState(true);
                fragment.setContentShown(true);
            }
        }
        LogUtil.logError("FindSinaFriendActivity", sb.toString());
    }
}
