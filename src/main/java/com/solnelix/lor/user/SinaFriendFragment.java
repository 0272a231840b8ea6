/*
 * Shows the user's friends from the SINA share media, fetched through the Umeng social service,
 * and marks which of them are registered users. initViews starts the fetch. SinaLoginCallback then
 * fills sinaFriends and calls uploadSinaFriends, and SinaFriendCallback merges the server's
 * matches into the same list the adapter shows. The fields those callbacks use are
 * package-visible, and the fragment listens on the EventBus between onCreate and onDestroy.
 */
package com.solnelix.lor.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solnelix.lor.ProgressContentFragment;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.bean.ImageItem;
import com.solnelix.lor.bean.TrackBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.mainpager.SingerActivity_140;
import com.solnelix.lor.utils.PreferenceStore;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class SinaFriendFragment extends ProgressContentFragment implements AdapterView.OnItemClickListener, View.OnClickListener {
    private ListView listView;
    FindFriendAdapter adapter;
    ArrayList sinaFriends;
    ArrayList matchedUsers;
    private com.umeng.socialize.controller.UMSocialService shareHandler;
    private View rootView;
    /**
     * This counts successful match replies; the empty state is shown only while it is 0.
     */
    int page = 0;

    private void initViews(View v) {
        // Tapping the empty view reruns the whole friend fetch, not just the upload.
        getView().findViewById(android.R.id.empty).setOnClickListener(this);
        setEmptyState(false);
        setContentShown(true);
        listView = (ListView) rootView.findViewById(R.id.listView);
        listView.setOnItemClickListener(this);
        // Both lists are created before the fetch starts because SinaLoginCallback appends to
        // sinaFriends when it completes.
        sinaFriends = new ArrayList();
        matchedUsers = new ArrayList();
        shareHandler = com.umeng.socialize.controller.UMServiceFactory.getUMSocialService("com.umeng.share");
        ensureContentViews();
        adapter = new FindFriendAdapter(sinaFriends, getActivity());
        listView.setAdapter(adapter);
    }

    private void ensureContentViews() {
        // SinaLoginCallback is given this fragment so that its onStart and onComplete can toggle
        // the loading and empty views.
        shareHandler.getFriends(getActivity(), new SinaLoginCallback(this), com.umeng.socialize.bean.SHARE_MEDIA.SINA);
    }

    final void uploadSinaFriends() {
        SinaFriendCallback matchdDetailHandler = new SinaFriendCallback(this);
        ArrayList ids = new ArrayList();
        // Sends the fetched friend ids held in tag. The first argument is 1 here, where the phone
        // contact upload passes 0.
        for (int i = 0; i < sinaFriends.size(); i++)
            ids.add(((ImageItem)sinaFriends.get(i)).getTag());
        ApiRequests.updateRelationship(1, ids, null, null, matchdDetailHandler);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The rootView from onCreateView becomes the content view before initViews looks up views
        // in it.
        setContentView(rootView);
        initViews(rootView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case android.R.id.empty:
                ensureContentViews();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration lasts until onDestroy unregisters, so events reach the fragment only in
        // between.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_list, null);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    public void onEventMainThread(TrackBean bean) {
        switch (bean.getTrackId()) {
            // For track id 4, every entry whose title equals the event's author gets the event's
            // count copied into height, the field filled from getIsFollowed. Entries without a
            // title are skipped by the isEmpty check.
            case 4:
                int width = bean.getTrackCount();
                String title = bean.getTrackAuthor();
                for (int i = 0; i < sinaFriends.size(); i++) {
                    if (!TextUtils.isEmpty(((ImageItem)sinaFriends.get(i)).getTitle()) && ((ImageItem)sinaFriends.get(i)).getTitle().equals(title)) {
                        ((ImageItem)sinaFriends.get(i)).setHeight(width);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ImageItem item = (ImageItem)sinaFriends.get(position);
        // Only selected entries respond to taps, and the callback sets that flag for server
        // matches.
        if (item.isSelected()) {
            // A match whose account equals the stored uid opens UserActivity, and any other match
            // opens SingerActivity_140. Both pass a HotSingerBean that carries only the account.
            if (PreferenceStore.getUid() != null && PreferenceStore.getUid().equals(item.getTitle())) {
                Intent intent = new Intent(getActivity(), UserActivity.class);
                HotSingerBean bean = new HotSingerBean();
                bean.setAccount(item.getTitle());
                intent.putExtra("bean", bean);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), SingerActivity_140.class);
                HotSingerBean bean = new HotSingerBean();
                bean.setAccount(item.getTitle());
                intent.putExtra("bean", bean);
                startActivity(intent);
            }
        }
    }
}
