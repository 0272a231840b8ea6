/*
 * Shows the player's playlist in a popup at the bottom of the screen, with a play-mode toggle.
 * show() inflates the layout and binds the views, so the adapter, and therefore refreshList, exist
 * only after show() has run. Rows with the item_playlist id are expected to reach onClick carrying
 * a PlaylistViewHolder tag that supplies the bean to play. Tapping the mode row cycles the
 * player's mode through three values.
 */
package com.solnelix.lor.play;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solnelix.lor.R;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.LogUtil;

import java.util.ArrayList;

public class PlaylistPopup extends PopupWindow implements View.OnClickListener {

    Activity activity;
    ArrayList<PlayBean> songs;
    private PlaylistAdapter adapter;
    private ListView playlistView;
    private TextView titleView;
    private View modeButton;
    private TextView modeText;
    private ImageView modeIcon;
    private int playMode;

    public PlaylistPopup(final Activity activity) {
        super(activity);
        this.activity = activity;
    }

    private void bindViews(View view) {
        view.findViewById(R.id.playlist_popup_close).setOnClickListener(this);
        playlistView = (ListView) view.findViewById(R.id.playlist_content_listview);
        titleView = (TextView) view.findViewById(R.id.playlist_popup_title);
        // songs holds whatever list MusicPlayer returns. The count in the title is taken once, at
        // bind time, and is not updated by refreshList.
        songs = MusicPlayer.getPlaylist();
        for (final PlayBean pb : songs) {
            LogUtil.logError("PlayListPopup", pb.getRating() + " : playbean");
        }
        titleView.setText("播放列表（" + songs.size() + "首）");
        modeIcon = (ImageView) view.findViewById(R.id.playlist_mode_icon);
        modeText = (TextView) view.findViewById(R.id.playlist_mode_text);
        modeButton = view.findViewById(R.id.playlist_mode_layout);
        modeButton.setOnClickListener(this);
        // playMode is seeded from the player, so the first tap advances from the mode currently in
        // use.
        playMode = MusicPlayer.getPlayMode();
        updateModeDisplay();
        adapter = new PlaylistAdapter(this);
        playlistView.setAdapter(adapter);
    }

    /**
     * Reads the mode from MusicPlayer rather than from the local field. A value outside 0 to 2
     * leaves the icon and label as they were.
     */
    void updateModeDisplay() {
        if (MusicPlayer.getPlayMode() == 0) {
            modeIcon.setImageResource(R.drawable.playlist_icon_circle_on);
            modeText.setText("顺序播放");
        } else if (MusicPlayer.getPlayMode() == 1) {
            modeIcon.setImageResource(R.drawable.playlist_icon_random_on);
            modeText.setText("随机播放");
        } else if (MusicPlayer.getPlayMode() == 2) {
            modeIcon.setImageResource(R.drawable.playlist_icon_repeat);
            modeText.setText("单曲循环");
        }

    }

    public void show() {
        View contentView = LayoutInflater.from(activity).inflate(
                R.layout.playlist_popup, null);
        setFocusable(true);
        setOutsideTouchable(true);
        // ARGB colour: an alpha of 0xBB (187 of 255) over dark grey gives a translucent backdrop.
        ColorDrawable cd = new ColorDrawable(0xBB181818);
        setBackgroundDrawable(cd);
        setContentView(contentView);
        bindViews(contentView);

        // The height is a fixed 400dp converted to pixels, and the width spans the full display.
        setHeight(AppUtils.dipToPx(activity, 400));

        setWidth(activity.getWindowManager().getDefaultDisplay().getWidth());

        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0,
                0);
    }

    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.item_playlist:
                LogUtil.logWarn("PlayListPopup", " item_playlist onClick");
                // The row's tag must be the PlaylistViewHolder that holds the bean to play.
                PlaylistViewHolder holder = (PlaylistViewHolder) v.getTag();
                MusicPlayer.playWithMobileWarning(holder.bean, new NoOpPlayCallback(this), activity);
                break;
            case R.id.playlist_popup_close:
                dismiss();
                break;
            case R.id.playlist_mode_layout:
                // Cycles 0 to 1 to 2 and back again: from 2 the increment gives 3, and 3 % 3
                // resets it to 0.
                playMode++;
                playMode = playMode % 3;
                MusicPlayer.setPlayMode(playMode);
                updateModeDisplay();
                break;
            default:
                break;
        }

    }

}
