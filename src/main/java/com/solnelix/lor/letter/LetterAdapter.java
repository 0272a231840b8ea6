package com.solnelix.lor.letter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.ImageViewUtil;

import java.util.ArrayList;

/**
 * Lists chat conversations. items must hold ChatListBean, because getView casts every element to
 * that type.
 */
public class LetterAdapter extends BaseAdapter {
	private ArrayList items;
	Context context;

	public LetterAdapter(ArrayList items, Context context) {
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		// Read on every layout pass, so the list must not change without notifyDataSetChanged.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder2 holder;
		// A recycled row already holds its ViewHolder2 in its tag, so the findViewById lookups run
		// only for newly inflated rows.
		if (convertView == null) {
			holder = new ViewHolder2(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_private_letter, null);
			holder.avatar = (SimpleDraweeView) convertView
					.findViewById(R.id.iv_avatar_pl);
			holder.nickname = (TextView) convertView
					.findViewById(R.id.tv_who_pl);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.tv_sth_pl);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.tv_time_pl);
			holder.unreadBadge = (ImageView) convertView
					.findViewById(R.id.iv_unread_dot_pl);

			holder.sentIcon = (ImageView) convertView
					.findViewById(R.id.iv_sent_icon);
			holder.failedIcon = (ImageView) convertView
					.findViewById(R.id.iv_failed_icon);
			holder.bottomLine = convertView.findViewById(R.id.line_bottom_pl);
			holder.topLine = convertView.findViewById(R.id.top_divider_line);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder2) convertView.getTag();
		}
		bindView(holder, (ChatListBean) items.get(position), position);
		return convertView;
	}

	private void bindView(ViewHolder2 holder, ChatListBean message, int position) {
		// The suffix is added as a query string, so the stored avatar URL must not already contain
		// a '?'.
		String url = message.getChatUserAvatarUrl() + "?imageView2/2/w/100/h/100";
		ImageViewUtil.loadImage(holder.avatar, url);
		holder.avatar.setOnClickListener(new LetterClickListener(this, message));
		holder.nickname.setText(message.getChatUserName());
		holder.contentView.setText(message.getLastMsg());
		// getChatLastTime must hold whole seconds as decimal text. An empty or null value skips
		// the time label.
		if (!TextUtils.isEmpty(message.getChatLastTime()))
			holder.timeView.setText(AppUtils.timeLabelFromSeconds(Integer
					.parseInt(message.getChatLastTime())));
		if (message.getChatLen() > 0) {// 大于0表示有未读
			holder.unreadBadge.setVisibility(View.VISIBLE);
		} else {
			holder.unreadBadge.setVisibility(View.GONE);
		}
		// Identity 1 shows the sent icon and identity 2 shows the failed icon. Any other value
		// hides both.
		if ( message.getIdentity() == 1) {
			holder.sentIcon.setVisibility(View.VISIBLE);
		} else {
			holder.sentIcon.setVisibility(View.GONE);
		}
		if (message.getIdentity() == 2) {
			holder.failedIcon.setVisibility(View.VISIBLE);
		} else {
			holder.failedIcon.setVisibility(View.GONE);
		}
		// With 3 items, row 2 hides its bottom divider and only row 0 shows the top divider.
		if (position == items.size() - 1) {
			holder.bottomLine.setVisibility(View.GONE);
		} else {
			holder.bottomLine.setVisibility(View.VISIBLE);
		}
		if (position == 0) {
			holder.topLine.setVisibility(View.VISIBLE);
		} else {
			holder.topLine.setVisibility(View.GONE);
		}

	}
}
