/*
 * RecyclerView adapter that shows each HotSingerBean in a list as a small avatar. Creation
 * inflates item_battle_cover into a BattleImageViewHolder. Binding loads the avatar url with a
 * fixed 50 by 50 resize query appended and attaches the one shared click listener when it is set.
 */
package com.solnelix.lor.battle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.solnelix.lor.R;
import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.utils.ImageViewUtil;

import java.util.ArrayList;

public class BattleImageAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference, so later changes to the caller's list show only after a notify call.
     */
    private ArrayList items;
    private Context context;
    private View.OnClickListener clickListener;

    public BattleImageAdapter(Context context, ArrayList items, View.OnClickListener listener) {
        this.context = context;
        this.items = items;
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns BattleImageViewHolder.
        bindCoverImage((BattleImageViewHolder) holder, position);
    }

    /**
     * Every element must be a HotSingerBean or the cast throws; the same listener goes on each
     * cover, with no position attached.
     */
    public void bindCoverImage(final BattleImageViewHolder holder, int position) {
        ImageViewUtil.loadImage(holder.cover, ((HotSingerBean) items.get(position))
                .getAvatarUrl() + "?imageView2/2/w/50/h/50");
        if (clickListener != null)
            holder.cover.setOnClickListener(clickListener);
    }

    public BattleImageViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_battle_cover, null);
        return new BattleImageViewHolder(view);
    }

}
