/*
 * Shows OnlineBattleFragment's shared battleList as list rows, reading that list directly so
 * changes made by the fragment's callbacks appear after notifyDataSetChanged. getView inflates
 * each row view once, caches its child views in a BattleViewHolder2 stored as the row's tag, and
 * attaches the fragment's click and long-click listeners, which later read that tag. bindView
 * fills the row from the battle's first song. It turns the battle status code into a label, worded
 * one way when the song's title field equals the stored uid and another way otherwise.
 */
package com.solnelix.lor.battle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.SongBean;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.ImageViewUtil;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.widget.ProgressButton;

class BattleListAdapter2 extends BaseAdapter {
    final OnlineBattleFragment fragment;

    BattleListAdapter2(OnlineBattleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.battleList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null; listeners reach a row's BattleBean through the view holder tag, not
        // through getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Item ids are not used; every row reports 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BattleViewHolder2 viewHolder;
        // Only a fresh row view is inflated and wired. A recycled view already carries its
        // listeners and holder, so this setup runs once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.list_item_battle, null);
            convertView.setOnClickListener(fragment.clickListener);
            convertView.setOnLongClickListener(fragment.longClickListener);
            viewHolder = new BattleViewHolder2(fragment);

            viewHolder.avatarView = (SimpleDraweeView)convertView.findViewById(R.id.sdv_list_item_battle_avatar);
            viewHolder.titleView = (TextView)convertView.findViewById(R.id.tv_list_item_battle_song_title);
            viewHolder.timeView = (TextView)convertView.findViewById(R.id.tv_list_item_battle_pub_time);
            viewHolder.opponentNameView = (TextView)convertView.findViewById(R.id.tv_list_item_battle_opponent_name);
            viewHolder.statusIcon = (ImageView)convertView.findViewById(R.id.iv_item_battle_status_icon);
            viewHolder.actionButton = (ProgressButton) convertView.findViewById(R.id.pb_item_battle_upload);
            // The upload button stays hidden in the online list, and its tag points back to the
            // holder.
            viewHolder.actionButton.setVisibility(View.GONE);
            viewHolder.actionButton.setTag(viewHolder);
            viewHolder.itemContainer = convertView.findViewById(R.id.ll_list_item_battle_container);
            viewHolder.statusText = (TextView)convertView.findViewById(R.id.tv_item_battle_status);
            viewHolder.statusText.setVisibility(View.VISIBLE);

            // The holder is stored as the tag so recycled rows skip findViewById, and the click
            // and long-click listeners can reach the bound battle.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BattleViewHolder2)convertView.getTag();
        }
        // The cast is needed because battleList is a raw ArrayList that holds BattleBean items.
        BattleBean battle = (BattleBean) fragment.battleList.get(position);
        bindView(battle, viewHolder);

        return convertView;
    }

    private void bindView(BattleBean battle, BattleViewHolder2 holder) {

        // If the battle has no songs, the views keep whatever they showed before, and only
        // holder.battle is updated below.
        if (battle.getList().size() > 0) {
            SongBean song = battle.getList().get(0);

            LogUtil.logError("MyWaitFragment", song.getLyrics());
            // A resize query with width and height 200 is appended to the cover URL, so a small
            // image is loaded.
            ImageViewUtil.loadImage(holder.avatarView, song.getCoverUrl() + "?imageView2/2/w/200/h/200");
            holder.opponentNameView.setText(battle.getSubject());
            holder.titleView.setText(song.getArtist());
            // publishTime is in seconds and is multiplied by 1000L to get milliseconds. For
            // example, 1500000000 becomes 1500000000000, and the L suffix keeps the product in
            // long arithmetic.
            holder.timeView.setText(AppUtils.timeLabelFromMillis(battle.getPublishTime() * 1000L));
            // A positive song duration selects the playing icon; zero or a negative value selects
            // the done icon.
            if (song.getDuration() > 0) {
                holder.statusIcon.setImageResource(R.drawable.ic_playing);
            } else {
                holder.statusIcon.setImageResource(R.drawable.status_done);
            }

            // When the first song's title equals the stored uid, codes 1 and 2 read as waiting for
            // a reply and rejected by the other side. Otherwise they read as an invitation
            // received and rejected. Codes outside 0 to 5 leave the previous label text in place.
            if (song.getTitle() != null && song.getTitle().equals(PreferenceStore.getUid())) {

                if (battle.getStatus() == 3) {
                    holder.statusText.setText("对战中");

                } else if (battle.getStatus() == 0) {
                    holder.statusText.setText("对战已删除");

                }else if (battle.getStatus() == 4) {
                    holder.statusText.setText("对战已放弃");
                } else if (battle.getStatus() == 2) {
                    holder.statusText.setText("对方已拒绝");
                } else if (battle.getStatus() == 1) {
                    holder.statusText.setText("等待回应");
                } else if (battle.getStatus() == 5) {
                    holder.statusText.setText("对战已完成");
                }

            } else {
                if (battle.getStatus() == 3) {
                    holder.statusText.setText("对战中");

                } else if (battle.getStatus() == 0) {
                    holder.statusText.setText("对战已删除");

                }else if (battle.getStatus() == 4) {
                    holder.statusText.setText("对战已放弃");
                } else if (battle.getStatus() == 2) {
                    holder.statusText.setText("已拒绝");
                } else if (battle.getStatus() == 1) {
                    holder.statusText.setText("收到的邀请");
                } else if (battle.getStatus() == 5) {
                    holder.statusText.setText("对战已完成");
                }
            }

        }

        // This is set on every bind so the click, long-click and delete handlers act on the battle
        // now shown in this row.
        holder.battle = battle;
    }
}
