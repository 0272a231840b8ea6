/*
 * Lists the phone's contacts and asks the server which of their numbers belong to registered
 * users, then shows those matches as openable profiles ahead of the rest. Setup runs in
 * onActivityCreated, after onCreateView has inflated the layout. It wires the views, reads the
 * contacts into contacts and sends their numbers; PhoneFriendCallback later rewrites that same
 * list. The fields the callback touches are package-visible, and the fragment stays on the
 * EventBus from onCreate to onDestroy.
 */
package com.solnelix.lor.user;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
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
import com.solnelix.lor.utils.LogUtil;

import de.greenrobot.event.EventBus;

import java.io.InputStream;
import java.util.ArrayList;

public class PhoneFriendFragment extends ProgressContentFragment implements AdapterView.OnItemClickListener, View.OnClickListener {
    private ListView listView;
    FindFriendAdapter adapter;
    ArrayList contacts;
    ArrayList matchedUsers;
    private View rootView;
    /**
     * This counts successful server replies. While it is 0, the loading and empty views are
     * toggled; after that they are left alone.
     */
    int page = 0;

    private void initViews(View v) {
        // Tapping the empty view resends the numbers already in contacts instead of rereading the
        // phone's contacts.
        getView().findViewById(android.R.id.empty).setOnClickListener(this);
        setEmptyState(false);
        setContentShown(true);
        listView = (ListView) rootView.findViewById(R.id.listView);
        listView.setOnItemClickListener(this);
        contacts = new ArrayList();
        matchedUsers = new ArrayList();
        // The adapter wraps the same contacts list that the callback edits, so
        // notifyDataSetChanged is enough to show the callback's changes.
        adapter = new FindFriendAdapter(contacts, getActivity());
        listView.setAdapter(adapter);
        ensureContentViews();
    }

    private void ensureContentViews() {
        LogUtil.logError("FindPhoneFriendFragment", "getPhoneContacts");
        ContentResolver cr = getActivity().getContentResolver();
        // Cursor columns are read by position, so reordering PROJECTION would break the getString
        // and getLong calls below.
        Cursor cur = cr.query(PHONE, PROJECTION, null, null, null);
        if (cur != null) {
            while (cur.moveToNext()) {
                LogUtil.logError("FindPhoneFriendFragment", cur.getCount() + "");
                String number = cur.getString(1);
                // Rows with an empty number are skipped and never reach the server.
                if (!TextUtils.isEmpty(number)) {
                    String name = cur.getString(0);
                    Long contactId = cur.getLong(3);
                    Long photoId = cur.getLong(2);
                    Uri uri = null;
                    // A photo URI is built from the contact id only when the row's photo id is
                    // above 0. Otherwise uri stays null and no thumbnail is decoded.
                    if (photoId > 0)
                        uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
                    ImageItem item = new ImageItem();
                    item.setWidth(0);
                    // Normalizes the number so it can equal a server mobile: "+86 100 0000 0000"
                    // becomes "+8610000000000" and then "10000000000".
                    number = number.replace(" ", "");
                    if (number.startsWith("+86"))
                        number = number.substring(3);
                    if (number.startsWith("86"))
                        number = number.substring(2);
                    item.setUrl(number);
                    item.setPath(name);
                    item.setUri(uri);
                    if (uri != null) {
                        InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(cr, uri);
                        Bitmap bitmap = BitmapFactory.decodeStream(input);
                        item.setThumbnail(bitmap);
                    }
                    contacts.add(item);
                }
            }
            cur.close();
            uploadContacts();
        } else {
            // With a null cursor nothing is sent, and the list stays empty with the content
            // already shown.
            LogUtil.logError("FindPhoneFriendFragment", "null");
        }
    }

    private static final String[] PROJECTION = new String[] {
        Phone.DISPLAY_NAME, // 0
        Phone.NUMBER, // 1
        Phone.PHOTO_ID, // 2
        Phone.CONTACT_ID, // 3
        };
    private static final Uri PHONE = Phone.CONTENT_URI;

    private void uploadContacts() {
        // The content is hidden behind the loading view only for the first request, since page
        // stays 0 until a reply succeeds.
        if (page == 0)
            setContentShown(false);
        PhoneFriendCallback matchdDetailHandler = new PhoneFriendCallback(this);
        ArrayList numbers = new ArrayList();
        for (int i = 0; i < contacts.size(); i++)
            numbers.add(((ImageItem)contacts.get(i)).getUrl());
        ApiRequests.updateRelationship(0, numbers, null, null, matchdDetailHandler);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentView(rootView);
        initViews(rootView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case android.R.id.empty:
                uploadContacts();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The matching unregister is in onDestroy, so the bus stops delivering events to a
        // destroyed fragment.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is kept in rootView and installed in onActivityCreated. The view
        // returned here comes from ProgressContentFragment.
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
            // For track id 4, every entry whose title (the account the callback stores) equals the
            // event's author gets the event's count copied into height. Height is the field the
            // callback filled from getIsFollowed.
            case 4:
                int width = bean.getTrackCount();
                String path = bean.getTrackAuthor();
                for (int i = 0; i < contacts.size(); i++) {
                    if (!TextUtils.isEmpty(((ImageItem)contacts.get(i)).getTitle()) && ((ImageItem)contacts.get(i)).getTitle().equals(path)) {
                        ((ImageItem)contacts.get(i)).setHeight(width);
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
        ImageItem item = (ImageItem)contacts.get(position);
        // Only selected entries open a profile, and the callback sets that flag for server
        // matches. Contact rows built in ensureContentViews do not set it.
        if (item.isSelected()) {
            Intent intent = new Intent(getActivity(), SingerActivity_140.class);
            HotSingerBean bean = new HotSingerBean();
            bean.setAccount(item.getTitle());
            intent.putExtra("bean", bean);
            startActivity(intent);
        }
    }
}
