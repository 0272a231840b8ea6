/*
 * Backs a ListView of ranked or offline songs. Each RecorderBean becomes a row with a medal or
 * rank number, cover, title, author, heat and a play state read from MusicPlayer. Clicks and long
 * presses go to shared listener objects, which call back into downloadSong, playSong and
 * deleteSong. The deletable flag switches to offline mode: rows get long-press delete, play uses
 * the local file path, and a delete can reveal the empty view. type is set through setType and
 * stays 0 until then; it picks the click targets and the event names.
 */
package com.solnelix.lor.rank;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.bean.TrackBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.dao.UserDao;
import com.solnelix.lor.musician.OfflineWorkScanner;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.utils.ImageViewUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;

public class RankListAdapter extends BaseAdapter{
    Context context;

    /**
     * 数据
     */
    ArrayList songs;


    /**
     * 是否删除
     */
    boolean deletable;

    /**
     * 类型
     */
    int type;

    /**
     * When false, rows hide the rank number text.
     */
    private boolean showRank;

    /**
     * May be null; it is only ever made visible, by deleteSong when the list ends up empty.
     */
    private View emptyView;


    public RankListAdapter(Context context,
                           ArrayList songs,
                           boolean showRank,
                           boolean deletable,
                           View emptyView) {
        this.context = context;
        this.songs = songs;
        this.showRank = showRank;
        this.deletable = deletable;
        this.emptyView = emptyView;
    }



    /**
     * One listener instance is shared by every row; it tells rows apart through the view's tag.
     */
    View.OnClickListener itemClickListener = new RankItemClickListener(this);

    private View.OnLongClickListener longClickListener = new RankItemLongClickListener(this);

    /**
     * Removes the work's stored record and its file, then clears songs and hands the list to
     * OfflineWorkScanner.countOfflineWorks. It then posts TrackBean type 6 on EventBus and
     * redraws.
     */
    void deleteSong(RecorderBean bean) {
        UserDao.deleteNativeWork(context, bean);
        File file = new File(bean.getOfflinePath());
        // The file is deleted only if it exists, so a record whose file is already gone still gets
        // removed.
        if (file != null && file.exists()) {
            file.delete();
        }
        songs.clear();
        OfflineWorkScanner.countOfflineWorks(context, songs);
        EventBus.getDefault().post(new TrackBean(6, null ,0,null));
        notifyDataSetChanged();
        // The empty view is only shown, never hidden, and only in deletable mode.
        if (deletable) {
            if (emptyView != null) {
                if (songs.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    /**
     * The reply goes to HotMusicDownloadCallback, which either plays the song within this list or
     * resets the given row.
     */
    void downloadSong(RecorderBean bean,RankViewHolder holder) {
        com.loopj.android.http.JsonHttpResponseHandler httpResponseHandler = new HotMusicDownloadCallback(this, bean, holder);
        ApiRequests.getDownloadToken(bean.getId(), 0, httpResponseHandler);
    }

    private void bindView(RankViewHolder holder, RecorderBean item) {
        if(showRank) {
            // The rank is found with songs.indexOf(item), so indexes 0 to 2 get a medal image and
            // later indexes get a white number instead.
            if(songs.indexOf(item)<3) {//1-3名显示奖牌
                holder.rankMedal.setVisibility(View.VISIBLE);
                holder.rankNumber.setVisibility(View.GONE);
                if(songs.indexOf(item) == 0) {
                    holder.rankMedal.setImageResource(2130837632);
                }
                if(songs.indexOf(item) == 1) {
                    holder.rankMedal.setImageResource(R.drawable.second);
                }
                if(songs.indexOf(item) == 2) {
                    holder.rankMedal.setImageResource(R.drawable.three);
                }
            } else {
                holder.rankMedal.setVisibility(View.GONE);
                holder.rankNumber.setVisibility(View.VISIBLE);
                holder.rankNumber.setTextColor(Color.WHITE);
                // The expression is evaluated left to right: index 5 plus 1 gives 6, and appending
                // "" turns it into the text "6".
                holder.rankNumber.setText(songs.indexOf(item) + 1 + "");
            }
        }
        else
        {
            holder.rankNumber.setVisibility(View.GONE);
        }

        // The cover and avatar URLs get the same resize query appended before loading.
        ImageViewUtil.loadImage(holder.cover, item.getMusicPic() + "?imageView2/2/w/200/h/200");
        // Only the row whose id matches the player's current bean shows player state: status 4
        // shows the loading view, and otherwise the toggle follows isPlaying. Every other row is
        // reset, which also clears state left over in a recycled view.
        if (MusicPlayer.getCurrentBean() != null && MusicPlayer.getCurrentBean().getId().equals(item.getId())) {
            if (MusicPlayer.getCurrentBean().getStatus() == 4) {
                holder.loadingView.setVisibility(View.VISIBLE);
                holder.playToggle.setVisibility(View.GONE);
            } else {
                if (MusicPlayer.isPlaying()) {
                    holder.loadingView.setVisibility(View.GONE);
                    holder.playToggle.setVisibility(View.VISIBLE);
                    holder.playToggle.setChecked(true);
                } else {
                    holder.loadingView.setVisibility(View.GONE);
                    holder.playToggle.setVisibility(View.VISIBLE);
                    holder.playToggle.setChecked(false);
                }
            }
        } else {
            holder.loadingView.setVisibility(View.GONE);
            holder.playToggle.setVisibility(View.VISIBLE);
            holder.playToggle.setChecked(false);
        }
        holder.title.setText(item.getMusicName());
        holder.artist.setText(item.getAuthorNickName());
        // The play button, avatar and row body all carry the holder as their tag, because
        // RankItemClickListener reads the song from it.
        holder.playButton.setOnClickListener(itemClickListener);
        holder.playButton.setTag(holder);
        holder.heatText.setText("热度" + item.getRankScore());
        holder.avatar.setTag(holder);
        holder.avatar.setOnClickListener(itemClickListener);
        ImageViewUtil.loadImage(holder.avatar, item.getAuthorPic() + "?imageView2/2/w/200/h/200");
        holder.itemView.setTag(holder);
        holder.itemView.setOnClickListener(itemClickListener);
        // The song is set last and replaces whatever a recycled holder had, so later clicks act on
        // this position's item.
        holder.setSong(item);
    }

    /**
     * Builds a PlayBean from the song's local offline path with type 1, plays it, and then sets
     * the whole list as the playlist. A song at index 3 gives setPlaylist(songs, 3).
     */
    final void playSong(RecorderBean song) {
        PlayBean bean = new PlayBean();
        bean.setId(song.getId());
        bean.setName(song.getMusicName());
        bean.setPic(song.getMusicPic());
        bean.setAuthor(song.getAuthorNickName());
        bean.setPath(song.getOfflinePath());
        bean.setIsPraise(song.getIsLike());
        bean.setType(1);
        bean.setBgMusicId(song.getBgId());
        bean.setLyric(song.getLyric());
        MusicPlayer.addToHistoryAndPlay(bean);
        // Every song in the list gets saveType 2 and ranking 1 before the list becomes the
        // playlist.
        for (int i = 0; i < songs.size(); i++) {
            ((RecorderBean) songs.get(i)).setSaveType(2);
            ((RecorderBean) songs.get(i)).setRanking(1);
        }
        MusicPlayer.setPlaylist(songs, songs.indexOf(song));
    }

    public void setType(int type) {
        this.type = type;
    }
    @Override
    public int getCount() {
        return songs.size();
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
     * Views are found once, when a row is first inflated, and kept in the holder; recycled rows
     * reuse it through the tag. bindView runs on every call.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RankViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_threerank, null);
            holder = new RankViewHolder(this);
            holder.rankNumber = (TextView) convertView.findViewById(R.id.list_item_rank_cover_number);
            holder.cover = (SimpleDraweeView) convertView.findViewById(R.id.list_item_rank_cover);
            holder.playToggle = (ToggleButton) convertView.findViewById(R.id.list_item_rank_player_flag);
            holder.title = (TextView) convertView.findViewById(R.id.list_item_rank_title);
            holder.artist = (TextView) convertView.findViewById(R.id.list_item_rank_name);
            holder.playButton = convertView.findViewById(R.id.list_item_rank_demo_play);
            holder.itemView = convertView.findViewById(R.id.list_item_rank_click);
            holder.heatText = (TextView) convertView.findViewById(R.id.heat_text);
            holder.rankMedal = (ImageView) convertView.findViewById(R.id.list_item_rank_medal);
            // The long-press delete listener is attached only when the row is created, and only in
            // deletable mode.
            if (deletable) {
                holder.itemView.setOnLongClickListener(longClickListener);
            }
            holder.avatar = (SimpleDraweeView) convertView.findViewById(R.id.rank_list_item_portrait);
            holder.loadingView =  convertView.findViewById(R.id.list_item_rank_loading);
            convertView.setTag(holder);
        } else {
            holder = (RankViewHolder) convertView.getTag();
        }
        bindView(holder, (RecorderBean) songs.get(position));
        return convertView;
    }
}
