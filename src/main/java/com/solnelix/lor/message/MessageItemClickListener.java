package com.solnelix.lor.message;

import android.view.View;

import com.solnelix.lor.R;

class MessageItemClickListener implements View.OnClickListener {
	final MessageAdapter adapter;

	MessageItemClickListener(MessageAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * The clicked view's tag must hold its MessageViewHolder, and the holder's notifyBean is what
	 * gets opened. item_weixin_flists_user opens the profile. The message, name, date and row
	 * views first set kind to 1, then open the detail.
	 */
	@Override
	public void onClick(View v) {
		MessageViewHolder holder = (MessageViewHolder) v.getTag();
		NotifyBean notifyBean = holder.notifyBean;
		switch (v.getId()) {
		case R.id.item_weixin_flists_user: {
			adapter.openProfile(notifyBean);
			break;
		}

		case R.id.item_flist_message:
		case R.id.item_weixin_flist_name:
		case R.id.item_flist_date:
		case R.id.msg_list_rl: {
			notifyBean.setKind(1);
			adapter.openDetail(notifyBean);
			break;
		}

		default:
			break;
		}
	}
}
