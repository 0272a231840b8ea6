/*
 * Binds each CommentBean of the battle message list to a row, and sends taps on a row or its
 * avatar to a detail or profile screen. The adapter itself is the click listener for both views.
 * Each view carries its bean as a tag so that onClick can get it back. Where the work name appears
 * in the comment text, that part is wrapped in a ClickSpan whose listener does nothing.
 */
package com.solnelix.lor.message;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.EventTracker;
import com.solnelix.lor.R;
import com.solnelix.lor.battle.BattleDetailActivity;
import com.solnelix.lor.bean.CommentBean;
import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.mainpager.SingerActivity_140;
import com.solnelix.lor.user.UserActivity;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.ImageViewUtil;
import com.solnelix.lor.utils.ItemListAdapter;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.utils.ViewHolder;

import java.util.List;

public class MyBattleMessageAdapter extends ItemListAdapter implements
		View.OnClickListener {

	private Context context5;

	public MyBattleMessageAdapter(Context context, List list, int itemLayoutId) {
		super(context, list, itemLayoutId);
		this.context5 = context;
	}

	/**
	 * Fills one row: avatar, name, relative time, comment text, unread dot, role label and verify
	 * badge.
	 */
	public void bindView(ViewHolder holder, CommentBean bean) {
		LogUtil.logError("MyBattleMessageAdapter", bean.toString());
		SimpleDraweeView image = (SimpleDraweeView) holder
				.findView(R.id.iv_battle_comment_photo);
		// The appended query asks for the avatar image scaled to fit within 400 by 400.
		ImageViewUtil.loadImage(image, bean.getCommenterPic()
				+ "?imageView2/2/w/400/h/400");
		holder.setText2(R.id.tv_battle_commenter_name, bean.getCommenterName());
		// The stored time string is parsed as a number of seconds. A non-numeric value throws
		// NumberFormatException here.
		holder.setText2(R.id.tv_battle_comment_time, AppUtils
				.timeLabelFromSeconds(Integer.valueOf(bean.getTime())));
		TextView textView = (TextView) holder
				.findView(R.id.tv_battle_comment_split);
		// Only the first match of the work name is styled. For example, content "Nice battle Song
		// A" with work name "Song A" gives start 12 and end 18. When there is no match, indexOf
		// returns -1 and the plain text is shown.
		int startIndex = bean.getContent().indexOf(bean.getWorkName());
		int endIdex = startIndex + bean.getWorkName().length();
		if (startIndex == -1) {
			textView.setText(bean.getContent());
		} else {
			textView.setText(buildClickSpan(bean.getContent(), startIndex,
					endIdex, bean));
		}
		// An isRead of 0 shows the unread dot. Any other value hides it, which also clears a dot
		// left on a recycled row.
		if (bean.getIsRead() == 0) {
			holder.findView(R.id.iv_read_dot).setVisibility(View.VISIBLE);
		} else {
			holder.findView(R.id.iv_read_dot).setVisibility(View.GONE);
		}

		// Each tag holds the row's bean, and onClick casts getTag back to CommentBean.
		holder.findView(R.id.rl_battle_comment_item).setOnClickListener(this);
		holder.findView(R.id.rl_battle_comment_item).setTag(bean);
		holder.findView(R.id.iv_battle_comment_photo).setOnClickListener(this);
		holder.findView(R.id.iv_battle_comment_photo).setTag(bean);
		if (bean.getIsMusician() == 1) {
			holder.findView(R.id.tv_battle_comment_role).setVisibility(
					View.VISIBLE);
		} else {
			holder.findView(R.id.tv_battle_comment_role).setVisibility(
					View.GONE);
		}
		if(bean.getIsOfficial() == 1) {
			holder.findView(R.id.iv_battle_comment_verify).setVisibility(View.VISIBLE);
		}else {
			holder.findView(R.id.iv_battle_comment_verify).setVisibility(View.GONE);
		}
	}

	@Override
	public void bindViewHolder(ViewHolder holder, Object item) {
		bindView(holder, (CommentBean) item);
	}

	@Override
	public void onClick(View iv) {
		Intent intent = new Intent(context5, BattleDetailActivity.class);
		CommentBean bean = (CommentBean) iv.getTag();
		switch (iv.getId()) {
		case R.id.rl_battle_comment_item:
			// The detail screen receives the value the parser read from opusId and stored through
			// setSid.
			intent.putExtra("id", bean.getSid());
			context5.startActivity(intent);
			EventTracker.onEvent("message12");
			break;
		case R.id.iv_battle_comment_photo:
			EventTracker.onEvent("message11");
			String uid = PreferenceStore.getUid();
			Intent i = null;
			// Tapping your own avatar opens UserActivity. Any other author, or no stored uid,
			// opens SingerActivity_140.
			if (uid != null && uid.equals(bean.getAuthorId())) {
				i = new Intent(context5, UserActivity.class);
			} else {
				i = new Intent(context5, SingerActivity_140.class);
			}
			// Only the account and avatar URL are filled in for the profile screen.
			HotSingerBean bean2 = new HotSingerBean();
			bean2.setAccount(bean.getAuthorId());
			bean2.setAvatarUrl(bean.getCommenterPic());
			i.putExtra("bean", bean2);
			context5.startActivity(i);
			break;

		default:
			break;
		}
	}

	private SpannableString buildClickSpan(String text, int start, int end,
			CommentBean bean) {
		// The span's listener ignores clicks, so the work name is only recoloured and a tap on it
		// does nothing.
		View.OnClickListener listener = new NoOpClickListener(this);
		SpannableString textSpanned = new SpannableString(text);
		// SPAN_EXCLUSIVE_EXCLUSIVE stops the span from growing when text is inserted at its edges.
		textSpanned.setSpan(new ClickSpan(this, listener), start, end,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return textSpanned;
	}
}
