/*
 * Binds a list of battles to rows and turns row interactions into playback, voting and deletion
 * requests. getView inflates and wires each row once, caching its views in a BattleViewHolder, and
 * bindView fills it from the battle's first entry and, when present, its second entry. The shared
 * click and long-click listeners read the holder back from view tags and call back into
 * shareBattle, voteBattle and deleteBattle. Playback state is read from the static MusicPlayer, so
 * a row reflects whichever track is current at the moment it is bound.
 */
package com.solnelix.lor.battle;

import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.bean.SongBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.upload.FocusPlayHelper;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.ChineseTextLengthFilter;
import com.solnelix.lor.utils.ImageViewUtil;
import com.solnelix.lor.utils.PreferenceStore;

import java.util.ArrayList;

/**
 * 对战适配器
 * <p/>
 * 支持不同状态显示不同的数据和按钮
 *
 */
public class BattleListAdapter extends BaseAdapter {

    /**
     * getView casts each element to BattleBean, so only BattleBean instances may be stored here.
     */
    ArrayList items;

    /**
     * Used for inflation, image and login helpers, and by the listeners to start activities;
     * BattleItemClickListener also casts it to Activity.
     */
    Context context;

    /**
     * A single listener instance serves all rows; it finds the pressed row through the view's tag.
     */
    View.OnLongClickListener longClickListener = new BattleItemLongClickListener(this);

    View.OnClickListener clickListener = new BattleItemClickListener(this);

    public BattleListAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Builds a playlist of one or two RecorderBeans, each keyed by an entry's getLyrics value, and
     * toggles playback of the chosen entry through FocusPlayHelper using that side's toggle and
     * progress bar. Index 0 drives the top pair; any other index drives the center pair and needs
     * a second entry, because recorderList.get(1) is read.
     */
    void shareBattle(int index, BattleBean battle, BattleViewHolder holder) {
        ArrayList<RecorderBean> recorderList = new ArrayList<>();
        RecorderBean leftBean = new RecorderBean();
        leftBean.setId(battle.getList().get(0).getLyrics());
        leftBean.setAuthorNickName(battle.getList().get(0).getArtist());
        leftBean.setIsWhat(101);
        leftBean.setRanking(50);
        recorderList.add(leftBean);
        // The second bean is added only for two-entry battles, so the playlist holds exactly the
        // entries that exist.
        if (battle.getList().size() > 1) {
            RecorderBean rightBean = new RecorderBean();
            rightBean.setId(battle.getList().get(1).getLyrics());
            rightBean.setAuthorNickName(battle.getList().get(1).getArtist());
            rightBean.setIsWhat(101);
            rightBean.setRanking(50);
            recorderList.add(rightBean);
        }
        if (index == 0) {
            FocusPlayHelper helper = new FocusPlayHelper();
            helper.togglePlay(context, recorderList.get(0), recorderList, holder.leftVoteToggle, holder.leftProgress, null);
        } else {
            FocusPlayHelper helper = new FocusPlayHelper();
            helper.togglePlay(context, recorderList.get(1), recorderList, holder.rightVoteToggle, holder.rightProgress, null);
        }
    }

    /**
     * Fills a new or recycled row from battle; the list must hold at least one entry because entry
     * 0 is read unconditionally. Entry 0's cover goes to rightAvatar and bottomAvatar, and entry
     * 1's cover goes to centerAvatar and leftAvatar.
     */
    private void bindView(BattleViewHolder holder, BattleBean battle) {
        ArrayList<SongBean> recorderList = battle.getList();
        SongBean leftBean = recorderList.get(0);

        // Used for both the w and h values of the suffix appended to each cover URL, giving for
        // example "?imageView2/2/w/200/h/200".
        int imageSize = 200;
        ImageViewUtil.loadImage(holder.rightAvatar, leftBean.getCoverUrl() + "?imageView2/2/w/" + imageSize + "/h/" + imageSize);
        ImageViewUtil.loadImage(holder.bottomAvatar, leftBean.getCoverUrl() + "?imageView2/2/w/" + imageSize + "/h/" + imageSize);

        // Status 1, or a single entry, shows only the center subtitle, which is the click target
        // that starts a battle. The center content, icon, avatar and both dividers are hidden, so
        // entry 1 cannot be played from its vote-content view.
        if (battle.getStatus() == 1 || recorderList.size() < 2) {
            holder.centerContainer.setVisibility(View.GONE);
            holder.centerIcon.setVisibility(View.GONE);
            holder.centerAvatar.setVisibility(View.GONE);
            holder.centerSubtitle.setVisibility(View.VISIBLE);
            holder.bottomDivider.setVisibility(View.GONE);
            holder.centerDivider.setVisibility(View.GONE);
        } else {
            SongBean rightBean = recorderList.get(1);
            // Badges follow the getYear values: a positive value on entry 0 wins first, then a
            // positive value on entry 1, and otherwise both sides get the neutral pair.
            // VoteBattleResponseHandler applies the same three-way rule on the detail screen.
            if (leftBean.getYear() > 0) {
                holder.leftBadge.setImageResource(R.drawable.green_mine_background);
                holder.rightBadge.setImageResource(R.drawable.green_other_background);
            } else if (rightBean.getYear() > 0) {
                holder.rightBadge.setImageResource(R.drawable.support_right);
                holder.leftBadge.setImageResource(R.drawable.cannot_suppurt_left);
            } else {
                holder.leftBadge.setImageResource(R.drawable.green_firght_background);
                holder.rightBadge.setImageResource(R.drawable.orange_firght_background);
            }


            holder.centerContainer.setVisibility(View.VISIBLE);
            holder.centerAvatar.setVisibility(View.VISIBLE);
            holder.centerSubtitle.setVisibility(View.GONE);

            // Status 3 hides both dividers; the center divider is the view that plays entry 1, so
            // playback from the row is unavailable in that state.
            if (battle.getStatus() == 3) {
                holder.centerDivider.setVisibility(View.GONE);
                holder.bottomDivider.setVisibility(View.GONE);
            } else {
                holder.centerDivider.setVisibility(View.VISIBLE);
                holder.bottomDivider.setVisibility(View.VISIBLE);
            }

            ImageViewUtil.loadImage(holder.centerAvatar, rightBean.getCoverUrl() + "?imageView2/2/w/" + imageSize + "/h/" + imageSize);
            ImageViewUtil.loadImage(holder.leftAvatar, rightBean.getCoverUrl() + "?imageView2/2/w/" + imageSize + "/h/" + imageSize);

            if (rightBean.getDuration() > 0) {
                holder.centerBadge.setImageResource(R.drawable.bewrite);
            } else {
                holder.centerBadge.setImageResource(R.drawable.recommond);
            }

            // Splits the getPlayCount totals into a seek bar value and two labels. Both zero gives
            // 50/50, and only entry 1 zero gives 100/0. Otherwise entry 0 gets
            // left*100/(left+right) using integer division and entry 1 gets the remainder, so 1
            // and 2 give 33 and 67 and the labels always total 100.
            if (leftBean.getPlayCount() == 0 && rightBean.getPlayCount() == 0) {
                holder.progressSeekBar.setProgress(50);
                holder.leftScore.setText(leftBean.getPlayCount() + "(50%)");
                holder.rightScore.setText(rightBean.getPlayCount() + "(50%)");
            } else if (rightBean.getPlayCount() == 0) {
                holder.progressSeekBar.setProgress(100);
                holder.leftScore.setText(leftBean.getPlayCount() + "(100%)");
                holder.rightScore.setText(rightBean.getPlayCount() + "(0%)");
            } else {
                holder.progressSeekBar.setProgress(leftBean.getPlayCount() * 100 / (rightBean.getPlayCount() + leftBean.getPlayCount()));
                holder.leftScore.setText(leftBean.getPlayCount() + "(" + leftBean.getPlayCount() * 100 / (rightBean.getPlayCount() + leftBean.getPlayCount()) + "%)");
                holder.rightScore.setText(rightBean.getPlayCount() + "(" + (100 - leftBean.getPlayCount() * 100 / (rightBean.getPlayCount() + leftBean.getPlayCount())) + "%)");
            }

            // A positive getFileSize picks the flac icon ahead of a positive getBitrate's mp3
            // icon, and with neither the icon is hidden; entry 0 follows the same rule for
            // rightIcon below.
            if (rightBean.getFileSize() > 0) {
                holder.centerIcon.setImageResource(R.drawable.mdpi_battle_flac);
                holder.centerIcon.setVisibility(View.VISIBLE);
            } else if (rightBean.getBitrate() > 0) {
                holder.centerIcon.setImageResource(R.drawable.mdpi_battle_mp3);
                holder.centerIcon.setVisibility(View.VISIBLE);
            } else {
                holder.centerIcon.setVisibility(View.GONE);
            }
            holder.centerTitle.setText(rightBean.getArtist());
            // Matches MusicPlayer's current getAuthor against this entry's getLyrics value, the
            // key shareBattle plays under. On a match, status 4 shows the progress bar in place of
            // the toggle, and otherwise the toggle is checked only while the player is playing.
            // Rows that don't match are reset to unchecked, which matters because rows are
            // recycled.
            if (MusicPlayer.getCurrentBean() != null && MusicPlayer.getCurrentBean().getAuthor().equals(rightBean.getLyrics())) {
                if (MusicPlayer.getCurrentBean().getStatus() == 4) {
                    holder.rightProgress.setVisibility(View.VISIBLE);
                    holder.rightVoteToggle.setVisibility(View.GONE);
                } else if (MusicPlayer.isPlaying()) {
                    holder.rightProgress.setVisibility(View.GONE);
                    holder.rightVoteToggle.setVisibility(View.VISIBLE);
                    holder.rightVoteToggle.setChecked(true);
                } else {
                    holder.rightProgress.setVisibility(View.GONE);
                    holder.rightVoteToggle.setVisibility(View.VISIBLE);
                    holder.rightVoteToggle.setChecked(false);
                }
            } else {
                holder.rightProgress.setVisibility(View.GONE);
                holder.rightVoteToggle.setVisibility(View.VISIBLE);
                holder.rightVoteToggle.setChecked(false);
            }
        }

        // Everything from here on runs for every battle, including single-entry ones, since it
        // uses only entry 0 and the battle itself.
        holder.leftSubtitle.setText(AppUtils.formatDateFromMillis(battle.getPublishTime()));
        if (leftBean.getDuration() > 0) {
            holder.leftIcon.setImageResource(R.drawable.bewrite);
        } else {
            holder.leftIcon.setImageResource(R.drawable.recommond);
        }

        if (leftBean.getFileSize() > 0) {
            holder.rightIcon.setImageResource(R.drawable.mdpi_battle_flac);
            holder.rightIcon.setVisibility(View.VISIBLE);
        } else if (leftBean.getBitrate() > 0) {
            holder.rightIcon.setImageResource(R.drawable.mdpi_battle_mp3);
            holder.rightIcon.setVisibility(View.VISIBLE);
        } else {
            holder.rightIcon.setVisibility(View.GONE);
        }
        holder.leftTitle.setText(leftBean.getArtist());
        holder.rightTitle.setText(battle.getSubject());

        // Same playback-state rule as for entry 1, applied to the top toggle and progress bar.
        if (MusicPlayer.getCurrentBean() != null && MusicPlayer.getCurrentBean().getAuthor().equals(leftBean.getLyrics())) {
            if (MusicPlayer.getCurrentBean().getStatus() == 4) {
                holder.leftProgress.setVisibility(View.VISIBLE);
                holder.leftVoteToggle.setVisibility(View.GONE);
            } else if (MusicPlayer.isPlaying()) {
                holder.leftProgress.setVisibility(View.GONE);
                holder.leftVoteToggle.setVisibility(View.VISIBLE);
                holder.leftVoteToggle.setChecked(true);
            } else {
                holder.leftProgress.setVisibility(View.GONE);
                holder.leftVoteToggle.setVisibility(View.VISIBLE);
                holder.leftVoteToggle.setChecked(false);
            }
        } else {
            holder.leftProgress.setVisibility(View.GONE);
            holder.leftVoteToggle.setVisibility(View.VISIBLE);
            holder.leftVoteToggle.setChecked(false);
        }

        // Stored last so that the listeners, which read holder.battleItem, act on the battle
        // currently shown after the row is recycled.
        holder.battleItem = battle;
    }

    /**
     * Sends the delete request for the battle's id; the reply is handled by BattleDeleteCallback,
     * which receives this adapter and the battle.
     */
    final void deleteBattle(BattleBean battle) {
        BattleDeleteCallback deleteCallback = new BattleDeleteCallback(this, battle);
        ApiRequests.deleteBattle(battle.getBattleId(), deleteCallback);
    }

    /**
     * 对战投票
     */
    void voteBattle(final String id, final String author, final BattleViewHolder holder) {
        // Only logged-in users can vote; anyone else gets the login dialog and no request is sent.
        // The callback receives this adapter, the holder and author.
        if (PreferenceStore.isOnLogin()) {
            BattleLikeCallback praiseCallback = new BattleLikeCallback(this, holder, author);
            ApiRequests.praiseBattle(id, author, praiseCallback);
        } else {

            AppUtils.showLoginDialog(context);
        }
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
        BattleViewHolder holder;
        // Views are looked up and listeners attached only when inflating; a recycled convertView
        // already carries its holder as its tag.
        if (convertView == null) {
            // Inflated without a parent, so the root's layout parameters from the XML are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.itemview_battle, null);
            convertView.setOnClickListener(clickListener);
            convertView.setOnLongClickListener(longClickListener);
            holder = new BattleViewHolder(this);
            holder.rightAvatar = (SimpleDraweeView) convertView.findViewById(R.id.voting_right_image);
            holder.centerAvatar = (SimpleDraweeView) convertView.findViewById(R.id.voting_center_image);
            holder.leftSubtitle = (TextView) convertView.findViewById(R.id.left_line2);
            holder.leftIcon = (ImageView) convertView.findViewById(R.id.icon_left);
            holder.centerBadge = (ImageView) convertView.findViewById(R.id.voting_center_badge);
            holder.rightIcon = (ImageView) convertView.findViewById(R.id.icon_right);
            holder.centerIcon = (ImageView) convertView.findViewById(R.id.voting_center_icon);
            holder.leftTitle  = (TextView) convertView.findViewById(R.id.left_line1);
            holder.centerTitle = (TextView) convertView.findViewById(R.id.voting_center_title);
            holder.centerContainer = convertView.findViewById(R.id.voting_center_content);
            holder.centerSubtitle = (TextView) convertView.findViewById(R.id.voting_center_subtitle);
            // Every view given clickListener also gets the holder as its tag, because
            // BattleItemClickListener casts getTag() to BattleViewHolder.
            holder.centerSubtitle.setTag(holder);
            holder.centerSubtitle.setOnClickListener(clickListener);
            holder.rightTitle = (TextView) convertView.findViewById(R.id.voting_bottom_title);
            InputFilter[] filters = new InputFilter[]{new ChineseTextLengthFilter(210)};
            holder.rightTitle.setFilters(filters);
            holder.leftDivider = convertView.findViewById(R.id.voting_top_divider);
            holder.leftDivider.setVisibility(View.GONE);
            holder.leftVoteToggle = (ToggleButton) convertView.findViewById(R.id.voting_top_button);
            holder.rightVoteToggle = (ToggleButton) convertView.findViewById(R.id.voting_center_button);
            holder.leftProgress = (ProgressBar) convertView.findViewById(R.id.voting_top_progress);
            holder.rightProgress = (ProgressBar) convertView.findViewById(R.id.voting_center_progress);
            holder.rightContainer = convertView.findViewById(R.id.voting_right_container);
            holder.rightContainer.setOnClickListener(clickListener);
            holder.rightContainer.setTag(holder);
            holder.rightPanel = convertView.findViewById(R.id.voting_bottom_content);
            holder.rightPanel.setOnClickListener(clickListener);
            holder.rightPanel.setTag(holder);
            holder.rightDivider = convertView.findViewById(R.id.voting_top_vote_content);
            holder.rightDivider.setTag(holder);
            holder.rightDivider.setOnClickListener(clickListener);
            holder.centerDivider = convertView.findViewById(R.id.voting_center_vote_content);
            holder.centerDivider.setTag(holder);
            holder.centerDivider.setOnClickListener(clickListener);
            holder.progressSeekBar = (SeekBar) convertView.findViewById(R.id.voting_progressbar);
            // Disabled so the seek bar only displays the vote split and cannot be dragged.
            holder.progressSeekBar.setEnabled(false);
            holder.leftScore = (TextView) convertView.findViewById(R.id.voting_bottom_tv_left);
            holder.rightScore = (TextView) convertView.findViewById(R.id.voting_bottom_tv_right);
            holder.bottomDivider = convertView.findViewById(R.id.voting_bottom_divider);
            holder.bottomAvatar = (SimpleDraweeView) convertView.findViewById(R.id.voting_background);
            // The int overload of ImageView.setAlpha uses a 0–255 scale, so 20 draws these two
            // background images faintly.
            holder.bottomAvatar.setAlpha(20);
            holder.leftAvatar = (SimpleDraweeView) convertView.findViewById(R.id.voting_top_background);
            holder.leftAvatar.setAlpha(20);
            holder.leftBadge = (ImageView) convertView.findViewById(R.id.voting_top_bewrite);
            holder.rightBadge = (ImageView) convertView.findViewById(R.id.voting_bottom_bewrite);
            holder.leftContainer = convertView.findViewById(R.id.voting_left_container);

            // The row's own tag lets the root click, which opens the detail screen, and the long
            // click reach the holder as well.
            convertView.setTag(holder);
        } else {
            holder = (BattleViewHolder) convertView.getTag();
        }

        // Binding runs for new and recycled rows alike, so any view that bindView leaves untouched
        // keeps whatever the previous battle set.
        BattleBean item = (BattleBean) items.get(position);
        bindView(holder, item);

        return convertView;
    }
}
