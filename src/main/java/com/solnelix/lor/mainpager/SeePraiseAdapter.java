/*
 * Binds a list of HotSingerBean users into rows showing an avatar, nickname, opus and fan counts,
 * a follow toggle, a badge and a sex icon, and sends follow or unfollow requests. One shared
 * SeePraiseClickListener handles avatar and follow-button clicks. Each row's holder is stored as
 * the tag of those views, so the listener can reach the bound bean and toggle. toggleFollow passes
 * a FollowToggleCallback to AccountApi.attention, and that callback sets the toggle and the bean's
 * flag once the server replies.
 */
package com.solnelix.lor.mainpager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.dao.AccountApi;
import com.solnelix.lor.utils.ImageViewUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.PreferenceStore;

import java.util.ArrayList;

/**
 * @Description: 浏览点赞
 */
public class SeePraiseAdapter extends BaseAdapter {

	/**
	 * One instance serves every row, which works because bindItem tags each clickable view with
	 * its row's holder.
	 */
	View.OnClickListener clickListener = new SeePraiseClickListener(this);
	Context context;
	/**
	 * Kept by reference, and every element is cast to HotSingerBean in getView.
	 */
	private ArrayList items;

	public SeePraiseAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId return fixed values, and getView reads beans straight from items.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SeePraiseViewHolder holder;
		// Views are inflated and looked up only for a new row; a recycled convertView reuses the
		// holder stored in its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_collect_works, null);
			holder = new SeePraiseViewHolder(this);
			holder.avatar = (SimpleDraweeView) convertView
					.findViewById(R.id.work_picimage);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.work_name);
			holder.authorView = (TextView) convertView
					.findViewById(R.id.work_singer);
			holder.fansView = (TextView) convertView.findViewById(R.id.praised);
			holder.praiseToggle = (ToggleButton) convertView
					.findViewById(R.id.praise_toggle);
			holder.followButton = convertView
					.findViewById(R.id.praise_container);

			holder.badge = (ImageView) convertView.findViewById(R.id.liker_bage);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			convertView.setTag(holder);
		} else {
			holder = (SeePraiseViewHolder) convertView.getTag();
		}
		HotSingerBean bean = (HotSingerBean) items.get(position);
		bindItem(bean, holder);

		return convertView;
	}

	private void bindItem(HotSingerBean item, SeePraiseViewHolder holder) {
		ImageViewUtil.loadImage(
			holder.avatar, item.getAvatarUrl() + "?imageView2/2/w/100/h/100");
		holder.avatar.setTag(holder);
		holder.avatar.setOnClickListener(clickListener);

		// The logged-in user's own row hides the follow button. The item's uid must be non-null
		// for the equals call.
		if (item.getUid().equals(PreferenceStore.getUid())) {
			holder.followButton.setVisibility(View.GONE);
		} else {
			holder.followButton.setVisibility(View.VISIBLE);
			holder.followButton.setOnClickListener(clickListener);
		}

		holder.followButton.setTag(holder);
		holder.titleView.setText(item.getNickName());
		holder.authorView.setText("作品： " + item.getOpusCount());
		holder.fansView.setText("粉丝： " + item.getFansCount());
		// A flag other than 0 or 1 leaves the toggle as the recycled row had it.
		if (item.getIsFollowed() == 0) {
			holder.praiseToggle.setChecked(false);
		} else if (item.getIsFollowed() == 1) {
			holder.praiseToggle.setChecked(true);
		}

		if (item.getIsMusician() == 1) {
			holder.badge.setImageResource(R.drawable.ic_music);
			holder.badge.setVisibility(View.VISIBLE);
		} else {
			holder.badge.setVisibility(View.GONE);
		}

		// Official wins over musician: with both flags 1, the official icon replaces the musician
		// one. The else-if keeps a musician badge visible when the user isn't official.
		if (item.getIsOfficial() == 1) {
			holder.badge.setImageResource(R.drawable.ic_official);
			holder.badge.setVisibility(View.VISIBLE);
		} else if (item.getIsMusician() != 1) {
			holder.badge.setVisibility(View.GONE);
		}

		// A sex of 0 shows the nan icon; any other value shows nv.
		if (item.getSex()==0) {
			holder.icon.setImageResource(R.drawable.nan);
		}else{
			holder.icon.setImageResource(R.drawable.nv);
		}

		// Stores the bean in the holder so the click listener can read it.
		holder.setWork(item);
	}

	/**
	 * 关注或取消关注用户
	 */
	final void toggleFollow(HotSingerBean item, ToggleButton togglePraise,
			boolean b) {
		// b is the wanted state: true sends "follow" and false sends "cancel". The callback gets
		// the same flag to set on the toggle once the server answers.
		LorResponseHandler callback = new FollowToggleCallback(this,
				togglePraise, b, item);
		if (b) {
			AccountApi.attention(item.getUid(), "follow", callback);
		} else {
			AccountApi.attention(item.getUid(), "cancel", callback);
		}
	}
}
