/*
 * Holds the views of one battle row, named by left, center, right and bottom parts, together with
 * the BattleBean currently bound to the row.
 */
package com.solnelix.lor.battle;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.facebook.drawee.view.SimpleDraweeView;

class BattleViewHolder {
    /**
     * Owning adapter, set once at construction.
     */
    final BattleListAdapter adapter;
    View rightContainer;
    SimpleDraweeView rightAvatar;
    TextView rightTitle;
    ImageView rightIcon;
    ImageView rightBadge;
    TextView centerTitle;
    TextView centerSubtitle;
    ImageView centerIcon;
    SimpleDraweeView centerAvatar;
    ImageView centerBadge;
    View centerContainer;
    View leftContainer;
    SimpleDraweeView leftAvatar;
    TextView leftTitle;
    ImageView leftIcon;
    ImageView leftBadge;
    TextView leftSubtitle;
    ProgressBar leftProgress;
    ToggleButton leftVoteToggle;
    TextView leftScore;
    TextView rightScore;
    ProgressBar rightProgress;
    ToggleButton rightVoteToggle;
    TextView rightSubtitle;
    View rightPanel;
    SeekBar progressSeekBar;

    View leftDivider;
    View rightDivider;
    View centerDivider;
    View bottomDivider;

    /**
     * BattleLikeCallback reads this field when its response arrives, not when the vote was sent,
     * so it updates whatever battle the holder is bound to at that moment.
     */
    BattleBean battleItem;

    SimpleDraweeView bottomAvatar;

    BattleViewHolder(BattleListAdapter adapter) {
        this.adapter = adapter;
    }
}
