/*
 * Backs a list of singer rows used for rankings, search results and picking a singer. getView
 * builds or reuses a row, and bindView fills it from a HotSingerBean, attaching one shared click
 * listener with the holder as tag. Follow clicks come back here through followSinger, which sends
 * the request and leaves the toggle and the singer's flag to FollowCallback once the server
 * replies. With pickMode 1, every click instead returns the chosen singer to the calling activity.
 */
package com.solnelix.lor.rank;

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
import com.solnelix.lor.utils.PreferenceStore;

import java.util.ArrayList;

public class HotSingerAdapter extends BaseAdapter {
    private ArrayList singers;
    Context context;
    /**
     * One listener shared by all rows; it finds the singer through the clicked view's tag.
     */
    View.OnClickListener itemClickListener = new SingerClickListener(this);

    /**
     * Source values that SingerClickListener compares against to choose analytics events; any
     * other value logs nothing.
     */
    public static int SOURCE_SEARCH = 2;
    public static int SOURCE_GOOD_NEW = 3;
    public static int SOURCE_HOT = 4;
    /**
     * 1 selects pick mode; any other value shows the follow area and opens profiles on click.
     */
    int pickMode;
    int source;

    public HotSingerAdapter(Context context, ArrayList singers, boolean showRank, int pickMode) {
        this.context = context;
        this.singers = singers;
        this.pickMode = pickMode;
    }

    /**
     * The action string, "follow" or "cancel", is chosen from follow. The toggle is not touched
     * here, only by the callback on a 200 reply.
     */
    final void followSinger(HotSingerBean singer, ToggleButton followToggle, boolean follow) {
        FollowCallback handler = new FollowCallback(this, followToggle, follow, singer);
        if (follow) {
            AccountApi.attention(singer.getUid(), "follow", handler);
        } else {
            AccountApi.attention(singer.getUid(), "cancel", handler);
        }
    }

    private void bindView(HotSingerBean singer, RankViewHolder2 holder) {
        ImageViewUtil.loadImage(holder.avatarView, singer.getAvatarUrl() + "?imageView2/2/w/200/h/200");
        holder.avatarView.setTag(holder);
        holder.avatarView.setOnClickListener(itemClickListener);
        holder.itemView.setTag(holder);
        // the follow area is hidden for the current user and in pick mode
        if (!singer.getUid().equals(PreferenceStore.getUid()) && pickMode != 1) {
            holder.dividerView.setVisibility(View.VISIBLE);
        } else {
            holder.dividerView.setVisibility(View.GONE);
        }
        holder.nameView.setText(singer.getNickName());
        holder.scoreView.setText("作品:" + singer.getOpusCount());
        holder.countView.setText("粉丝:" + singer.getFansCount());
        // A flag other than 0 or 1 leaves the toggle as the recycled row last had it.
        if (singer.getIsFollowed() == 0) {
            holder.followToggle.setChecked(false);
        } else if (singer.getIsFollowed() == 1) {
            holder.followToggle.setChecked(true);
        }
        holder.dividerView.setOnClickListener(itemClickListener);
        holder.dividerView.setTag(holder);
        // The musician badge wins over the official badge when both flags are set.
        if (singer.getIsMusician() > 0) {
            holder.levelIcon.setImageResource(R.drawable.icon_v);
            holder.levelIcon.setVisibility(View.VISIBLE);
        } else if (singer.getIsOfficial() > 0) {
            holder.levelIcon.setImageResource(R.drawable.v_);
            holder.levelIcon.setVisibility(View.VISIBLE);
        } else {
            holder.levelIcon.setVisibility(View.GONE);
        }

        // Sex 0 shows the male icon; any other value shows the female icon.
        if (singer.getSex() == 0) {
            holder.badgeIcon.setImageResource(R.drawable.icon_man);
        } else {
            holder.badgeIcon.setImageResource(R.drawable.icon_woman);
        }

        holder.setBean(singer);
    }

    @Override
    public int getCount() {
        return singers.size();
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
        RankViewHolder2 holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_rank, null);
            holder = new RankViewHolder2(this);
            // The row-area listener is set once at creation, while the avatar and follow-area
            // listeners are set again on every bind.
            holder.itemView = convertView.findViewById(R.id.rank_item_area);
            holder.itemView.setOnClickListener(itemClickListener);
            holder.rankView = (TextView) convertView.findViewById(R.id.rank_number);
            holder.avatarView = (SimpleDraweeView) convertView.findViewById(R.id.rank_avatar);
            holder.nameView = (TextView) convertView.findViewById(R.id.rank_name);
            holder.scoreView = (TextView) convertView.findViewById(R.id.rank_score);
            holder.countView = (TextView) convertView.findViewById(R.id.rank_works);
            holder.followToggle = (ToggleButton) convertView.findViewById(R.id.follow_toggle);
            holder.dividerView = convertView.findViewById(R.id.rank_avatar_and_badge_area);
            holder.levelIcon = (ImageView) convertView.findViewById(R.id.user_badge);
            holder.badgeIcon = (ImageView) convertView.findViewById(R.id.rank_gender);
            convertView.setTag(holder);
        } else {
            holder = (RankViewHolder2) convertView.getTag();
        }

        // singers must hold HotSingerBean entries only, or this cast throws ClassCastException.
        bindView((HotSingerBean) singers.get(position), holder);
        return convertView;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
