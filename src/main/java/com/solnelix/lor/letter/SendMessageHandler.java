/*
 * Handles the server reply to sending one letter, updating the row view given at construction.
 * Every failure overload hides sending_load, shows chat_resend and toasts a network error, without
 * touching the database. On ret 200 it stamps the letter with the server's sendTime and status 1,
 * saves it, updates the conversation summary and hides both indicators. A refusal that has a
 * description marks the letter 0 and shows chat_resend.
 */
package com.solnelix.lor.letter;

import android.app.AlertDialog;
import android.view.View;

import com.solnelix.lor.R;
import com.solnelix.lor.dao.UserDao;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.utils.ToastUtil;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SendMessageHandler extends com.loopj.android.http.TaggedJsonHttpResponseHandler {
	final PrivateletterActivity activity;
	/**
	 * Row view of the letter being sent; sending_load and chat_resend are looked up in it on every
	 * callback.
	 */
	final View view;

	SendMessageHandler(PrivateletterActivity activity,
			PrivateLetter message, View view) {
		super(message);
		this.activity = activity;
		this.view = view;
	}

	/**
	 * The three failure overloads cover text, JSON array and JSON object error bodies, and they
	 * behave identically.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		super.onFailure(statusCode, headers, responseString,
				throwable);
		if (activity.isFinishing())
			return;
		view.findViewById(R.id.sending_load).setVisibility(
				View.INVISIBLE);
		view.findViewById(R.id.chat_resend).setVisibility(View.VISIBLE);
		ToastUtil.showShortToast("发送失败，请检查网络！");
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONArray response) {
		super.onFailure(statusCode, headers, throwable,
				response);
		if (activity.isFinishing())
			return;
		view.findViewById(R.id.sending_load).setVisibility(
				View.INVISIBLE);
		view.findViewById(R.id.chat_resend).setVisibility(View.VISIBLE);
		ToastUtil.showShortToast("发送失败，请检查网络！");
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject response) {
		super.onFailure(statusCode, headers, throwable, response);
		if (activity.isFinishing())
			return;
		view.findViewById(R.id.sending_load).setVisibility(
				View.INVISIBLE);
		view.findViewById(R.id.chat_resend).setVisibility(View.VISIBLE);
		ToastUtil.showShortToast("发送失败，请检查网络！");
	}

	/**
	 * 发送消息成功返回，对数据进行相应的处理
	 */
	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response, PrivateLetter message) {
		super.onSuccess(statusCode, headers, response, message);
		if (activity.isFinishing())
			return;
		try {
			int i = response.getInt("ret");
			if (i == 200) {
				// The letter is changed in place, and that same object is then written to the chat
				// log; the resend handler writes a copy instead.
				message.setTimestamp(response
						.getInt("sendTime"));
				message.setStatus(1);// 发送成功了
				UserDao.updateChatLog(activity, message);
				ChatListBean chatListBean = null;
				ArrayList message2 = new ArrayList<>();
				message2.add(message);
				chatListBean = new ChatListBean(activity.userId,activity.userName, activity.avatar, 0, String.valueOf(response.getInt("sendTime")), message2,message.getContent(),PreferenceStore.getUid(),activity.loadCount);
				// Only updateChatList is called here; unlike the resend handler, there is no
				// countChatList check and no insert.
				UserDao.updateChatList(activity, chatListBean, chatListBean.getChatUserId(),
						PreferenceStore.getUid());
				// Both indicators are hidden, since the letter is now neither pending nor failed.
				view.findViewById(R.id.sending_load).setVisibility(
						View.INVISIBLE);
				view.findViewById(R.id.chat_resend).setVisibility(
						View.INVISIBLE);
			} else if ((i == 1201) || (i == 1205)) {
				AppUtils.showReLoginDialog(activity);
			} else {
				// A missing retDesc throws JSONException, so the row's indicators keep their
				// current state.
				String str = response.getString("retDesc");
				if ((str != null) && (!str.equals("")) && (i != 200)) {
					new AlertDialog.Builder(activity).setTitle("提示")
							.setMessage(str).setPositiveButton("确定", null).show();
					// Status 0 is set only on the object; no chat log write follows in this
					// branch.
					message.setStatus(0);
					view.findViewById(R.id.sending_load)
							.setVisibility(View.INVISIBLE);
					view.findViewById(R.id.chat_resend)
							.setVisibility(View.VISIBLE);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
