/*
 * View references for one battle card, filled once by NativeBattleAdapter.getView, plus item,
 * which bindView replaces on every bind so listeners reading the holder see the current row.
 */
package com.solnelix.lor.battle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.widget.ProgressButton;

class NativeBattleViewHolder {

    final NativeBattleFragment fragment;
    SimpleDraweeView cover;
    TextView nameView;
    TextView timeView;
    TextView subjectView;
    ImageView statusIcon;
    ProgressButton progress;
    BattleWorkInfo item;
    View actionArea;
    ToggleButton likeToggle;

    NativeBattleViewHolder(NativeBattleFragment fragment) {
        this.fragment = fragment;
    }

}
