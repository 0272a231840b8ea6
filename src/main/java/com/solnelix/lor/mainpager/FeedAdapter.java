/*
 * Binds a list of feed entries, each cast to RecorderBean, into recycled rows of
 * R.layout.item_attention for a list host. getView inflates a row once, collects its views into an
 * ItemHolder and wires every clickable view to one shared clickListener. bindViewHolder then fills
 * the row from the bean at that position on every call. Each clickable view is tagged with its
 * holder, and the holder records the row position, so a listener given only the clicked View can
 * reach the row and its bean. The open helpers start the song, album or profile screen and log an
 * analytics event, and updatePraise syncs the like button and redraws the list.
 */
package com.solnelix.lor.mainpager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.bean.SearchLabelBean;
import com.solnelix.lor.musician.AlbumDetailActivity;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.upload.FocusPlayHelper;
import com.solnelix.lor.user.UserActivity;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.ImageViewUtil;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.widget.PraiseButton;

import java.util.ArrayList;

public class FeedAdapter extends BaseAdapter {

	Context context;
	/**
	 * Raw list held by reference from the caller. Every element must be a RecorderBean because
	 * bindViewHolder casts it, and getCount reports its current size.
	 */
	ArrayList items;
	String sourceTag;
	/**
	 * One listener instance serves every view of every row. The row is found through the view's
	 * holder tag, not through a listener per row.
	 */
	View.OnClickListener clickListener = new ItemClickListener(this);
	FocusPlayHelper playHelper;
    /**
     * Read only when a row is inflated, to decide whether its divider is shown.
     */
    private boolean showBadge;

    public FeedAdapter(Context context, ArrayList items, boolean showBadge, String sourceTag) {
		this.context = context;
		this.items = items;
		playHelper = new FocusPlayHelper();
        this.showBadge=showBadge;
        this.sourceTag=sourceTag;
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

	/**
	 * Starts the song screen with the whole bean as the "bean" extra, then records a cover-click
	 * analytics event.
	 */
	final void openSong(Intent intent, RecorderBean recorderBean){
		intent = new Intent(context, NewSongActivity.class);
		intent.putExtra("bean", recorderBean);
		context.startActivity(intent);
		com.umeng.analytics.MobclickAgent.onEvent(context, "Focus_cover_clicks");
	}

	/**
	 * Opens the album detail screen keyed only by the bean's id as "albumId", and logs the same
	 * cover-click event as openSong.
	 */
	final void openAlbum(Intent intent, RecorderBean recorderBean){
		intent = new Intent(context, AlbumDetailActivity.class);
		intent.putExtra("albumId", recorderBean.getId());
		context.startActivity(intent);
		com.umeng.analytics.MobclickAgent.onEvent(context, "Focus_cover_clicks");
	}
	
	final void openProfile(Intent intent, RecorderBean recorderBean) {
		com.umeng.analytics.MobclickAgent.onEvent(context, "Focus_avater_clicks");
		// If no uid is stored (null), the comparison is skipped and the singer page opens.
		String uid = PreferenceStore.getUid();
		Intent profileIntent;
		// own profile opens the user page, anyone else the singer page
		if (uid != null && uid.equals(recorderBean.getAuthorId())) {
			profileIntent = new Intent(context, UserActivity.class);
		} else {
			profileIntent = new Intent(context, SingerActivity_140.class);
		}
		// Both target screens receive a HotSingerBean built from the entry's author id, avatar and
		// follow flag, not the RecorderBean itself.
		HotSingerBean singer = new HotSingerBean();
		singer.setAccount(recorderBean.getAuthorId());
		singer.setAvatarUrl(recorderBean.getAuthorPic());
		singer.setIsFollowed(recorderBean.getIsOnFocus());
		profileIntent.putExtra("bean", singer);
		context.startActivity(profileIntent);
	}

	/**
	 * Any isLike above zero lights the button, while zero or below leaves it off.
	 * notifyDataSetChanged then makes the list call getView again, so each visible row rebinds
	 * from its bean.
	 */
	final void updatePraise(PraiseButton praiseButton, RecorderBean reBean) {
		if (reBean.getIsLike() > 0)
			praiseButton.sendPraiseState(true);
		else
			praiseButton.sendPraiseState(false);
		notifyDataSetChanged();
	}
	
	/**
	 * Writes the row's fields from items.get(position). Rows are recycled, so each view that one
	 * entry can hide or change must be set again on every call, or the previous entry's state
	 * shows through.
	 */
	private void bindViewHolder(final ItemHolder holder, int position) {
		RecorderBean recorderBean = (RecorderBean) items.get(position);
		// author name
		if (recorderBean.getAuthorNickName() != null
				&& !"".equals(recorderBean.getAuthorNickName())) {
			holder.authorText.setText(recorderBean.getAuthorNickName());
		} else {
			holder.authorText.setText(recorderBean.getAuthor());
		}
		holder.authorText.setTag(holder);
		// play area
		holder.playerView.setTag(holder);
		holder.authorRow.setTag(holder);
		holder.playRow.setTag(holder);
		// song/album cover
		ImageViewUtil.loadImage(holder.coverImage, recorderBean.getMusicPic()+"?imageView2/2/w/800/h/800");
		holder.coverImage.setTag(holder);
		//author avatar
		ImageViewUtil.loadImage(holder.avatarImage, recorderBean.getAuthorPic()+"?imageView2/2/w/100/h/100");
		holder.avatarImage.setTag(holder);
		// Type "2" marks an album. For any other type the label comes from musicType, where 0 and
		// 1 both count as a demo and 2 as freestyle.
		if(recorderBean.getType().equals("2")){
			holder.publishText.setText("发布了专辑");
		}else{		
			if(recorderBean.getMusicType()==1||recorderBean.getMusicType()==0){
				holder.publishText.setText("发布了DEMO作品");			
			}else if(recorderBean.getMusicType()==2){
				holder.publishText.setText("发布了FREESTYLE作品");
			}
		}
		// Only type "1" shows the more button and the player view; type "2" hides both.
		if(recorderBean.getType().equals("1")){
			holder.moreView.setVisibility(View.VISIBLE);
			holder.playerView.setVisibility(View.VISIBLE);
		}else if(recorderBean.getType().equals("2")){
			holder.moreView.setVisibility(View.GONE);
			holder.playerView.setVisibility(View.GONE);
		}
		holder.publishText.setTag(holder);
		holder.moreView.setTag(holder);
		// time text
		String when = "";
		// createTime is seconds held as a decimal integer string and goes through
		// Integer.parseInt. When it is empty, the time label is set to an empty string.
		if (!TextUtils.isEmpty(recorderBean.getCreateTime())) {
			when = AppUtils.timeLabelFromSeconds(Integer.parseInt(recorderBean
					.getCreateTime()));
		}
		holder.timeText.setText(when);
		holder.timeText.setTag(holder);
		// title text
		holder.songNameText.setText(recorderBean.getMusicName());
		holder.songNameText.setTag(holder);
		// praise count

		if (recorderBean.getPraiseTimes() != 0) {
			holder.praiseCount.setText(recorderBean.getPraiseTimes() + "");
		} else {
			holder.praiseCount.setText("赞");
		}

		// praise button
		if (recorderBean.getIsLike() == 0){
			holder.praiseButton.setChecked(false);
		}else {
			holder.praiseButton.setChecked(true);
		}
		holder.praiseCount.setTag(holder);
		holder.praiseButton.setTag(holder);
		// comment count
		if (recorderBean.getCommentTimes() != 0) {
			holder.commentCount.setText(recorderBean.getCommentTimes() + "");
		} else {
			holder.commentCount.setText("评论");
		}
		holder.iconView.setTag(holder);
		holder.commentCount.setTag(holder);
		// share count
		if (recorderBean.getShareTimes() != 0) {
			holder.shareCount.setText(recorderBean.getShareTimes() + "");
		} else {
			holder.shareCount.setText("分享");
		}
		//description text
		// if song and album have description, show description area, others hide row
		if (TextUtils.isEmpty(recorderBean.getMood())) {
			holder.extraInfoRow.setVisibility(View.GONE);
			holder.descText.setVisibility(View.GONE);
		} else {
			try {
				holder.extraInfoRow.setVisibility(View.VISIBLE);
				holder.descText.setVisibility(View.VISIBLE);
				// Uri.decode turns percent escapes back into text, so "a%20b" shows as "a b". If
				// anything here throws, the raw mood is shown instead.
				String decode = Uri.decode(recorderBean.getMood());
				holder.descText.setText(decode);
			} catch (Exception e) {
				holder.descText.setText(recorderBean.getMood());
				e.printStackTrace();
			}
		}
		holder.shareCount.setTag(holder);
		holder.playToggle.setTag(holder);
		holder.playArea.setTag(holder);
		
		// A row shows live playback controls only when its bean id matches the player's current
		// bean. Every other row gets an unchecked toggle, so a recycled row never keeps a stale
		// playing state.
		if (MusicPlayer.getCurrentBean()!=null && MusicPlayer.getCurrentBean().getId().equals(recorderBean.getId())) {
				//same bean
			   if(MusicPlayer.getCurrentBean().getStatus()==4){
				   holder.playArea.setVisibility(View.VISIBLE);
				   holder.playToggle.setVisibility(View.GONE);
			   }else{	   
				   if (MusicPlayer.isPlaying()) {
					   // isPlaying show stop icon
					   holder.playArea.setVisibility(View.GONE);
					   holder.playToggle.setVisibility(View.VISIBLE);
					   holder.playToggle.setChecked(true);
				   } else {
					   // stop show play icon
					   holder.playArea.setVisibility(View.GONE);
					   holder.playToggle.setVisibility(View.VISIBLE);
					   holder.playToggle.setChecked(false);
				   }
			   }
		}else{
			holder.playArea.setVisibility(View.GONE);
			holder.playToggle.setVisibility(View.VISIBLE);
			holder.playToggle.setChecked(false);
		}
		// Stored on the holder so the tag of any clicked view in this row maps back to this
		// position.
		holder.position = position;
		// identity icon display
		if (recorderBean.getIsOfficial() > 0){
			holder.badgeImage.setVisibility(View.VISIBLE);
			holder.badgeImage.setImageResource(R.drawable.letter_officail);
		}else if(recorderBean.getIsMusician() > 0){
			holder.badgeImage.setVisibility(View.VISIBLE);
			holder.badgeImage.setImageResource(R.drawable.letter_musician);
		}else {
			holder.badgeImage.setVisibility(View.GONE);
		}

		// Sex 0 picks the women drawable; every other value picks the men drawable.
		if (recorderBean.getSex() == 0) {
			holder.typeIcon.setImageResource(R.drawable.women);
		} else {
			holder.typeIcon.setImageResource(R.drawable.men);
		}
		//tag text
		if (recorderBean.getTagList().size()>0){
			holder.tagsText.setVisibility(View.VISIBLE);
			SpannableStringBuilder style = new SpannableStringBuilder();
			for (int i = 0; i < recorderBean.getTagList().size(); i++) {
				// Each tag becomes "#name" plus four spaces, and the link and colour spans cover
				// only the name. For "rock", indexOf finds it at 1, so the spans run from 1 to 5
				// and leave the # and the spaces plain.
				String tag = "#"+((SearchLabelBean) recorderBean.getTagList().get(i)).getTagName() + "    ";
				SpannableString spannableString = new SpannableString(tag);
				int startIndex = tag.indexOf(((SearchLabelBean) recorderBean.getTagList()
						.get(i)).getTagName());
				int endIndex = startIndex+((SearchLabelBean) recorderBean.getTagList()
						.get(i)).getTagName().length();
				spannableString.setSpan(
						new LinkSpan(this,
								new LabelFragmentClickListener(this), ((SearchLabelBean) recorderBean
								.getTagList().get(i)).getTagName()),
						startIndex, endIndex,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				spannableString.setSpan(new ForegroundColorSpan(MyApp
						.getInstance().getResources()
						.getColor(R.color.tag_link)), startIndex, endIndex,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				style.append(spannableString);
			}
			holder.tagsText.setText(style);
			// LinkMovementMethod lets taps reach the LinkSpan in this TextView. Without it the
			// span is drawn but receives no clicks.
			holder.tagsText.setMovementMethod(LinkMovementMethod
					.getInstance());
			// Tags alone are enough to show the extra row, even when the mood branch above hid it.
			holder.extraInfoRow.setVisibility(View.VISIBLE);
		}else{
			holder.tagsText.setVisibility(View.GONE);
			// Without tags the row is hidden only if the mood is also empty, so a description
			// alone keeps it visible.
			if (TextUtils.isEmpty(recorderBean.getMood())) {
				holder.extraInfoRow.setVisibility(View.GONE);
			}
		}
	}
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemHolder holder;
		if (convertView == null) {
			// Inflating with a null parent means the root layout params from the XML are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_attention, null);
			holder = new ItemHolder(this);
			holder.timeText = ((TextView) convertView
					.findViewById(R.id.txt_time));
			holder.timeText.setOnClickListener(clickListener);
			holder.publishText = ((TextView) convertView
					.findViewById(R.id.txt_publish));
			holder.publishText.setOnClickListener(clickListener);
			holder.descText = (TextView) convertView
					.findViewById(R.id.txt_name);
			holder.songNameText = (TextView) convertView
					.findViewById(R.id.txt_songname);
			holder.songNameText.setOnClickListener(clickListener);
			holder.praiseCount = (TextView) convertView
					.findViewById(R.id.txt_praise);
			holder.praiseButton = (PraiseButton) convertView
					.findViewById(R.id.ib_praise);
			holder.praiseButton.setOnClickListener(clickListener);
			holder.playerView = convertView.findViewById(R.id.player_play);
			holder.playerView.setOnClickListener(clickListener);
			holder.authorText = ((TextView) convertView
					.findViewById(R.id.txt_author));
			holder.authorText.setOnClickListener(clickListener);
			holder.commentCount = ((TextView) convertView
					.findViewById(R.id.txt_comment));
			holder.iconView = ((ImageView) convertView
					.findViewById(R.id.iv_narrate));
			holder.authorRow = convertView.findViewById(R.id.rl_topthree);
			holder.authorRow.setOnClickListener(clickListener);
			holder.shareCount = ((TextView) convertView
					.findViewById(R.id.txt_share));

			holder.extraIcon = (ImageView) convertView.findViewById(R.id.iv_delete);
			holder.playRow = convertView.findViewById(R.id.rl_iv_come);
			holder.playRow.setOnClickListener(clickListener);
			holder.avatarImage = ((SimpleDraweeView) convertView
					.findViewById(R.id.iv_comeonpage));
			holder.avatarImage.setOnClickListener(clickListener);
			holder.coverImage = ((SimpleDraweeView) convertView
					.findViewById(R.id.iv_head));
			// Aspect ratio 1.25 is width over height, so a cover 800 pixels wide is drawn 640
			// pixels tall.
			holder.coverImage.setAspectRatio(1.25f);
			holder.coverImage.setOnClickListener(clickListener);
			holder.playToggle = (ToggleButton) convertView
					.findViewById(R.id.media_button);
			holder.playArea = convertView
					.findViewById(R.id.btn_play);// play button
			holder.playArea.setOnClickListener(clickListener);
			holder.moreView = convertView.findViewById(R.id.funcbtn);
			holder.moreView.setOnClickListener(clickListener);
			holder.tagsText = (TextView) convertView.findViewById(R.id.txt_content);
			holder.badgeImage =(ImageView)convertView.findViewById(R.id.iv_mask);
			holder.typeIcon = ((ImageView) convertView
					.findViewById(R.id.iv_upIcon));
			holder.divider = convertView.findViewById(R.id.divider);
            // Set only at inflation, which is enough because showBadge is fixed for the adapter's
            // lifetime.
            if(showBadge)
                holder.divider.setVisibility(View.VISIBLE);
            else
                holder.divider.setVisibility(View.GONE);
			holder.extraInfoRow = convertView
					.findViewById(R.id.lvprofilebook);
			holder.tagsText = (TextView) convertView.findViewById(R.id.txt_content);
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}
		bindViewHolder(holder, position);
		return convertView;
	}
}
