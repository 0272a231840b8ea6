/*
 * Holds the battle_cover image view looked up once when the row is created, so each bind reuses it
 * without another lookup.
 */
package com.solnelix.lor.battle;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.R;

public class BattleImageViewHolder extends RecyclerView.ViewHolder {

    public SimpleDraweeView cover;

    public BattleImageViewHolder(View root) {
        super(root);
        cover = (SimpleDraweeView) root.findViewById(R.id.battle_cover);
    }

}
