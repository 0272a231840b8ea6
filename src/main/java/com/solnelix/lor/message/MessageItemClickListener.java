package com.solnelix.lor.message;

import android.view.View;

import com.solnelix.lor.R;

class MessageItemClickListener implements View.OnClickListener {
	final MessageAdapter adapter;

	MessageItemClickListener(MessageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// Every view using this listener must carry a MessageViewHolder as its tag, with
		// notifyBean bound.
		MessageViewHolder holder = (MessageViewHolder) v.getTag();
		NotifyBean notifyBean = holder.notifyBean;
		switch (v.getId()) {
		case R.id.item_iv_avatar: {
			adapter.openProfile(notifyBean);
			break;
		}

		case R.id.item_email_txt_content:
		case R.id.item_iv_play:
		case R.id.item_iv_cover:
		case R.id.item_iv_bgmusic: {
			// Sets kind to 1 on the shared bean before opening detail. The avatar path leaves kind
			// unchanged.
			notifyBean.setKind(1);
			adapter.openDetail(notifyBean);
			break;
		}

		default:
			break;
		}
	}
}
