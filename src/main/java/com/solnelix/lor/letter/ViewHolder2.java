/*
 * Holds references to one LetterAdapter row's image, text and divider views, plus the owning
 * adapter. Only adapter is set here; the public view fields stay null until assigned from outside.
 */
package com.solnelix.lor.letter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class ViewHolder2 {
	public ImageView unreadBadge;
	public ImageView sentIcon;
	public ImageView failedIcon;
	public View topLine;
	public View bottomLine;
	public SimpleDraweeView avatar;
	public TextView nickname;
	public TextView contentView;
	public TextView timeView;
	final LetterAdapter adapter;

	ViewHolder2(LetterAdapter adapter) {
		this.adapter = adapter;
	}
}
