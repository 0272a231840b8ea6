/*
 * Shows a list of HotSingerBean musicians as rows with avatar, nickname, introduction, follow
 * toggle, a sex icon and a badge. getView inflates a row once, keeps its views in a
 * MusicianViewHolder stored as the row's tag, and bindView refills them for each position. The
 * avatar, name, introduction and follow toggle share one click listener and carry the bound item
 * as their tag, so MusicianRowClickListener can tell which musician was clicked. The user id read
 * at construction hides the follow toggle on the user's own row.
 */
package com.solnelix.lor.musician;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.utils.ImageViewUtil;
import com.solnelix.lor.utils.PreferenceStore;

import java.util.ArrayList;

public class MusicianListAdapter2 extends BaseAdapter   {

    Context context;
    /**
     * A raw list; getView casts each element to HotSingerBean, so any other element type fails
     * there.
     */
    private ArrayList items;
    int selectedPosition = 0;
    private String currentUserId;
    /**
     * A single listener instance serves every clickable view in every row and receives this
     * adapter.
     */
    private View.OnClickListener clickListener = new MusicianRowClickListener(this);

    public MusicianListAdapter2(Context mContext, ArrayList list) {

        this.items = list;
        this.context = mContext;
        currentUserId = PreferenceStore.getUid();
    }

    private void bindView(MusicianViewHolder viewHolder, HotSingerBean item) {

        // A fixed query suffix naming width and height 200 is appended to every avatar URL before
        // loading.
        ImageViewUtil.loadImage(viewHolder.avatar, item.getAvatarUrl() + "?imageView2/2/w/200/h/200");
        viewHolder.avatar.setTag(item);

        viewHolder.nameText.setText(item.getNickName());
        viewHolder.nameText.setTag(item);

        viewHolder.infoText.setText(item.getIntroduction());
        viewHolder.infoText.setTag(item);

        // With no stored uid (null), every row shows the toggle; otherwise only the row whose uid
        // equals it hides the toggle.
        if (currentUserId == null || !currentUserId.equals(item.getUid())) {

            viewHolder.followToggle.setVisibility(View.VISIBLE);
            // Any positive isFollowed counts as followed, while 0 or below unchecks. Both branches
            // are needed because a recycled row still carries the previous row's checked state.
            if (item.getIsFollowed() > 0) {
                viewHolder.followToggle.setChecked(true);
            } else {
                viewHolder.followToggle.setChecked(false);
            }
        } else {
            viewHolder.followToggle.setVisibility(View.GONE);
        }

        // Sex 0 gets the boy icon; every other value, including unexpected ones, gets the other
        // icon.
        if (item.getSex() == 0) {
            //boy
            viewHolder.playIcon.setImageResource(R.mipmap.personal_sex_boy);
        } else {
            viewHolder.playIcon.setImageResource(R.mipmap.singer_sex);
        }

        // Official status wins: a row with both flags positive shows only the official badge. With
        // neither flag the badge is hidden, which also clears a badge left on a recycled row.
        if (item.getIsOfficial() > 0) {
            viewHolder.moreIcon.setImageResource(R.mipmap.musician_vip);
            viewHolder.moreIcon.setVisibility(View.VISIBLE);
        } else if (item.getIsMusician() > 0) {
            viewHolder.moreIcon.setImageResource(R.mipmap.musician_certificate);
            viewHolder.moreIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.moreIcon.setVisibility(View.GONE);
        }

        // The tag is reset on every bind, so a click on a recycled row reports the item now shown
        // there.
        viewHolder.followToggle.setTag(item);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        // The row count follows the backing list directly, so the owner must call
        // notifyDataSetChanged after changing that list.
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        // For every position this returns null, and getItemId returns 0; row data is reached
        // through view tags instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MusicianViewHolder holder;
        if (convertView == null) {

            convertView = LayoutInflater.from(this.context).inflate(R.layout.view_musician_list_item, null);
            holder = new MusicianViewHolder(this);
            holder.avatar = (SimpleDraweeView) convertView.findViewById(R.id.avatar_view);
            holder.avatar.setOnClickListener(clickListener);

            holder.nameText = (TextView) convertView.findViewById(R.id.text_nickname);
            holder.nameText.setOnClickListener(clickListener);

            holder.infoText = (TextView) convertView.findViewById(R.id.text_ing);
            holder.infoText.setOnClickListener(clickListener);

            holder.followToggle = (ToggleButton) convertView.findViewById(R.id.btn_follow);
            holder.followToggle.setOnClickListener(clickListener);

            holder.playIcon = (ImageView) convertView.findViewById(R.id.tag);
            holder.moreIcon = (ImageView) convertView.findViewById(R.id.list_divider);

            // Storing the holder as the row's tag lets a recycled convertView skip the
            // findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (MusicianViewHolder) convertView.getTag();
        }

        HotSingerBean item = (HotSingerBean) this.items.get(position);
        bindView(holder, item);
        return convertView;
    }
}
