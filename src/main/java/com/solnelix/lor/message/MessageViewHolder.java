/*
 * Holds one message row's views plus the NotifyBean shown in it, so click listeners can get the
 * bean back from a view's tag.
 */
package com.solnelix.lor.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class MessageViewHolder{
	final MessageAdapter adapter;
	SimpleDraweeView avatarView;
	TextView nickNameView;
	TextView titleView;
	TextView contentView;
	TextView timeView;
	TextView extraView;
	 
	SimpleDraweeView opusView;
	ImageView iconView;
	SimpleDraweeView coverView;
	View itemView;
	NotifyBean notifyBean;
	MessageViewHolder(MessageAdapter adapter){
		this.adapter = adapter;
	}
}
