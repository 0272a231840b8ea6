/*
 * Handles the server reply to re-sending one letter, which the tagged base handler passes back as
 * message. Each outcome copies the letter into a new PrivateLetter with the chosen timestamp, its
 * status and the current uid, and writes it to the chat log. It then inserts or updates the
 * conversation summary depending on how many summary rows exist, and finally refreshes the
 * activity's list. Success uses status 1 and the server's sendTime. A network failure, or a
 * refusal that has a description, uses status 0 and the device clock.
 */
package com.solnelix.lor.letter;

import android.app.AlertDialog;

import com.solnelix.lor.dao.UserDao;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PreferenceStore;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ResendMessageHandler extends com.loopj.android.http.TaggedJsonHttpResponseHandler {
	final PrivateletterActivity activity;

	ResendMessageHandler(PrivateletterActivity activity,
			PrivateLetter message) {
		// The letter passed here comes back as the message argument of the callbacks below.
		super(message);
		this.activity = activity;
	}


	/**
	 * 网络错误
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject response,
			PrivateLetter message) {
		super.onFailure(statusCode, headers, throwable, response,
				message);
		if (activity.isFinishing())
			return;
		LogUtil.logError("PrivateletterActivity",message.toString());
		LogUtil.logError("PrivateletterActivity","onFailure");
		// Status 0 is set on the caller's letter itself and is then copied into newMessage.
		message.setStatus(0);
		long curentTimeMillis = System.currentTimeMillis();
		// Device time in whole seconds, stored as the failed attempt's timestamp; for example,
		// 12,999 ms gives 12.
		int seconds = (int)(curentTimeMillis / 1000L);
		PrivateLetter newMessage = new PrivateLetter(message.getChatId(),
				message.getUserId(), message.getSendByMe(), message.getContent(),
				seconds, message.getStatus(), PreferenceStore.getUid());
		
		// Writes the rebuilt letter, including the original chatId, to the chat log.
		UserDao.updateChatLog(activity, newMessage);
		// A count of exactly 1 means one summary row exists, and it is updated. A count of 0 or
		// more than 1 leads to inserting a new row.
		if (UserDao.countChatList(this.activity, activity.userId, PreferenceStore.getUid())!= 1) {
			ArrayList<PrivateLetter> messages=new ArrayList<PrivateLetter>();
			messages.add(newMessage);
			// The summary takes the user, name and avatar from the activity, the timestamp as
			// text, this letter as its only entry, its content as the latest text, and loadCount.
			ChatListBean lastMsg = new ChatListBean(activity.userId,
					activity.userName, activity.avatar,
					0,newMessage.getTimestamp()+"",messages,message.getContent() ,PreferenceStore.getUid() ,activity.loadCount);
			UserDao.insertChatList(activity, lastMsg);
		} else {
			
			ArrayList<PrivateLetter> messages=new ArrayList<PrivateLetter>();
			messages.add(newMessage);
			// seconds+"" equals newMessage.getTimestamp()+"" in the insert branch, so both
			// branches store the same time.
			ChatListBean lastMsg = new ChatListBean(activity.userId,
					activity.userName, activity.avatar,
					0,seconds+"",messages,message.getContent() ,PreferenceStore.getUid() ,activity.loadCount);		
			UserDao.updateChatList(activity, lastMsg, lastMsg.getChatUserId(),
					PreferenceStore.getUid());
		}
		// Refreshes with false, while both success-path outcomes below pass true.
		activity.refreshAdapter(false);
	}

	/**
	 * 重新发送消息成功，对数据进行相应的处理
	 */
	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response, PrivateLetter message) {
		super.onSuccess(statusCode, headers, response, message);
		if (activity.isFinishing())
			return;
		LogUtil.logError("PrivateletterActivity",response.toString());
		try {
			// A missing ret throws JSONException, which is printed, and the database and list are
			// left untouched.
			int i = response.getInt("ret");
			if (i == 200) {
				message.setStatus(1);
				// The server's sendTime replaces the letter's original time in the stored copy.
				int j = response.getInt("sendTime");
				PrivateLetter newMessage = new PrivateLetter(message.getChatId(),
						message.getUserId(), message.getSendByMe(), message.getContent(),
						j, message.getStatus(), PreferenceStore.getUid());
				
				UserDao.updateChatLog(activity, newMessage);
				// Same count rule as on failure: exactly 1 row is updated, and any other count
				// inserts a row.
				int k = UserDao.countChatList(this.activity, activity.userId, PreferenceStore.getUid());
				LogUtil.logError("PrivateletterActivity",k+"数量");
				
				if (k!=1) {
					ArrayList<PrivateLetter> messages=new ArrayList<PrivateLetter>();
					messages.add(newMessage);
					ChatListBean lastMsg = new ChatListBean(activity.userId,
							activity.userName, activity.avatar,
							0,j+"",messages,message.getContent() ,PreferenceStore.getUid() ,activity.loadCount);
					UserDao.insertChatList(activity, lastMsg);
				} else {
					ArrayList<PrivateLetter> messages=new ArrayList<PrivateLetter>();
					messages.add(newMessage);
					ChatListBean lastMsg = new ChatListBean(activity.userId,
							activity.userName, activity.avatar,
							0,j+"",messages,message.getContent() ,PreferenceStore.getUid() ,activity.loadCount);
					UserDao.updateChatList(activity, lastMsg, lastMsg.getChatUserId(),
							PreferenceStore.getUid());
				}
				activity.refreshAdapter(true);
			} else if ((i == 1201) || (i == 1205)) {
				// Codes 1201 and 1205 only open the re-login dialog; the letter's stored status
				// stays as it was.
				AppUtils.showReLoginDialog(activity);
			} else {
				// retDesc must be present. If it is absent, getString throws and the catch below
				// skips the refresh as well.
				String str = response.getString("retDesc");
				if ((str != null) && (!str.equals("")) && (i != 200)) {
					new AlertDialog.Builder(activity).setTitle("提示")
							.setMessage(str).setPositiveButton("确定", null).show();
					// A refused letter is stored like a network failure, with status 0 and the
					// device clock in seconds.
					message.setStatus(0);
					long currentTimeMillis = System.currentTimeMillis();
					int n = (int)(currentTimeMillis / 1000L);
					
					PrivateLetter newMessage = new PrivateLetter(message.getChatId(),
							message.getUserId(), message.getSendByMe(), message.getContent(),
							n, message.getStatus(), PreferenceStore.getUid());
					
					UserDao.updateChatLog(activity, newMessage);
					if (UserDao.countChatList(this.activity, activity.userId, PreferenceStore.getUid()) != 1) {
						ArrayList<PrivateLetter> messages=new ArrayList<PrivateLetter>();
						messages.add(newMessage);
						ChatListBean lastMsg = new ChatListBean(activity.userId,
								activity.userName, activity.avatar,
								0,newMessage.getTimestamp()+"",messages,message.getContent() ,PreferenceStore.getUid() ,activity.loadCount);
						UserDao.insertChatList(activity, lastMsg);
					} else {
						ArrayList<PrivateLetter> messages=new ArrayList<PrivateLetter>();
						messages.add(newMessage);
						ChatListBean lastMsg = new ChatListBean(activity.userId,
								activity.userName, activity.avatar,
								0,n+"",messages,message.getContent() ,PreferenceStore.getUid() ,activity.loadCount);
						UserDao.updateChatList(activity, lastMsg, lastMsg.getChatUserId(),
								PreferenceStore.getUid());
					}
				}
				// The row is redrawn so a refused letter shows the failed mark.
				activity.refreshAdapter(true);
				// An empty retDesc still reaches the refresh above, but nothing was written to the
				// database in that case.
				return;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
}
