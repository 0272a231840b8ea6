package com.solnelix.lor.mainpager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.widget.PraiseButton;

/**
 * Caches the child views of one feed row. position is rewritten on every bind and read by the
 * shared click listener.
 */
class ItemHolder {
    TextView timeText, publishText, descText, songNameText, praiseCount, authorText,
            commentCount, shareCount, tagsText;
    PraiseButton praiseButton;
    View playerView, authorRow, playRow, playArea, moreView, divider, extraInfoRow;
    ImageView iconView, extraIcon, badgeImage, typeIcon;
    SimpleDraweeView avatarImage, coverImage;
    ToggleButton playToggle;
    int position;

    final FeedAdapter adapter;

    ItemHolder(FeedAdapter adapter) {
        this.adapter = adapter;
    }
}
