/*
 * Backs a list of song rows, either online rankings or locally stored offline works. getView
 * inflates or reuses a row, and bindView fills its holder and attaches one shared click listener
 * to the row, play area and avatar. In offline mode, rows also get the long-press delete listener.
 * Clicks route through that listener to requestPlayUrl, which fetches a download token and leaves
 * playback to PlayUrlCallback, or to playSong, which plays an offline file straight away. The
 * songs list is shared with the player as its playlist, and deleteSong rebuilds it in place.
 */
package com.solnelix.lor.rank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

public class HotMusicAdapter extends BaseAdapter {

    /**
     * True when rows list stored offline works; it enables long-press deletion, the empty view and
     * direct local playback.
     */
    boolean offline;
    /**
     * One listener instance serves every row; it tells views apart by id and finds the song
     * through the view's tag.
     */
    View.OnClickListener itemClickListener = new MusicClickListener(this);
    private View.OnLongClickListener longClickListener = new DeleteLongClickListener(this);
    Context context;
    /**
     * Raw list of RecorderBean. The same instance is handed to the player as its playlist and is
     * cleared and refilled by deleteSong, so anyone holding it sees those changes.
     */
    ArrayList songs;
    private boolean showRank;
    /**
     * Screen the list is shown on, read by the click listener to pick analytics events; it stays 0
     * until setSource is called.
     */
    int source;
    /**
     * Made visible only by deleteSong, when an offline list becomes empty; nothing here hides it
     * again.
     */
    private View emptyView;

    public HotMusicAdapter(Context context, ArrayList songs, boolean numbered,
                           boolean offline, View emptyView) {
        this.context = context;
        this.songs = songs;
        this.showRank = numbered;
        this.offline = offline;
        this.emptyView = emptyView;
    }

    /**
     * Drops the work's local record and file, then clears songs and hands the emptied list to the
     * offline scanner instead of removing a single entry. The bus event and the list refresh
     * happen before the empty check, and the work leaves the player's playlist last.
     */
    void deleteSong(RecorderBean bean) {
        UserDao.deleteNativeWork(context, bean);
        File file = new File(bean.getOfflinePath());
        if (file != null && file.exists()) {
            file.delete();
        }
        songs.clear();
        OfflineWorkScanner.countOfflineWorks(this.context, songs);
        EventBus.getDefault().post(new TrackBean(6, null, 0, null));
        notifyDataSetChanged();
        if (offline && emptyView != null
                && songs.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }
        MusicPlayer.removeFromPlaylist(bean.getId());
    }

    /**
     * Only asks for a download token; playback starts in PlayUrlCallback on a 200 reply, and
     * failures restore the row's play toggle.
     */
    void requestPlayUrl(final RecorderBean bean, final MusicViewHolder holder) {
        PlayUrlCallback handler = new PlayUrlCallback(this, bean, holder);
        ApiRequests.getDownloadToken(bean.getId(), 0, handler);
    }

    private void bindView(MusicViewHolder holder, final RecorderBean song) {
        // Rank is the 1-based position from indexOf, so the song at index 0 shows "1". The first
        // three are drawn red and the rest white. indexOf returns the first equal entry, so equal
        // songs show the same number.
        if (showRank) {
            if (songs.indexOf(song) < 3) {
                holder.rankText.setTextColor(0xFFfd5151);
                holder.rankText.setText(songs.indexOf(song) + 1 + "");
            } else {
                holder.rankText.setTextColor(0xFFffffff);
                holder.rankText.setText(songs.indexOf(song) + 1 + "");
            }
        } else {
            holder.rankText.setVisibility(View.GONE);
        }

        ImageViewUtil.loadImage(holder.coverImage, song.getMusicPic() + "?imageView2/2/w/400/h/400");

        // The current bean's id is compared with the song id; a match marks this row as the
        // current track.
        if (MusicPlayer.getCurrentBean() != null && MusicPlayer.getCurrentBean().getId()
                .equals(song.getId())) {
            // status 4: the current track is still loading
            if (MusicPlayer.getCurrentBean().getStatus() == 4) {
                holder.playingIcon.setVisibility(View.VISIBLE);
                holder.playToggle.setVisibility(View.GONE);
            } else if (MusicPlayer.isPlaying()) {
                // The current track shows a checked toggle while playing and an unchecked one when
                // paused.
                holder.playingIcon.setVisibility(View.GONE);
                holder.playToggle.setVisibility(View.VISIBLE);
                holder.playToggle.setChecked(true);
            } else {
                holder.playingIcon.setVisibility(View.GONE);
                holder.playToggle.setVisibility(View.VISIBLE);
                holder.playToggle.setChecked(false);
            }
        } else {
            // Rows that are not the current track are reset to an unchecked toggle, because
            // holders are reused across positions.
            holder.playingIcon.setVisibility(View.GONE);
            holder.playToggle.setVisibility(View.VISIBLE);
            holder.playToggle.setChecked(false);
        }

        holder.titleText.setText(song.getMusicName());
        // A value of 1, which playSong passes to the player as the radio flag, shows the author
        // nickname field as an issue number and hides the avatar.
        if (song.getIsWhat() == 1) {
            holder.issueText.setText("第" + song.getAuthorNickName() + "期");
            holder.avatarImage.setVisibility(View.GONE);
        } else {
            holder.issueText.setText(song.getAuthorNickName());
            holder.avatarImage.setVisibility(View.VISIBLE);
        }
        holder.playArea.setOnClickListener(itemClickListener);
        // Each tagged view lets the shared listener recover the holder, and through it the song,
        // from whichever view was clicked.
        holder.playArea.setTag(holder);

        holder.avatarImage.setTag(holder);
        holder.avatarImage.setOnClickListener(itemClickListener);
        ImageViewUtil.loadImage(holder.avatarImage, song.getAuthorPic() + "?imageView2/2/w/200/h/200");

        holder.rootView.setTag(holder);
        holder.rootView.setOnClickListener(itemClickListener);
        // The song is stored last, so a click reads the song from the most recent bind of this
        // holder.
        holder.setSong(song);
    }

    /**
     * Plays a stored work from its offline path with no download token, with type fixed at 1.
     * Every entry in songs is then stamped with save type 2 and ranking 1 before the list becomes
     * the playlist, starting at the index of bean.
     */
    final void playSong(final RecorderBean bean) {
        PlayBean playBean = new PlayBean();
        playBean.setId(bean.getId());
        playBean.setName(bean.getMusicName());
        playBean.setPic(bean.getMusicPic());
        playBean.setAuthor(bean.getAuthorNickName());
        playBean.setPath(bean.getOfflinePath());
        playBean.setIsPraise(bean.getIsLike());
        playBean.setType(1);
        playBean.setBgMusicId(bean.getBgId());
        playBean.setLyric(bean.getLyric());
        playBean.setIsRadio(bean.getIsWhat());
        playBean.setAlbumId(bean.getAlbumId());
        MusicPlayer.addToHistoryAndPlay(playBean);
        for (int i = 0; i < songs.size(); i++) {
            ((RecorderBean) songs.get(i)).setSaveType(2);
            ((RecorderBean) songs.get(i)).setRanking(1);
        }
        MusicPlayer.setPlaylist(songs, songs.indexOf(bean));
    }

    @Override
    public int getCount() {
        // Rows are bound by position from songs alone; getItem and getItemId return null and 0 for
        // every position.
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MusicViewHolder holder = null;
        // A new row has its views looked up once and cached in the holder. A recycled row reuses
        // the tagged holder, so bindView must reset every state it touches.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_music_new, null);
            holder = new MusicViewHolder(this);
            holder.rankText = (TextView) convertView.findViewById(R.id.music_rank);
            holder.coverImage = (SimpleDraweeView) convertView.findViewById(R.id.music_cover);
            holder.playToggle = (ToggleButton) convertView.findViewById(R.id.play_toggle);
            holder.titleText = (TextView) convertView.findViewById(R.id.music_title);
            holder.issueText = (TextView) convertView.findViewById(R.id.issue_text);
            holder.playArea = convertView.findViewById(R.id.music_play_area);
            holder.rootView = convertView.findViewById(R.id.item);
            // The delete listener is attached only when a row is created, so the offline flag at
            // that time decides it.
            if (offline) {
                holder.rootView.setOnLongClickListener(longClickListener);
            }
            holder.avatarImage = (SimpleDraweeView) convertView.findViewById(R.id.music_radio_avatar);
            holder.playingIcon = convertView.findViewById(R.id.music_playing_icon);
            convertView.setTag(holder);
        } else {
            holder = (MusicViewHolder) convertView.getTag();
        }
        // songs must hold RecorderBean entries only, or this cast throws ClassCastException.
        bindView(holder, (RecorderBean) songs.get(position));
        return convertView;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
