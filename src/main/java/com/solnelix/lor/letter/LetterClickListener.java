/*
 * Click handler for a conversation entry. It records event message08 and opens a profile screen
 * for the entry's chat user, passing a HotSingerBean that carries that user's account and avatar
 * URL under the extra key bean.
 */
package com.solnelix.lor.letter;

import android.content.Intent;
import android.view.View;

import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.EventTracker;
import com.solnelix.lor.mainpager.SingerActivity_140;
import com.solnelix.lor.user.UserActivity;
import com.solnelix.lor.utils.PreferenceStore;

class LetterClickListener implements View.OnClickListener {
	final LetterAdapter adapter;
	final ChatListBean message;

	LetterClickListener(LetterAdapter adapter, ChatListBean message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onClick(View view) {
		EventTracker.onEvent("message08");
		Intent intent;
		String uid = PreferenceStore.getUid();
		// If the chat user is the logged-in user, UserActivity opens. A null stored uid, or any
		// other id, opens SingerActivity_140.
		if (uid != null && uid.equals(message.getChatUserId())) {
			intent = new Intent(adapter.context, UserActivity.class);
		} else {
			intent = new Intent(adapter.context, SingerActivity_140.class);
		}
		// Only the account and avatar are set on the bean, so the target screen gets nothing else
		// about the user from this intent.
		HotSingerBean bean = new HotSingerBean();
		bean.setAccount(message.getChatUserId());
		bean.setAvatarUrl(message.getChatUserAvatarUrl());
		intent.putExtra("bean", bean);
		adapter.context.startActivity(intent);
	}
}
