/*
 * Builds the message tab's list: a header of six entry rows with unread badges above the
 * conversations stored on this device. Each onResume rereads those conversations through loadChats
 * and sends two requests, unread counts to a MessageCountHandler and new letters to a
 * NewLettersHandler, both given this fragment. showCounts takes a map of counts by key and sets
 * every badge from it. Header rows open their screens through onClick; a conversation row opens
 * the chat in onItemClick.
 */
package com.solnelix.lor.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.solnelix.lor.BaseFragment;
import com.solnelix.lor.R;
import com.solnelix.lor.dao.UserDao;
import com.solnelix.lor.letter.ChatListBean;
import com.solnelix.lor.letter.LetterAdapter;
import com.solnelix.lor.letter.LetterApi;
import com.solnelix.lor.letter.PrivateletterActivity;
import com.solnelix.lor.utils.PreferenceStore;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The message centre of the signed-in user: a header of entries (system notices, praise,
 * comments, @me, battles, news), each with its unread count, above the private conversations
 * kept on this device. Counts, new letters and conversations are read again whenever the tab
 * shows.
 */
public class MainMessageFragment extends BaseFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private ListView chatListView;
	/**
	 * Holds ChatListBean items, cleared and refilled by loadChats.
	 */
	private ArrayList chatList = new ArrayList();
	private LetterAdapter chatAdapter;
	private TextView systemCount;
	private TextView praiseCount;
	private TextView commentCount;
	private TextView atMeCount;
	private TextView battleCount;
	private TextView dynamicCount;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_mainmessage, container, false);
		// Inflated without a parent because the ListView takes it as a header view.
		View header = inflater.inflate(R.layout.mainmessage_header, null);
		header.findViewById(R.id.message_system_lay).setOnClickListener(this);
		header.findViewById(R.id.message_praise_lay).setOnClickListener(this);
		header.findViewById(R.id.message_comment_lay).setOnClickListener(this);
		header.findViewById(R.id.message_atme_lay).setOnClickListener(this);
		header.findViewById(R.id.battle_lay).setOnClickListener(this);
		header.findViewById(R.id.dynamic).setOnClickListener(this);
		systemCount = (TextView) header.findViewById(R.id.tv_system_count);
		praiseCount = (TextView) header.findViewById(R.id.tv_praise_count);
		commentCount = (TextView) header.findViewById(R.id.tv_comment_count);
		atMeCount = (TextView) header.findViewById(R.id.tv_atme_count);
		battleCount = (TextView) header.findViewById(R.id.tv_battle_count);
		dynamicCount = (TextView) header.findViewById(R.id.tv_dynamic);
		chatListView = (ListView) view.findViewById(R.id.chatlist);
		// The header is added before setAdapter, which older ListView versions require.
		chatListView.addHeaderView(header);
		chatAdapter = new LetterAdapter(chatList, getActivity());
		chatListView.setAdapter(chatAdapter);
		chatListView.setOnItemClickListener(this);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		loadChats();
		MessageApi.pollInform(0, new MessageCountHandler(this));
		// The server hands each letter out once; 0 asks for all still undelivered.
		LetterApi.readMessages(0, new NewLettersHandler(getActivity(), this));
	}

	/** The conversations stored on this device for the signed-in user. */
	void loadChats() {
		// Clearing first keeps repeated resumes from doubling rows.
		chatList.clear();
		chatList.addAll(UserDao.getChatLists(getActivity(), PreferenceStore.getUid()));
		chatAdapter.notifyDataSetChanged();
	}

	/** Shows each entry's unread count; an entry the reply leaves out shows none. */
	void showCounts(HashMap<String, Integer> counts) {
		showCount(systemCount, counts.get("system"), null);
		showCount(praiseCount, counts.get("praise"), null);
		// Comments and replies share one badge, as do battles and responses.
		showCount(commentCount, counts.get("comment"), counts.get("reply"));
		showCount(atMeCount, counts.get("atme"), null);
		showCount(battleCount, counts.get("battle"), counts.get("response"));
		showCount(dynamicCount, counts.get("dongtai"), null);
	}

	private void showCount(TextView view, Integer count, Integer more) {
		// A missing key reads as null and counts 0: comment 2 with no reply shows 2, comment 2 and
		// reply 3 shows 5, and a total of 0 hides the badge.
		int total = (count == null ? 0 : count) + (more == null ? 0 : more);
		view.setText(String.valueOf(total));
		view.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		Class target;
		switch (v.getId()) {
		case R.id.message_system_lay:
			target = SystemNotifyActivity.class;
			break;
		case R.id.message_praise_lay:
			target = PraiseMeActivity.class;
			break;
		case R.id.message_comment_lay:
			target = CommentActivity.class;
			break;
		case R.id.message_atme_lay:
			target = AtMeActivity.class;
			break;
		case R.id.battle_lay:
			target = MyBattleMessageActivity.class;
			break;
		case R.id.dynamic:
			target = MessageDynamicActivity.class;
			break;
		default:
			// Any other view id starts nothing.
			return;
		}
		startActivity(new Intent(getActivity(), target));
	}

	/** Opens a conversation and marks it read. */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// ListView positions include the header row, so the first conversation is position 1 and
		// index 0; the header itself gives -1 and is skipped.
		int index = position - chatListView.getHeaderViewsCount();
		if (index < 0 || index >= chatList.size()) {
			return;
		}
		ChatListBean chat = (ChatListBean) chatList.get(index);
		Intent intent = new Intent(getActivity(), PrivateletterActivity.class);
		intent.putExtra("avatar", chat.getChatUserAvatarUrl());
		intent.putExtra("id", chat.getChatUserId());
		intent.putExtra("userName", chat.getChatUserName());
		startActivity(intent);
		// The unread count is cleared in storage after the chat starts; the list shows the change
		// when loadChats runs on the next onResume.
		UserDao.updateChatListNewMsgCount(getActivity(), 0, chat.getChatUserId(),
				PreferenceStore.getUid());
	}
}
