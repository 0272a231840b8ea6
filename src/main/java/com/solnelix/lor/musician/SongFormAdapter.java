/*
 * Binds each FeedBean in the album grid. It loads the cover, sets the description text and
 * attaches the play and open-detail click listeners. Those listeners use this adapter's context8
 * to start activities and load animations.
 */
package com.solnelix.lor.musician;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import com.solnelix.lor.R;
import com.solnelix.lor.bean.FeedBean;
import com.solnelix.lor.utils.ItemListAdapter;
import com.solnelix.lor.utils.ViewHolder;

public class SongFormAdapter extends ItemListAdapter {

    Context context8;

    public SongFormAdapter(Context context, List datas, int itemLayoutResId) {
        super(context, datas, itemLayoutResId);
        this.context8 = context;
    }

    @Override
    public void bindViewHolder(ViewHolder holder, Object obj) {
        bindItem(holder, (FeedBean) obj);
    }

    public void bindItem(final ViewHolder holder, final FeedBean song) {

        final ImageView playAnim = (ImageView) holder.findView(R.id.image_playing_anim);
        // The playing image is hidden on each bind; only PlayClickListener shows it, for the
        // length of its animation.
        playAnim.setVisibility(View.GONE);
        // The image URL comes from getDesc() with image-processing parameters for a 400 by 400
        // size added; the text at the end comes from getPicUrl().
        holder.setImageUri(R.id.iv_icon, song.getDesc() + "?imageView2/2/w/400/h/400");
        ((ImageView) holder.findView(R.id.iv_play)).setOnClickListener(new PlayClickListener(this, song, playAnim));
        holder.findView(R.id.fl_album).setOnClickListener(new OpenDetailClickListener(this, song));
        holder.setText2(R.id.tv_desc, song.getPicUrl());
    }
}
