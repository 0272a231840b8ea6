/*
 * Caches the child views of one online battle row together with the BattleBean currently bound to
 * it. BattleListAdapter2 fills it and stores it as the row's tag, where the click and long-click
 * listeners read it.
 */
package com.solnelix.lor.battle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.widget.ProgressButton;

class BattleViewHolder2 {
    final OnlineBattleFragment fragment;
    SimpleDraweeView avatarView;
    TextView titleView;
    TextView timeView;
    TextView opponentNameView;
    ProgressButton actionButton;
    BattleBean battle;
    View itemContainer;
    ImageView statusIcon ;
    TextView statusText;

    BattleViewHolder2(OnlineBattleFragment fragment) {
        this.fragment = fragment;
    }
}
