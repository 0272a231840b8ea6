/*
 * Binds each RecorderBean in the song list with its title, author and a 200 by 200 thumbnail, and
 * highlights the selected row. selectedPosition is the shared state: SongItemClickListener2 writes
 * it and calls notifyDataSetChanged, and each bind compares it with the row's position to set the
 * play marker and title color. Row taps go to SongItemClickListener2 and the more icon to
 * ItemMoreClickListener.
 */
package com.solnelix.lor.musician;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import com.solnelix.lor.R;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.utils.ItemListAdapter;
import com.solnelix.lor.utils.ViewHolder;

public class SongListAdapter extends ItemListAdapter {

    /**
     * -1 starts the list with no row highlighted.
     */
    int selectedPosition = -1;

    Context context9;

    public SongListAdapter(Context context, List datas, int itemLayoutResId) {
        super(context, datas, itemLayoutResId);
        this.context9 = context;
    }

    @Override
    public void bindViewHolder(ViewHolder holder, Object obj) {
        bindItem(holder, (RecorderBean) obj);
    }

    /**
     * Changes which row is highlighted; the adapter must still be notified before rows redraw.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void bindItem(final ViewHolder holder, final RecorderBean song) {

        holder.setText2(R.id.tv_title, song.getMusicName());
        holder.setText2(R.id.tv_author, song.getAuthorNickName());
        holder.setImageUri(R.id.iv_icon, song.getMusicPic()
                + "?imageView2/2/w/200/h/200");
        // Both branches set visibility and color explicitly, so a reused row never keeps the look
        // of the row it showed before.
        if (selectedPosition != holder.getPosition()) {
            holder.findView(R.id.fl_play).setVisibility(View.GONE);
            ((TextView) holder.findView(R.id.tv_title))
                    .setTextColor(context9
                            .getResources().getColor(R.color.progress_error_button_text));
        } else {
            holder.findView(R.id.fl_play).setVisibility(View.VISIBLE);
            ((TextView) holder.findView(R.id.tv_title))
                    .setTextColor(context9
                            .getResources().getColor(R.color.tag_link));
        }
        final ImageView iv_icon = (ImageView) holder
                .findView(R.id.iv_more);
        holder.findView(R.id.fl_icon).setOnClickListener(
                new SongItemClickListener2(this, holder, song));
        iv_icon.setOnClickListener(new ItemMoreClickListener(this, song));

        if (song.getListenTimes() > 0) {
            holder.findView(R.id.tv_reply).setVisibility(View.GONE);
            holder.setText2(R.id.tv_reply, "播放：" + song.getListenTimes());
        } else {
            holder.findView(R.id.tv_reply).setVisibility(View.GONE);
        }
    }
}
