/*
 * Backs a list of user rows, either followed users or fans, from a raw list of HotSingerBean
 * items. getView inflates item_fans only for a missing row and keeps its views in a ViewHolder3
 * stored as the row's tag. bindItem then refills those views for each position and records the
 * bean on the holder. A single AvatarClickListener serves every row and calls toggleFollow, which
 * sends the request with a FollowResponseHandler2 that updates the toggle and bean on success.
 */
package com.solnelix.lor.user;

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
import com.solnelix.lor.dao.AccountApi;
import com.solnelix.lor.utils.ImageViewUtil;
import com.solnelix.lor.utils.PreferenceStore;

import java.util.ArrayList;

public class UserFansAdapter extends BaseAdapter {
    Context context;
    /**
     * getView casts each element to HotSingerBean, so the list must hold only that type, and
     * getCount reports its size.
     */
    private ArrayList items;
    private View header;
    int mode;// 0 关注列表, 1粉丝列表
    private int type;
    /**
     * Built with this adapter so that clicks can reach context, mode and toggleFollow.
     */
    View.OnClickListener itemClickListener = new AvatarClickListener(this);

    public UserFansAdapter(Context context, ArrayList items, View h, int type) {
        this.context = context;
        this.items = items;
        header = h;
        this.type = type;
    }

    /**
     * A follow value of true sends action "follow" for the bean's uid, and false sends "cancel".
     */
    final void toggleFollow(HotSingerBean bean, ToggleButton toggle, boolean follow) {
        FollowResponseHandler2 responseHandler = new FollowResponseHandler2(this, toggle, follow, bean);
        if (follow) {
            AccountApi.attention(bean.getUid(), "follow", responseHandler);

        } else {
            AccountApi.attention(bean.getUid(), "cancel", responseHandler);

        }
    }

    private void bindItem(final HotSingerBean bean, ViewHolder3 holder) {
        ImageViewUtil.loadImage(holder.avatar, bean.getAvatarUrl() + "?imageView2/2/w/200/h/200");
        // The avatar and container are tagged with the holder because the click listener recovers
        // the holder, and so the bean, from the clicked view's tag.
        holder.avatar.setTag(holder);
        holder.avatar.setOnClickListener(itemClickListener);
        holder.container.setOnClickListener(itemClickListener);
        holder.container.setTag(holder);
        holder.nameText.setText(bean.getNickName());
        holder.worksText.setText("作品: " + bean.getOpusCount());
        holder.fansText.setText("粉丝: " + bean.getFansCount());
        // Hides the toggle on the current user's own row, and a bean with a null uid keeps it
        // visible.
        if (bean.getUid() != null && bean.getUid().equals(PreferenceStore.getUid())) {
            holder.followToggle.setVisibility(View.GONE);
        } else {
            holder.followToggle.setVisibility(View.VISIBLE);
        }

        // Only 0 and 1 set the toggle, so any other value leaves whatever checked state the
        // recycled row already had.
        if(bean.getIsFollowed() == 0){
            holder.followToggle.setChecked(false);
        }else if(bean.getIsFollowed() == 1){
            holder.followToggle.setChecked(true);
        }
        // Official outranks musician, so a bean that is both shows only the official badge.
        if (bean.getIsOfficial() > 0) {
            holder.badge.setVisibility(View.VISIBLE);
            holder.badge.setImageResource(R.drawable.ic_official);
        } else if (bean.getIsMusician() > 0) {
            holder.badge.setVisibility(View.VISIBLE);
            holder.badge.setImageResource(R.drawable.ic_musician);
        } else {
            holder.badge.setVisibility(View.GONE);
        }
        // Sex 0 shows the female icon and every other value the male one.
        if (bean.getSex() == 0) {
            holder.levelIcon.setImageResource(R.drawable.ic_female);
        } else {
            holder.levelIcon.setImageResource(R.drawable.ic_male);
        }
        // Runs on every bind so that a recycled holder carries the bean of its current position
        // rather than an earlier one.
        holder.setBean(bean);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder3 holder;
        // A null convertView means there is no recycled row, so the views are found once here and
        // reused through the tag afterwards.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fans, null);
            convertView.findViewById(R.id.toggle_follow2).setOnClickListener(itemClickListener);
            holder = new ViewHolder3(this);
            holder.avatar = (SimpleDraweeView) convertView.findViewById(R.id.img_user_avatar);
            holder.nameText = (TextView) convertView.findViewById(R.id.text_user_name);
            holder.worksText = (TextView) convertView.findViewById(R.id.text_label1);
            holder.fansText = (TextView) convertView.findViewById(R.id.text_label2);
            holder.followToggle = (ToggleButton) convertView.findViewById(R.id.toggle_follow);
            holder.container = convertView.findViewById(R.id.container);
            if (type == 0) {
                holder.container.setVisibility(View.VISIBLE);
            } else if (type == 1) {
                holder.container.setVisibility(View.VISIBLE);
            }
            holder.badge = (ImageView) convertView.findViewById(R.id.img_user_badge);
            holder.levelIcon = (ImageView) convertView.findViewById(R.id.img_user_level);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder3) convertView.getTag();

        }
        HotSingerBean dataItem = (HotSingerBean) items.get(position);
        bindItem(dataItem, holder);
        return convertView;
    }

}
