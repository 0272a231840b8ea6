/*
 * Lists local accompaniments from activity.musicItems and plays one on request. getView inflates a
 * row once per recycled view and caches its widgets in a NativeAccompanyViewHolder. bindView then
 * fills the row from the bean at that position and stores the bean on the holder. One shared
 * NativeAccompanyClickListener serves every row's item view and button, finding the row through
 * the holder stored as the view's tag.
 */
package com.solnelix.lor.record;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.solnelix.lor.R;
import com.solnelix.lor.bean.AccompanyBean;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.utils.AppUtils;

class NativeAccompanyAdapter extends BaseAdapter {

    final NativeAccompayActivity activity;
    /**
     * Built in the constructor before activity is assigned; the listener reads adapter.activity
     * only at click time, after the constructor has finished.
     */
    View.OnClickListener clickListener;

    NativeAccompanyAdapter(NativeAccompayActivity activity) {
        clickListener = new NativeAccompanyClickListener(this);
        this.activity = activity;
    }

    private void bindView(NativeAccompanyViewHolder holder, AccompanyBean item) {
        // A row is checked only when the current bean's getId() equals this item's id and the
        // player is playing.
        if (MusicPlayer.getCurrentBean() != null && MusicPlayer.getCurrentBean().getId().equals(item.getId())
                && MusicPlayer.isPlaying()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        // Empty or null names fall back to a placeholder title, so the row never keeps text from
        // the item it showed before recycling.
        if (!TextUtils.isEmpty(item.getAccompanyName())) {
            holder.titleView.setText(item.getAccompanyName());
        } else {
            holder.titleView.setText("未知");
        }
        if (!TextUtils.isEmpty(item.getAuthorNickName())) {
            // Duration is cast to int and formatted as a clock, then joined with the author's
            // nickname, or with "<unknown>" when that is empty.
            holder.subtitleView.setText(AppUtils.formatMillisAsClock((int) item
                    .getDuration()) + " - " + item.getAuthorNickName());
        } else {
            holder.subtitleView.setText(AppUtils.formatMillisAsClock((int) item
                    .getDuration()) + " - <unknown>");
        }
        // The listener and tag are set on each bind because itemView belongs to a recycled row;
        // the tag lets the click listener reach this holder.
        holder.itemView.setOnClickListener(clickListener);
        holder.itemView.setTag(holder);
        holder.setBean(item);
    }

    void playAccompany(String path, AccompanyBean item) {
        PlayBean playBean = new PlayBean();
        playBean.setId(item.getId());
        playBean.setPath(path);
        playBean.setAuthor(item.getAuthorNickName());
        playBean.setName(item.getAccompanyName());
        playBean.setType(10);

        // isLike maps to 1 or 0 on the play bean.
        if (item.isLike()) {
            playBean.setIsPraise(1);
        } else {
            playBean.setIsPraise(0);
        }
        // Hands the bean to MusicPlayer, which records it in history and starts it; bindView later
        // reads MusicPlayer's current bean to decide each row's checked state.
        MusicPlayer.addToHistoryAndPlay(playBean);
    }

    @Override
    public int getCount() {
        return activity.musicItems.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NativeAccompanyViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.view_native_song_item, null);
            holder = new NativeAccompanyViewHolder(activity);
            convertView.setTag(holder);
            holder.checkBox = (ToggleButton) convertView
                    .findViewById(R.id.checkbox);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.subtitleView = (TextView) convertView
                    .findViewById(R.id.subtitle);
            holder.deleteButton = (Button) convertView
                    .findViewById(R.id.delete);
            // The button's tag and listener are set only at inflation, since the holder attached
            // to a recycled view does not change.
            holder.deleteButton.setTag(holder);
            holder.deleteButton.setOnClickListener(clickListener);
            holder.itemView = convertView.findViewById(R.id.item);
        } else {
            holder = (NativeAccompanyViewHolder) convertView.getTag();
        }

        // musicItems must hold AccompanyBean values; the cast fails for anything else.
        bindView(holder, (AccompanyBean) activity.musicItems.get(position));
        return convertView;
    }
}
