/*
 * Feeds a ListView with locally stored recorded works. getView inflates a row or reuses a recycled
 * one, caches its child views in a WorkViewHolder, then bindView fills them from the RecorderBean
 * at that position. One click listener and one long-click listener per adapter serve every row,
 * and they find the row's work through the holder set as the view's tag. deleteWork removes a work
 * from storage and disk, then posts a TrackBean on the EventBus so subscribers reload. The works
 * list is the caller's own instance, not a copy, so the caller refills it and calls
 * notifyDataSetChanged.
 */
package com.solnelix.lor.user;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.facebook.drawee.view.SimpleDraweeView;

import com.solnelix.lor.R;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.bean.TrackBean;
import com.solnelix.lor.dao.UserDao;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.ImageViewUtil;
import com.solnelix.lor.utils.LogUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;

public class NativeWorkAdapter extends BaseAdapter {
    Context context;
    ArrayList works;

    public NativeWorkAdapter(Context context, ArrayList works) {
        this.context = context;
        this.works = works;
    }

    /**
     * Does not touch the works list; the row disappears only when a subscriber such as
     * PrivateWorkFragment reloads the list after the posted TrackBean, which carries 0 as its
     * first constructor argument.
     */
    final void deleteWork(RecorderBean bean){
        UserDao.deleteNativeWork(context, bean);
        // A null song path skips file removal, but the stored entry is still deleted.
        if (bean.getSongPath() != null)
            new File(bean.getSongPath()).delete();
        TrackBean t = new TrackBean(0, null, 0, null);
        EventBus.getDefault().post(t);
    }
    private void bindView(WorkViewHolder holder, final RecorderBean bean, int position) {

        final String source = "file://" + bean.getMusicPic();
        ImageViewUtil.loadImage(holder.cover, source);
        LogUtil.logWarn("NativeWorkAdapter", "bean.getMusicPic() : " + bean.getMusicPic());

        if (!TextUtils.isEmpty(bean.getCreateTime())) {
            // createTime is a millisecond string; duration is treated as seconds, cast to int
            // first and then times 1000, e.g. 95.7 becomes 95000 ms.
            holder.subtitle.setText(AppUtils.timeLabelFromMillis(Long.parseLong(bean.getCreateTime()))
                    + "  时长：" + AppUtils.formatMillisAsClockShort((int) bean.getDuration() * 1000));
        }
        holder.title.setText(bean.getMusicName());
        holder.title.setTag(holder);
        holder.playButton.setOnClickListener(itemClickListener);
        // Checked only when the player's current bean has this work's id and is playing, so a
        // recycled row never keeps another work's checked state.
        if (MusicPlayer.getCurrentBean() != null && MusicPlayer.getCurrentBean().getId().equals(bean.getId()) && MusicPlayer.isPlaying()) {
            holder.playToggle.setChecked(true);
        } else {
            holder.playToggle.setChecked(false);
        }

        // upload states 0, 4 and 3 show no progress bar
        if (bean.getUploadState() == 0
                || bean.getUploadState() == 4
                || bean.getUploadState() == 3
                ) {
            holder.progressBar.setVisibility(View.GONE);
        } else {
            // Any other upload state shows the bar at the bean's upload progress.
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.progressBar.setProgress(bean.getUploadProgress());
        }

        // The last row hides its divider, e.g. with 5 works only position 4 has none.
        if (position == works.size() - 1)
            holder.divider.setVisibility(View.GONE);
        else
            holder.divider.setVisibility(View.VISIBLE);
        // Storing the bean lets listeners, which receive only the tapped view, reach the work
        // through the view's tag.
        holder.setWork(bean);
    }

    @Override
    public int getCount() {
        return works.size();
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
        WorkViewHolder holder = null;
        // Child views are looked up and listeners attached only when a row is first inflated; a
        // recycled row reuses its holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_song3, null);

            holder = new WorkViewHolder(this);

            holder.cover = (SimpleDraweeView) convertView.findViewById(R.id.work3_cover);
            holder.title = (TextView) convertView.findViewById(R.id.work3_title);
            holder.title.setTag(holder);
            holder.subtitle = (TextView) convertView.findViewById(R.id.work3_subtitle);

            holder.playToggle = (ToggleButton) convertView.findViewById(R.id.play);
            holder.playButton = convertView.findViewById(R.id.social_panel);
            // The holder goes on the play panel, edit and delete views as their tags because the
            // shared listeners read it from whichever view was touched.
            holder.playButton.setTag(holder);

            holder.editButton = (TextView) convertView.findViewById(R.id.work3_social_collect);
            holder.editButton.setTag(holder);
            holder.editButton.setOnClickListener(itemClickListener);
            holder.editButton.setOnLongClickListener(itemLongClickListener);
            holder.deleteButton = (TextView) convertView.findViewById(R.id.work3_social_repliy);
            holder.deleteButton.setTag(holder);
            holder.deleteButton.setOnClickListener(itemClickListener);
            holder.deleteButton.setOnLongClickListener(itemLongClickListener);

            holder.progressBar = (SeekBar) convertView.findViewById(R.id.work_progressBar);
            // Disabling the SeekBar makes it a display-only progress indicator that the user can't
            // drag.
            holder.progressBar.setEnabled(false);

            holder.divider = convertView.findViewById(R.id.divider);
            // A long press on the whole row also leads to the delete confirmation.
            convertView.setOnLongClickListener(itemLongClickListener);
            convertView.setTag(holder);
        } else {
            holder = (WorkViewHolder) convertView.getTag();
        }
        bindView(holder, (RecorderBean) works.get(position), position);
        return convertView;
    }

    /**
     * Created once per adapter as field initialisers, so both exist before the first getView and
     * every row shares them.
     */
    View.OnClickListener itemClickListener = new NativeWorkClickListener(this);

    View.OnLongClickListener itemLongClickListener = new NativeWorkLongClickListener(this);

}
