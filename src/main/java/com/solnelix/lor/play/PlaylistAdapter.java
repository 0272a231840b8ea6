/*
 * Supplies the rows of the playlist popup's list from its songs list, reusing row views through a
 * view holder kept in each row's tag. Each row shows the title, author, a cover thumbnail and a
 * clock-formatted length. The row whose bean id equals the player's current bean id gets the
 * playing icon and green author text.
 */
package com.solnelix.lor.play;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.ImageViewUtil;

class PlaylistAdapter extends BaseAdapter {

    final PlaylistPopup panel;

    PlaylistAdapter(PlaylistPopup panel) {
        this.panel = panel;
    }

    @Override
    public int getCount() {
        // The count reads the popup's songs list directly, so after that list changes the adapter
        // must be notified before the list view matches it.
        return panel.songs.size();
    }

    @Override
    public Object getItem(int position) {
        // Every position gives null here and 0 below; the bean for a row is kept in its view
        // holder instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlaylistViewHolder viewHolder;
        // A row is inflated only when no recycled view is offered; its child views are looked up
        // once and cached in the holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(panel.activity).inflate(
                    R.layout.playlist_item, null);
            // All rows (item_playlist) share the popup as listener, set once when the row is created.
            convertView.setOnClickListener(panel);
            viewHolder = new PlaylistViewHolder(panel);
            viewHolder.titleText = (TextView) convertView
                    .findViewById(R.id.song_title);
            viewHolder.artistText = (TextView) convertView
                    .findViewById(R.id.song_id);
            viewHolder.durationText = (TextView) convertView
                    .findViewById(R.id.song_duration);
            viewHolder.playingIcon = (ImageView) convertView
                    .findViewById(R.id.playing_icon);
            viewHolder.coverView = (SimpleDraweeView) convertView
                    .findViewById(R.id.song_cimage);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PlaylistViewHolder) convertView.getTag();
        }
        // Recycled rows are rebound from here on, so every field set below replaces what the
        // previous song left in the row.
        PlayBean bean = panel.songs.get(position);
        viewHolder.bean = bean;
        viewHolder.titleText.setText(bean.getName());
        viewHolder.artistText.setText(bean.getAuthor());
        // The appended query asks the image host for a thumbnail that fits within 100 by 100.
        ImageViewUtil.loadImage(viewHolder.coverView, bean.getPic()
                + "?imageView2/2/w/100/h/100");
        // The rating is truncated to int and then formatted as seconds on a clock.
        viewHolder.durationText.setText(AppUtils.formatSecondsAsClock((long) (int) bean.getRating()));
        // The highlight is chosen by equal id with the current player bean. Both branches set
        // icon and colour, so a recycled row never keeps a stale highlight.
        if (MusicPlayer.getCurrentBean() != null && bean.getId().equals(MusicPlayer.getCurrentBean().getId())) {
            viewHolder.playingIcon.setVisibility(View.VISIBLE);
            // Opaque green author text marks the playing row.
            viewHolder.artistText.setTextColor(0xFF0F9C4E);
        } else {
            viewHolder.playingIcon.setVisibility(View.GONE);
            // Opaque near-white is the normal author text colour.
            viewHolder.artistText.setTextColor(0xFFEFEFEF);
        }
        viewHolder.durationText.setText(AppUtils.formatSecondsAsClock((long) (int) bean.getRating()));
        return convertView;
    }

}
