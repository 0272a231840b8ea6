/*
 * Holds the views of one work row and the work currently bound to it. UserWorksAdapter.getView
 * fills the view fields once per inflated row and stores the holder as the tag of the row and of
 * its clickable children, so listeners can recover both the views and the work from the tapped
 * view.
 */
package com.solnelix.lor.user;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.widget.PraiseButton;

class UserWorkViewHolder {
    public SimpleDraweeView cover;
    public TextView titleText;
    public TextView playCountText;
    public ToggleButton playToggle;
    public View playArea;
    public View commentArea;
    public View praiseArea;
    public PraiseButton praiseButton;
    public TextView commentCountText;
    public TextView shareCountText;
    public TextView praiseCountText;
    public View shareArea;
    View divider;
    TextView heatText;
    TextView hiddenLabelOne;
    TextView hiddenLabelTwo;
    TextView deleteButton;
    View moreArea;

    View loadingView;

    /**
     * Replaced on every bindView, so with recycled rows it names the work now shown, not the one
     * first bound.
     */
    private RecorderBean song;

    TextView lockedLabel;
    View unlockedLabel;

    public RecorderBean getSong() {
        return song;
    }

    public void setSong(RecorderBean song) {
        this.song = song;
    }

    /**
     * The owning adapter, fixed when the row is first inflated.
     */
    final UserWorksAdapter adapter;

    UserWorkViewHolder(UserWorksAdapter adapter) {
        this.adapter = adapter;
    }
}
