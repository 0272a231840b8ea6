/*
 * List adapter for a user's works. getView inflates a row only when no recycled view is given and
 * wires every tappable child to one shared ItemClickListener and, for the owner's list, to
 * DeleteWorkLongClickListener. bindView then fills the row from the RecorderBean at that position
 * and mirrors MusicPlayer's current track in the play toggle. The works list is shared by
 * reference: DeleteWorkCallback removes from it and PlayRequestCallback passes it to MusicPlayer
 * as the playlist. loadAndPlay and deleteWork start server requests whose callbacks update this
 * adapter.
 */
package com.solnelix.lor.user;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.EventTracker;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.ImageViewUtil;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.widget.PraiseButton;

import java.util.ArrayList;

public class UserWorksAdapter extends BaseAdapter {

    /**
     * Raw list shared with its creator; getView casts each element to RecorderBean, so it must
     * hold only RecorderBean objects.
     */
    ArrayList works;

    Context context;
    /**
     * One listener instance serves all rows; it learns which row was tapped from the holder tag on
     * the view.
     */
    View.OnClickListener itemClickListener = new ItemClickListener(this);
    private boolean showDelete;

    View.OnLongClickListener itemLongClickListener = new DeleteWorkLongClickListener(this);

    /**
     * A nonzero value shows a heat line with the work's rank score in each row.
     */
    private int showHeat;

    /**
     * Owner of the listed works; a null value or one equal to the logged-in uid enables the delete
     * button and the long-press delete.
     */
    private String userId;

    /**
     * ItemClickListener reads 1 as viewing another user's works, which only selects other
     * analytics event names.
     */
    int viewerType;

    /**
     * The list is kept by reference, so later changes the caller makes show up after
     * notifyDataSetChanged.
     */
    public UserWorksAdapter(Context context, ArrayList works, boolean showProfile, String userId, int showHeat, boolean showDelete) {
        this.userId = userId;
        this.context = context;
        this.works = works;
        this.showHeat = showHeat;
        this.showDelete = showDelete;
    }

    /**
     * Only sends the request; the list changes later, in DeleteWorkCallback, when the server
     * answers with ret 200.
     */
    final void deleteWork(RecorderBean song) {
        DeleteWorkCallback deleteCallback = new DeleteWorkCallback(this, song);

        ApiRequests.deleteOpus(song.getId(), deleteCallback);

        EventTracker.onEvent("person28");
    }

    /**
     * Requests a download token for the work; PlayRequestCallback then starts playback, or
     * restores this holder's row if the request fails.
     */
    void loadAndPlay(RecorderBean song, UserWorkViewHolder holder) {
        PlayRequestCallback playCallback = new PlayRequestCallback(this, song, holder);

        ApiRequests.getDownloadToken(song.getId(), 0, playCallback);
    }

    private void bindView(UserWorkViewHolder holder, RecorderBean song, int position) {
        ImageViewUtil.loadImage(holder.cover, song.getMusicPic() + "?imageView2/2/w/400/h/400");

        holder.titleText.setText(song.getMusicName());
        holder.titleText.setTag(holder);
        holder.titleText.setOnClickListener(itemClickListener);
        // createTime is parsed as an integer count of seconds, and a non-numeric value throws
        // NumberFormatException. When it is empty, the text keeps whatever the recycled row showed
        // before.
        if (!TextUtils.isEmpty(song.getCreateTime())) {

            holder.playCountText.setText(AppUtils.timeLabelFromSeconds(Integer.parseInt(song.getCreateTime())) + " ▪ " + "播放"
                    + song.getListenTimes() + "次");
        }
        holder.playArea.setOnClickListener(itemClickListener);
        // A zero count shows the label word instead of the number; the praise and share counts
        // below follow the same rule.
        if (song.getCommentTimes() != 0) {
            holder.commentCountText.setText("" + song.getCommentTimes());
        } else {
            holder.commentCountText.setText("评论");
        }
        if (song.getPraiseTimes() != 0) {
            holder.praiseCountText.setText("" + song.getPraiseTimes());
        } else {
            holder.praiseCountText.setText("赞");
        }
        if (song.getShareTimes() != 0) {
            holder.shareCountText.setText("" + song.getShareTimes());
        } else {
            holder.shareCountText.setText("分享");
        }

        // Play state comes from the shared MusicPlayer, not from the row, so a
        // notifyDataSetChanged after a player change updates every toggle. Only the row whose work
        // id matches the current bean can show loading or a checked toggle; all other rows are
        // reset to an unchecked, visible toggle, which also clears stale state on recycled views.
        if (MusicPlayer.getCurrentBean() != null) {
            if (MusicPlayer.getCurrentBean().getId().equals(song.getId())) {
                // status 4: the current track is still loading
                if (MusicPlayer.getCurrentBean().getStatus() == 4) {
                    holder.loadingView.setVisibility(View.VISIBLE);
                    holder.playToggle.setVisibility(View.GONE);
                } else if (MusicPlayer.isPlaying()) {
                    holder.loadingView.setVisibility(View.GONE);
                    holder.playToggle.setVisibility(View.VISIBLE);
                    holder.playToggle.setChecked(true);
                } else {
                    holder.loadingView.setVisibility(View.GONE);
                    holder.playToggle.setVisibility(View.VISIBLE);
                    holder.playToggle.setChecked(false);
                }
            } else {
                holder.loadingView.setVisibility(View.GONE);
                holder.playToggle.setVisibility(View.VISIBLE);
                holder.playToggle.setChecked(false);
            }
        } else {
            holder.loadingView.setVisibility(View.GONE);
            holder.playToggle.setVisibility(View.VISIBLE);
            holder.playToggle.setChecked(false);
        }

        // An isLike above 0 means liked; the praise button is set from it on every bind.
        if (song.getIsLike() > 0) {
            holder.praiseButton.setChecked(true);
        } else {
            holder.praiseButton.setChecked(false);
        }

        holder.praiseArea.setTag(holder);
        holder.praiseArea.setOnClickListener(itemClickListener);

        holder.shareArea.setTag(holder);
        holder.shareArea.setOnClickListener(itemClickListener);

        holder.commentArea.setOnClickListener(itemClickListener);

        // Rebinding the holder to this work is what makes the shared listeners act on the right
        // item after a view is recycled.
        holder.setSong(song);

        // A status above 0 shows the unlocked label and hides the locked one; 0 or below does the
        // opposite.
        if (song.getStatus() > 0) {
            holder.lockedLabel.setVisibility(View.GONE);
            holder.unlockedLabel.setVisibility(View.VISIBLE);
        } else {
            holder.lockedLabel.setVisibility(View.VISIBLE);
            holder.unlockedLabel.setVisibility(View.GONE);
        }

        // The last row hides its divider: with 5 works only position 4 has none.
        if (position == works.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // showHeat is fixed per adapter, so every row either shows or hides the heat line.
        if (showHeat != 0) {
            holder.heatText.setVisibility(View.VISIBLE);
            holder.heatText.setText("热度：" + song.getRankScore());
        } else {
            holder.heatText.setVisibility(View.GONE);
        }
    }

    /**
     * Called by WorkPraiseCallback after a like request ends; it sets the button from isLike and
     * rebinds all rows so the praise counts follow.
     */
    void updatePraise(PraiseButton button, RecorderBean song) {
        if (song.getIsLike() > 0) {
            button.sendPraiseState(true);
        } else {
            button.sendPraiseState(false);
        }

        // The rebind also resets each praise button through bindView's setChecked.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return works.size();
    }

    /**
     * getItem returns null and getItemId returns 0 for every position, so code that needs a work
     * must read works directly.
     */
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
        UserWorkViewHolder holder;
        // A row is built only when there is no recycled view; later calls reuse its holder from
        // the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.work_list_item, null);
            holder = new UserWorkViewHolder(this);

            // The holder on the root view lets recycled rows be rebound and lets the root's long
            // click find its row.
            convertView.setTag(holder);

            holder.cover = (SimpleDraweeView) convertView.findViewById(R.id.cover);
            holder.titleText = (TextView) convertView.findViewById(R.id.title);
            holder.titleText.setTag(holder);
            holder.playCountText = (TextView) convertView.findViewById(R.id.play_count);

            holder.playCountText.setTag(holder);
            holder.playCountText.setOnClickListener(itemClickListener);
            holder.playCountText.setOnLongClickListener(itemLongClickListener);

            holder.playToggle = (ToggleButton) convertView.findViewById(R.id.play_toggle);
            holder.playArea = convertView.findViewById(R.id.playArea);
            holder.playArea.setTag(holder);

            holder.commentArea = convertView.findViewById(R.id.commentArea);
            holder.commentArea.setTag(holder);
            holder.commentCountText = (TextView) convertView.findViewById(R.id.comment_count);

            holder.praiseArea = convertView.findViewById(R.id.praiseArea);
            holder.praiseArea.setTag(holder);
            holder.praiseButton = (PraiseButton) convertView.findViewById(R.id.praise_button);
            holder.praiseButton.setTag(holder);
            holder.praiseButton.setOnClickListener(itemClickListener);
            holder.praiseButton.setOnLongClickListener(itemLongClickListener);

            holder.praiseCountText = (TextView) convertView.findViewById(R.id.praise_count);
            holder.shareArea = convertView.findViewById(R.id.shareArea);
            holder.shareArea.setTag(holder);
            holder.divider = convertView.findViewById(R.id.divider1);
            holder.shareCountText = (TextView) convertView.findViewById(R.id.share_count);

            holder.lockedLabel = (TextView) convertView.findViewById(R.id.locked_label);
            holder.unlockedLabel = convertView.findViewById(R.id.private_label);
            holder.loadingView = convertView.findViewById(R.id.progress_container);

            holder.moreArea = convertView.findViewById(R.id.moreArea);
            holder.moreArea.setOnClickListener(itemClickListener);
            holder.moreArea.setOnLongClickListener(itemLongClickListener);
            holder.moreArea.setTag(holder);

            holder.heatText = (TextView) convertView.findViewById(R.id.heat);

            holder.hiddenLabelOne = (TextView) convertView.findViewById(R.id.hidden_label_1);
            holder.hiddenLabelOne.setVisibility(View.GONE);
            holder.hiddenLabelTwo = (TextView) convertView.findViewById(R.id.hidden_label_2);
            holder.hiddenLabelTwo.setVisibility(View.GONE);

            holder.deleteButton = (TextView) convertView.findViewById(R.id.delete_button);

            // The delete options depend only on userId, so they are decided once when the row is
            // created and stay through recycling.
            if (userId == null || userId.equals(PreferenceStore.getUid())) {
                if (showDelete) {
                    holder.deleteButton.setVisibility(View.VISIBLE);
                } else {
                    holder.deleteButton.setVisibility(View.GONE);
                }

                holder.deleteButton.setOnClickListener(itemClickListener);
                holder.deleteButton.setOnLongClickListener(itemLongClickListener);
                holder.deleteButton.setTag(holder);

                // For the owner's list, a long press on the row itself or on these children opens
                // the delete prompt.
                convertView.setOnLongClickListener(itemLongClickListener);
                holder.titleText.setOnLongClickListener(itemLongClickListener);
                holder.playCountText.setOnLongClickListener(itemLongClickListener);
                holder.praiseArea.setOnLongClickListener(itemLongClickListener);
                holder.shareArea.setOnLongClickListener(itemLongClickListener);
                holder.moreArea.setOnLongClickListener(itemLongClickListener);
            } else {
                holder.deleteButton.setVisibility(View.GONE);
            }
        } else {
            holder = (UserWorkViewHolder) convertView.getTag();
        }

        // Binding runs for new and recycled rows alike; position feeds the last-row divider check.
        bindView(holder, (RecorderBean) works.get(position), position);

        return convertView;
    }
}
