/*
 * List adapter that draws each BattleWorkInfo in NativeBattleFragment.battleList as a card.
 * getView inflates item_battle_work_card only for a new row, builds a NativeBattleViewHolder and
 * hooks up the fragment's long-click and click listeners. bindView then fills the views from the
 * item. The progress button and like toggle carry the holder as their tag, and bindView stores the
 * item in it, so the fragment's click listener can reach the row's data.
 */
package com.solnelix.lor.battle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.R;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.ImageViewUtil;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.widget.ProgressButton;

class NativeBattleAdapter extends BaseAdapter {

    final NativeBattleFragment fragment;

    NativeBattleAdapter(NativeBattleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // Reads the fragment's list live, so changes to battleList show after
        // notifyDataSetChanged.
        return fragment.battleList.size();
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
        NativeBattleViewHolder holder;
        // Views are looked up and listeners attached only for a new row; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(fragment.getActivity())
                    .inflate(R.layout.item_battle_work_card, null);
            convertView.setOnLongClickListener(fragment.longClickListener);
            holder = new NativeBattleViewHolder(fragment);
            holder.cover = (SimpleDraweeView) convertView.findViewById(R.id.user_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.user_name);
            holder.timeView = (TextView) convertView.findViewById(R.id.time_label);
            holder.subjectView = (TextView) convertView.findViewById(R.id.subject);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.song_status);
            holder.progress = (ProgressButton) convertView.findViewById(R.id.up_progress);
            holder.progress.setTag(holder);
            holder.progress.setOnClickListener(fragment.clickListener);
            holder.actionArea = convertView.findViewById(R.id.action_area);
            holder.likeToggle = (ToggleButton) convertView.findViewById(R.id.like_toggle);
            holder.likeToggle.setTag(holder);
            holder.likeToggle.setOnClickListener(fragment.clickListener);
            convertView.setTag(holder);
        } else {
            holder = (NativeBattleViewHolder) convertView.getTag();
        }
        bindView((BattleWorkInfo) fragment.battleList.get(position), holder);
        return convertView;
    }

    private void bindView(BattleWorkInfo item, NativeBattleViewHolder holder) {
        LogUtil.logError("NativeBattleFragment", item.getOpusId());
        // The toggle is checked only while the player is playing and its current bean id equals
        // the item's createTime as a string, for example id "123" and createTime 123. Both
        // branches set it because a recycled row keeps its old state.
        if (MusicPlayer.getCurrentBean() != null &&
                MusicPlayer.getCurrentBean().getId().equals("" + item.getCreateTime()) && MusicPlayer.isPlaying()) {
            holder.likeToggle.setChecked(true);
        } else {
            holder.likeToggle.setChecked(false);
        }
        ImageViewUtil.loadImage(holder.cover, item.getAvatarUrl() + "?imageView2/2/w/200/h/200");
        holder.subjectView.setText(item.getSubject());
        holder.nameView.setText(item.getNickName());
        LogUtil.logError("NativeBattleFragment", "getCreateTime : " + item.getCreateTime());
        // createTime is in seconds here, so it is scaled to milliseconds before formatting.
        holder.timeView.setText(AppUtils.timeLabelFromMillis(item.getCreateTime() * 1000L));
        // Any sex value above 0 picks boy_tag; 0 or a negative value picks girl_tag.
        if (item.getSex() > 0) {
            holder.statusIcon.setImageResource(R.drawable.boy_tag);
        } else {
            holder.statusIcon.setImageResource(R.drawable.girl_tag);
        }
        // upProgress is divided by 100 as a float, so 45 becomes 0.45.
        holder.progress.setProgress(item.getUpProgress() * 1.0f / 100.0f);
        // Set last so the holder points at the item now shown, which the click listeners read
        // through the tag.
        holder.item = item;
    }
}
