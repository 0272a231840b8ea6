package com.solnelix.lor.message;

import android.content.Context;
import android.content.Intent;

import com.solnelix.lor.dao.UserDao;
import com.solnelix.lor.letter.ChatListBean;
import com.solnelix.lor.letter.LetterJsonParser;
import com.solnelix.lor.letter.PrivateLetter;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.PreferenceStore;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Letters not yet delivered to this device (LetterApi.readMessages): each is added to the local
 * chat log as received, its conversation row is added or updated, and an open conversation is
 * told to reload through LETTER_RECEIVED_ACTION.
 */
class NewLettersHandler extends LorResponseHandler {

	final Context context;
	final MainMessageFragment fragment;

	/** fragment may be null (a letter push): then only the log and the open conversation learn of them. */
	NewLettersHandler(Context context, MainMessageFragment fragment) {
		this.context = context;
		this.fragment = fragment;
	}

	@Override
	public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
	}

	@Override
	public void onLorSuccess(JSONObject json) {
		try {
			if (json.getInt("ret") != 200 || json.isNull("list")) {
				return;
			}
			ArrayList chats = LetterJsonParser.parseChatList(json);
			String uid = PreferenceStore.getUid();
			for (int i = 0; i < chats.size(); i++) {
				ChatListBean chat = (ChatListBean) chats.get(i);
				ArrayList letters = chat.getChatMessage();
				// newest first in the reply; stored oldest first, so chat ids follow the sending order
				for (int j = letters.size() - 1; j >= 0; j--) {
					PrivateLetter letter = (PrivateLetter) letters.get(j);
					letter.setStatus(1);
					UserDao.insertChatLog(context, letter);
				}
				if (UserDao.countChatList(context, chat.getChatUserId(), uid) == 0) {
					UserDao.insertChatList(context, chat);
				} else {
					UserDao.updateChatList(context, chat, chat.getChatUserId(), uid);
				}
			}
			if (chats.size() > 0) {
				context.sendBroadcast(new Intent("com.solnelix.lor.LETTER_RECEIVED_ACTION"));
				if (fragment != null && fragment.isAdded()) {
					fragment.loadChats();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
