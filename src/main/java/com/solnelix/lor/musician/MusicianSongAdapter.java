/*
 * List adapter for a musician's songs. getView inflates a row once, stores its views in a
 * SongViewHolder kept as the row's tag, and rebinds that holder for each position. One shared
 * SongItemClickListener serves every clickable view and finds the row through the holder set as
 * each view's tag. Each bind derives the row's play state from MusicPlayer's current song.
 * playSong asks MessageApi for a download token and leaves playback to SongDownloadCallback.
 */
package com.solnelix.lor.musician;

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
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.message.MessageApi;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.utils.ImageViewUtil;

import java.util.ArrayList;

public class MusicianSongAdapter extends BaseAdapter {

    /**
     * Holds RecorderBean entries; getView casts each one, so any other type fails at bind time.
     */
    ArrayList items;
    Context context;
    /**
     * Read by SongItemClickListener: mode 2 opens the action popup with source type 2, and any
     * other value opens it with 1.
     */
    int mode;
    private View.OnClickListener itemClickListener = new SongItemClickListener(this);

    public MusicianSongAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    private void bindViewHolder(SongViewHolder holder, RecorderBean item) {
        ImageViewUtil.loadImage(holder.cover, item.getMusicPic() + "?imageView2/2/w/400/h/400");
        holder.title.setText(item.getMusicName());
        // Every clickable view carries the holder so the shared listener can reach the row and its
        // current song.
        holder.title.setTag(holder);
        holder.artist.setText(item.getMusicArtist());
        holder.artist.setTag(holder);
        holder.playArea.setTag(holder);
        holder.moreButton.setTag(holder);

        // Rows are recycled, so every branch sets both visibility and checked state; otherwise a
        // row reused from the playing song would keep its spinner or checked toggle. Only the row
        // whose id equals the current song's id can show loading or playing.
        if ((MusicPlayer.getCurrentBean() != null)
                && (MusicPlayer.getCurrentBean().getId().equals(item.getId()))) {
            // state 4: the current song is still buffering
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

        holder.playCount.setText("播放：" + item.getListenTimes());
        // The song is stored on every bind, so click handlers reading it from the holder get the
        // song the row last displayed.
        holder.setSong(item);
    }

    public void setMode(int mode) {
        this.mode = mode;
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
        SongViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent; the holder is built only here and later fetched back from
            // the tag.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_find_musician_song, null);
            holder = new SongViewHolder(this);
            holder.cover = (SimpleDraweeView) convertView.findViewById(R.id.musician_song_cover);
            holder.title = (TextView) convertView.findViewById(R.id.musician_song_title);
            holder.title.setOnClickListener(itemClickListener);
            holder.artist = (TextView) convertView.findViewById(R.id.musician_song_artist);
            holder.artist.setOnClickListener(itemClickListener);
            holder.playToggle = (ToggleButton) convertView.findViewById(R.id.musician_song_toggle);
            holder.loadingView = convertView.findViewById(R.id.loading);
            holder.playArea = convertView.findViewById(R.id.musician_song_play_area);
            holder.playArea.setOnClickListener(itemClickListener);
            holder.moreButton = (ImageView) convertView.findViewById(R.id.musician_song_more);
            holder.moreButton.setOnClickListener(itemClickListener);
            holder.playCount = (TextView) convertView.findViewById(R.id.musician_song_play_count);
            convertView.setTag(holder);
        } else {
            holder = (SongViewHolder) convertView.getTag();
        }
        bindViewHolder(holder, (RecorderBean) items.get(position));
        return convertView;
    }


    /**
     * Requests a download token for the song id, with "0" as the second argument.
     * SongDownloadCallback then starts playback with the token over this adapter's items.
     */
    void playSong(RecorderBean bean, SongViewHolder holder) {
        SongDownloadCallback asyncHttpHandler = new SongDownloadCallback(this, bean, holder);
        MessageApi.fetchDownloadToken(bean.getId(), "0", asyncHttpHandler);
    }
}
