/*
 * Binds each RecorderBean song into a list row, showing its 1-based number, name and artist. The
 * row at selectedPosition is highlighted with a visible gif view and a blue title. Each bind
 * attaches fresh click listeners: the rank area plays the song through SongPlayClickListener,
 * which also moves the highlight, and the more icon opens the song's action popup.
 */
package com.solnelix.lor.musician;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnelix.lor.R;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.utils.ItemListAdapter;
import com.solnelix.lor.utils.ViewHolder;

import java.util.List;

public class MusicianListAdapter extends ItemListAdapter {

    Context context6;
    /**
     * -1 means no row is highlighted; SongPlayClickListener writes this field directly before
     * asking for a redraw.
     */
    int selectedPosition = -1;

    public MusicianListAdapter(Context context, List itemList, int layoutId) {
        super(context, itemList, layoutId);
        context6 = context;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void bindItem(ViewHolder holder, final RecorderBean recorderBean) {
        // Row numbers are the holder position plus one, so position 0 shows "1".
        holder.setText2(R.id.number_view, (holder.getPosition() + 1) + "");
        holder.setText2(R.id.song_name_view, recorderBean.getMusicName());
        holder.setText2(R.id.artist_view, recorderBean.getMusicArtist());
        // Both branches set visibility and colour, so a recycled row never keeps the highlight of
        // the row it showed before.
        if (selectedPosition != holder.getPosition()) {
            holder.findView(R.id.gif_view).setVisibility(View.GONE);
            ((TextView) holder.findView(R.id.song_name_view))
                    .setTextColor(context6.getResources().getColor(R.color.lor_text_black_color));
        } else {
            holder.findView(R.id.gif_view).setVisibility(View.VISIBLE);
            ((TextView) holder.findView(R.id.song_name_view))
                    .setTextColor(context6.getResources().getColor(R.color.lor_blue));
        }

        ImageView moreIcon = (ImageView) holder.findView(R.id.more_action_view);

        holder.findView(R.id.rank_text).setOnClickListener(new SongPlayClickListener(this, holder, recorderBean));
        moreIcon.setOnClickListener(new MusicianMenuClickListener(this, recorderBean));

        if (recorderBean.getListenTimes() > 0) {
            holder.findView(R.id.play_count_view).setVisibility(View.GONE);
            holder.setText2(R.id.play_count_view, "播放：" + recorderBean.getListenTimes());
        } else {
            holder.findView(R.id.play_count_view).setVisibility(View.GONE);
        }
    }

    @Override
    public void bindViewHolder(ViewHolder holder, Object itemData) {
        bindItem(holder, (RecorderBean) itemData);
    }
}
