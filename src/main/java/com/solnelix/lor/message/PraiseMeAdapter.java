package com.solnelix.lor.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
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
 * Adapter for the praises the user received. It keeps the caller's list by reference, so items the
 * caller adds show up after notifyDataSetChanged.
 */
public class PraiseMeAdapter extends BaseAdapter {
	private ArrayList praises;
	Context context;
	/**
	 * One listener serves every row. It finds the row's bean through the holder stored in the
	 * avatar's tag in bindViewHolder.
	 */
	View.OnClickListener avatarClickListener = new AvatarClickListener(this);

	public PraiseMeAdapter(Context context, ArrayList praises) {
		this.praises = praises;
		this.context = context;
	}

	@Override
	public int getCount() {
		return praises.size();
	}

	@Override
	public Object getItem(int position) {
		// Always null, and getItemId is always 0. Rows read praises directly, so nothing should
		// rely on getItem or item ids.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PraiseMeViewHolder holder;
		// Child views are looked up only when a row is first inflated. Recycled views bring their
		// holder back through the tag.
		if (convertView == null) {
			holder = new PraiseMeViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.praise_me_item, null);
			holder.avatar = (SimpleDraweeView) convertView.findViewById(R.id.avatar);
			holder.vipIcon = (SimpleDraweeView) convertView.findViewById(R.id.authV);
			holder.authIcon = (SimpleDraweeView) convertView.findViewById(R.id.vipV);
			holder.unreadDot = (ImageView) convertView.findViewById(R.id.dot);
			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			holder.timeText = (TextView) convertView.findViewById(R.id.time);
			holder.contentText = (TextView) convertView.findViewById(R.id.content);
			holder.divider = convertView.findViewById(R.id.line);
			convertView.setTag(holder);
		} else {
			holder = (PraiseMeViewHolder) convertView.getTag();
		}
		// Every item must be a PraiseBean, or this cast throws ClassCastException.
		PraiseBean bean = (PraiseBean) praises.get(position);
		bindViewHolder(holder, bean, position);
		return convertView;
	}

	private void bindViewHolder(PraiseMeViewHolder holder, PraiseBean bean, int position) {
		// The query suffix asks for an image bounded to 100 by 100.
		ImageViewUtil.loadImage(holder.avatar, bean.getAvatarUrl() + "?imageView2/2/w/100/h/100");
		// AvatarClickListener casts this tag back to PraiseMeViewHolder, so the tag must stay the
		// holder.
		holder.avatar.setTag(holder);
		holder.avatar.setOnClickListener(avatarClickListener);
		holder.nameText.setText(bean.getNickName());
		if (bean.getTime() != null) {
			// The time is a string of seconds. A non-numeric value makes Integer.valueOf throw
			// NumberFormatException.
			holder.timeText.setText(AppUtils.timeLabelFromSeconds(Integer.valueOf(bean.getTime())));
		}
		// Status 0 shows the unread dot. Any other value hides it.
		if (bean.getStatus() == 0) {
			holder.unreadDot.setVisibility(View.VISIBLE);
		} else {
			holder.unreadDot.setVisibility(View.GONE);
		}
		if (bean.getPosition() == 1) {
			holder.vipIcon.setVisibility(View.VISIBLE);
		} else {
			holder.vipIcon.setVisibility(View.GONE);
		}
		if (bean.getPraiseCount() == 1) {
			holder.authIcon.setVisibility(View.VISIBLE);
		} else {
			holder.authIcon.setVisibility(View.GONE);
		}
		String content = "赞了你的作品《" + bean.getOpusName() + "》";
		// Example: for opus name "AB" the text is 赞了你的作品《AB》. The prefix is 7 characters, so start
		// = 7 and end = 9, and only the name gets the span.
		int start = content.indexOf(bean.getOpusName());
		int end = start + bean.getOpusName().length();
		holder.contentText.setText(buildPraiseText(content, start, end, bean));
		// Without LinkMovementMethod the TextView never passes taps to the ClickableSpan.
		holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
		// Only the last row hides its divider. Recycled rows must set it visible again, which the
		// else branch does.
		if (position == praises.size() - 1) {
			holder.divider.setVisibility(View.GONE);
		} else {
			holder.divider.setVisibility(View.VISIBLE);
		}
		// The holder is rebound on every getView, so listeners reading it get the bean currently
		// shown, not the one the view was first inflated for.
		holder.setPraiseBean(bean);
	}

	// Makes the opus name inside the text clickable
	private SpannableString buildPraiseText(String content, int start, int end, PraiseBean bean) {
		// A new listener per bind, capturing this row's bean.
		View.OnClickListener clickListener = new SongClickListener(this, bean);

		SpannableString spannableString = new SpannableString(content);
		ClickableTextSpan clickableTextSpan = new ClickableTextSpan(this, clickListener);
		// With EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the name stays outside the
		// clickable span.
		spannableString.setSpan(clickableTextSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

}
