/*
 * Lists praised opuses as rows of praised_item. Each row shows the opus picture and name, a
 * nickname or issue number, a play toggle and a follow toggle. getView reuses rows through the
 * PraiseViewHolder kept as the view's tag, and bindViewHolder sets every view from the PraiseBean
 * at that position. The play toggle and the thumbnail share one PraiseItemClickListener, while
 * each bind gives the follow toggle a new PraiseCheckListener carrying that row's position and
 * bean. items is held by reference; CancelPraiseHandler removes rows from it and shows emptyView
 * when it is empty.
 */
package com.solnelix.lor.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.utils.ImageViewUtil;

import java.util.ArrayList;

public class PraiseOtherAdapter extends BaseAdapter {
	/**
	 * The constructor replaces this default list with the caller's list.
	 */
	ArrayList items = new ArrayList();
	Context context;
	private String playingId;
	OnPraiseActionListener helper;
	private boolean showCheckbox;
	private ArrayList selected = new ArrayList();
	private RecorderBean songBean = new RecorderBean();
	View emptyView;

	public PraiseOtherAdapter(ArrayList items, Context context, boolean showCheckbox, View emptyView) {
		this.items = items;
		this.context = context;
		this.showCheckbox = showCheckbox;
		this.emptyView = emptyView;
	}

	@Override
	public int getCount() {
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
		PraiseViewHolder holder;
		// A holder is built only for a new view; a reused view gets its holder back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.praised_item, null);
			holder = new PraiseViewHolder(this);
			holder.avatar = (SimpleDraweeView) convertView.findViewById(R.id.thumbnail);
			holder.contentText = (TextView) convertView.findViewById(R.id.opus_name);
			holder.thumbnail = (SimpleDraweeView) convertView.findViewById(R.id.avatar);
			holder.nameText = (TextView) convertView.findViewById(R.id.nick_name);
			holder.praiseToggle = (ToggleButton) convertView.findViewById(R.id.status0);
			holder.praiseToggle.setTag(holder);
			holder.divider = convertView.findViewById(R.id.divider);
			holder.followToggle = (ToggleButton) convertView.findViewById(R.id.like);
			holder.followToggle.setTag(holder);
			// Without showCheckbox the follow toggle is hidden, so the cancel flow cannot start
			// from this row.
			if (!showCheckbox) {
				holder.followToggle.setVisibility(View.GONE);
			}
			// index is set only when the row is first created.
			holder.index = position;
			holder.loadingView = convertView.findViewById(R.id.bufferbar);
			convertView.setTag(holder);
		} else {
			holder = (PraiseViewHolder) convertView.getTag();
		}
		// Every element of items must be a PraiseBean, or this cast fails.
		PraiseBean bean = (PraiseBean) items.get(position);
		bindViewHolder(holder, bean, position);
		return convertView;
	}

	private void bindViewHolder(PraiseViewHolder holder, PraiseBean bean, int position) {
		// A fixed query is appended to the picture URL to ask for a version sized to fit 400 by
		// 400.
		ImageViewUtil.loadImage(holder.avatar, bean.getOpusPic() + "?imageView2/2/w/400/h/400");
		if (playingId != null && playingId.equals(bean.getOpusId())) {
			holder.praiseToggle.setChecked(true);
		} else {
			holder.praiseToggle.setChecked(false);
		}

		// Reflect the player state for the opus of this row
		if (MusicPlayer.getCurrentBean() != null && MusicPlayer.getCurrentBean().getId().equals(bean.getOpusId())) {
			if (MusicPlayer.isPlaying()) {
				holder.praiseToggle.setChecked(true);
				holder.loadingView.setVisibility(View.GONE);
			} else if (MusicPlayer.getCurrentBean().getStatus() == 4) {
				holder.praiseToggle.setChecked(true);
				holder.loadingView.setVisibility(View.VISIBLE);
			} else {
				holder.praiseToggle.setChecked(false);
				holder.loadingView.setVisibility(View.GONE);
			}
		} else {
			holder.praiseToggle.setChecked(false);
			holder.loadingView.setVisibility(View.GONE);
		}

		holder.praiseToggle.setOnClickListener(clickListener);
		holder.contentText.setText(bean.getOpusName());
		// Rows whose isWhat is 3 hide the avatar and wrap the nickname in "第…期", so a nickname of
		// "12" shows as "第12期".
		if (bean.getIsWhat() == 3) {
			holder.thumbnail.setVisibility(View.GONE);
			holder.nameText.setText("第" + bean.getNickName() + "期");
		} else {
			holder.thumbnail.setVisibility(View.VISIBLE);
			holder.nameText.setText(bean.getNickName());
		}
		ImageViewUtil.loadImage(holder.thumbnail, bean.getAvatarUrl() + "?imageView2/2/w/100/h/100");
		holder.thumbnail.setTag(holder);
		holder.thumbnail.setOnClickListener(clickListener);
		// The toggle is checked before the new listener is attached. A reused row's previous
		// PraiseCheckListener therefore sees only a change to checked, which it ignores, so no
		// dialog opens during binding.
		holder.followToggle.setChecked(true);
		holder.followToggle.setOnCheckedChangeListener(new PraiseCheckListener(this, holder, position, bean));
		holder.setBean(bean);
	}

	/**
	 * A single click listener is created with the adapter and shared by every row.
	 */
	View.OnClickListener clickListener = new PraiseItemClickListener(this);

}
