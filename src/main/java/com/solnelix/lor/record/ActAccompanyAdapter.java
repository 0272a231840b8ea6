/*
 * Lists the accompaniment items of ActAccompanyActivity, reading rows directly from activity.items
 * rather than through getItem. getView inflates list_item_accompany once per recycled view and
 * keeps an AccompanyViewHolder in its tag. bindRow then sets the play state from MusicPlayer, the
 * title, the duration-and-author line and the cover. The row container and the action button both
 * share one AccompanyClickListener, which finds the row through the holder stored in each view's
 * tag. fetchDetail asks for a download token, and DownTokenCallback receives the answer.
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

import com.facebook.drawee.view.SimpleDraweeView;

import com.solnelix.lor.R;
import com.solnelix.lor.bean.AccompanyBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.ImageViewUtil;

class ActAccompanyAdapter extends BaseAdapter {
    final ActAccompanyActivity activity;

    /**
     * A single listener instance is shared by all rows. It tells rows apart by the holder set as
     * the tag of each clicked view.
     */
    View.OnClickListener itemClickListener = new AccompanyClickListener(this);

    public ActAccompanyAdapter(ActAccompanyActivity activity) {
        this.activity = activity;
    }

    final void fetchDetail(final AccompanyBean bean) {
        DownTokenCallback jsonCallback = new DownTokenCallback(this, bean);
        ApiRequests.getDownloadToken(bean.getId(), 0, jsonCallback);
    }

    private void bindRow(AccompanyViewHolder holder, AccompanyBean bean) {
        // A row counts as current when the player's bean id equals this bean's id.
        if (MusicPlayer.getCurrentBean() != null
                && MusicPlayer.getCurrentBean().getId()
                        .equals(bean.getId())) {

            // For the current bean, status 4 shows the playing view in place of the toggle. Any
            // other status shows the toggle, checked only while MusicPlayer.isPlaying() is true.
            if (MusicPlayer.getCurrentBean().getStatus() == 4) {
                holder.playingView.setVisibility(View.VISIBLE);
                holder.playToggle.setVisibility(View.GONE);
            } else {
                if (MusicPlayer.isPlaying()) {
                    holder.playingView.setVisibility(View.GONE);

                    holder.playToggle.setVisibility(View.VISIBLE);
                    holder.playToggle.setChecked(true);

                } else {
                    holder.playingView.setVisibility(View.GONE);

                    holder.playToggle.setVisibility(View.VISIBLE);
                    holder.playToggle.setChecked(false);
                }
            }
        } else {
            // A row that is not current is always reset, because a recycled view can still show
            // the state of the item it displayed before.
            holder.playingView.setVisibility(View.GONE);

            holder.playToggle.setVisibility(View.VISIBLE);
            holder.playToggle.setChecked(false);
        }

        holder.titleView.setText(bean.getAccompanyName());

        if (!TextUtils.isEmpty(bean.getAuthorNickName())) {
            // The cast applies to getDuration() before the multiplication, so a duration of 185
            // becomes 185000 before it reaches formatMillisAsClock.
            holder.artistView.setText(AppUtils.formatMillisAsClock((int) bean
                    .getDuration() * 1000)
                    + " - " + bean.getAuthorNickName());
        } else {
            // Without an author nickname, the line ends with " - " after the duration.
            holder.artistView.setText(AppUtils.formatMillisAsClock((int) bean
                    .getDuration() * 1000)
                    + " - ");
        }

        holder.container.setOnClickListener(itemClickListener);
        // The holder is set as the tag again on each bind so the shared click listener can reach
        // this row's bean.
        holder.container.setTag(holder);

        holder.setBean(bean);
        // The old bitmap is cleared before loading, so a recycled row does not show the previous
        // cover while the new one loads.
        holder.coverImage.setImageBitmap(null);

        ImageViewUtil.loadImage(holder.coverImage,
                bean.getImageLink()
                        + "?imageView2/2/w/200/h/200");
    }

    @Override
    public int getCount() {
        return activity.items.size();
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
        View view = convertView;
        AccompanyViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(
                    R.layout.list_item_accompany, null);
            viewHolder = new AccompanyViewHolder(activity);
            view.setTag(viewHolder);

            viewHolder.playToggle = (ToggleButton) view
                    .findViewById(R.id.playToggle);
            viewHolder.titleView = (TextView) view.findViewById(R.id.text1);
            viewHolder.artistView = (TextView) view.findViewById(R.id.text2);

            viewHolder.actionButton = (Button) view
                    .findViewById(R.id.action_btn);
            // The action button is tagged only when the view is inflated. The same holder stays
            // with the view for its whole life.
            viewHolder.actionButton.setTag(viewHolder);
            viewHolder.actionButton.setOnClickListener(itemClickListener);

            viewHolder.container = view.findViewById(R.id.playToggle_layout);
            viewHolder.playingView = view.findViewById(R.id.playing);
            viewHolder.coverImage = (SimpleDraweeView) view.findViewById(R.id.iamge);
        } else viewHolder = (AccompanyViewHolder) view.getTag();

        bindRow(viewHolder, (AccompanyBean) activity.items.get(position));

        return view;
    }
}
