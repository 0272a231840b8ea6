/*
 * Fragment on the play page that shows the current song's background-music author and album:
 * author picture and nickname, album cover, name, language, style and publish date. On creation it
 * takes the bean from MusicPlayer, registers a BeanUpdateListener with the host activity, then
 * binds and fills its views. Tapping the author or album area opens the matching screen and
 * finishes the host activity.
 */
package com.solnelix.lor.play;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.BaseFragment;
import com.solnelix.lor.EventTracker;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.mainpager.SingerActivity_140;
import com.solnelix.lor.musician.AlbumDetailActivity;
import com.solnelix.lor.user.UserActivity;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.ImageViewUtil;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PlayPageIds;
import com.solnelix.lor.utils.PreferenceStore;

public class SongInfoFragment extends BaseFragment implements
		View.OnClickListener {
	private TextView titleView;

	private SimpleDraweeView coverView;

	private SimpleDraweeView avatarView;

	private TextView subtitleView;

	private TextView yearView;

	private TextView tagView;

	private TextView durationView;

	private TextView loginHintView;

	private View albumLayout;

	private View artistLayout;

	/**
	 * The song shown; when it is null, refreshInfo draws nothing and clicks are ignored.
	 */
	PlayBean bean;

	private SongPlayPagerActivity activity;

	/**
	 * Must run after bean is set, because it ends by filling the views from it.
	 */
	private void bindViews(View view) {
		coverView = (SimpleDraweeView) view.findViewById(R.id.bg_cover_cimage);
		titleView = (TextView) view.findViewById(R.id.bg_person_name);
		avatarView = (SimpleDraweeView) view.findViewById(R.id.bg_album_cimage);
		subtitleView = (TextView) view.findViewById(R.id.bg_album_name);
		yearView = (TextView) view.findViewById(R.id.bg_music_type);
		tagView = (TextView) view.findViewById(R.id.bg_album_style);
		durationView = (TextView) view.findViewById(R.id.bg_hot_count);
		artistLayout = view.findViewById(R.id.artist);
		artistLayout.setOnClickListener(this);
		albumLayout = view.findViewById(R.id.album);
		albumLayout.setOnClickListener(this);
		loginHintView = (TextView) view.findViewById(R.id.any_one_add);
		refreshInfo();
	}

	final void refreshInfo() {
		if (bean != null) {
			LogUtil.logError("AlbumFragment", bean.toString());
			// The album check reads MusicPlayer's current bean, not the bean field; a null or
			// empty album id shows the hint view, and any other value hides it.
			if (MusicPlayer.getCurrentBean().getAlbumId() != null
					&& !MusicPlayer.getCurrentBean().getAlbumId().equals("")) {
				loginHintView.setVisibility(View.GONE);
			} else {
				loginHintView.setVisibility(View.VISIBLE);
			}
			ImageViewUtil.loadImage(coverView, bean.getAuthorPic()
					+ "?imageView2/2/w/200/h/200");
			titleView.setText(bean.getBgMusicAuthorNickName());
			ImageViewUtil.loadImage(avatarView, bean.getCoverLink()
					+ "?imageView2/2/w/200/h/200");
			subtitleView.setText(bean.getAlbumName());
			yearView.setText(bean.getAlbumLanguage());
			tagView.setText(bean.getAlbumStyle());
			// The publish time is a millisecond count held as a string; null leaves the previous
			// text as it was, and an empty value clears it.
			if (bean.getAlbumPublicTime() != null) {
				if (!TextUtils.isEmpty(bean.getAlbumPublicTime())) {
					durationView.setText(AppUtils.formatDateFromMillis(Long
							.parseLong(bean.getAlbumPublicTime())));
				} else {
					durationView.setText("");
				}
			}

		}
	}

	@Override
	public void onClick(View view) {
		if (bean == null) {
			return;
		}
		switch (view.getId()) {
		case R.id.artist:
			Intent intent;
			// Opens UserActivity when the stored uid equals the author id, otherwise
			// SingerActivity_140; a null uid always takes the second branch.
			String id = PreferenceStore.getUid();
			LogUtil.logError("AlbumFragment", bean.getAuthorId());
			if (id != null && id.equals(bean.getAuthorId())) {
				intent = new Intent(getActivity(), UserActivity.class);
			} else {
				intent = new Intent(getActivity(), SingerActivity_140.class);
			}
			// Only the account and avatar URL are filled in the bean passed under the "bean"
			// extra.
			HotSingerBean beans = new HotSingerBean();
			beans.setAccount(bean.getAuthorId());
			beans.setAvatarUrl(bean.getAuthorPic());
			intent.putExtra("bean", beans);
			startActivity(intent);
			// Finishing the host closes the play page once the new screen has been started.
			getActivity().finish();
			EventTracker.onEvent(PlayPageIds.playPage04);
			break;

		case R.id.album:
			Intent intent2 = new Intent(getActivity(), AlbumDetailActivity.class);
			// The album screen receives only the album id, under the key "albumId".
			intent2.putExtra("albumId", bean.getAlbumId());
			getActivity().startActivity(intent2);
			getActivity().finish();
			EventTracker.onEvent(PlayPageIds.playPage05);
			break;

		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so the container's layout params are not applied to the
		// root view.
		View view = inflater.inflate(R.layout.song_info_fragment, null);
		bean = MusicPlayer.getCurrentBean();
		// The cast requires the host to be SongPlayPagerActivity; any other host throws
		// ClassCastException here.
		activity = (SongPlayPagerActivity) getActivity();
		activity.setInfoListener(new BeanUpdateListener(this));
		bindViews(view);
		return view;
	}

}
