/*
 * Binds UserBean rows for both the local filter list and the network search list, showing the
 * nickname and avatar. A tap on a row is passed to the adapter's UserSelectListener.
 * bindViewHolder casts each item to UserBean and hands it to bindItem.
 */
package com.solnelix.lor.pointuser;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.UserBean;
import com.solnelix.lor.utils.ImageViewUtil;
import com.solnelix.lor.utils.ItemListAdapter;
import com.solnelix.lor.utils.ViewHolder;

import java.util.List;

public class UserSearchAdapter extends ItemListAdapter {

    /**
     * Package-visible so UserItemClickListener can read it when a row is clicked; null until
     * setUserSelectListener is called.
     */
    UserSelectListener listener;

    public UserSearchAdapter(Context context, List list, int layoutId) {
        super(context, list, layoutId);
    }

    public void setUserSelectListener(UserSelectListener listener) {
        this.listener = listener;
    }

    public void bindItem(ViewHolder holder, UserBean user) {
        holder.setText2(R.id.profile_name, user.getNickName());
        SimpleDraweeView avatarImage = (SimpleDraweeView) holder.findView(R.id.avatar_image);
        // A fixed query suffix asking for a 400 by 400 image is added to the avatar URL.
        ImageViewUtil.loadImage(avatarImage, user.getAvatarUrl() + "?imageView2/2/w/400/h/400");
        // A new listener is set on every bind, so a recycled row always reports the user it
        // currently shows.
        holder.findView(R.id.rl_search_result).setOnClickListener(new UserItemClickListener(this, user));
    }

    @Override
    public void bindViewHolder(ViewHolder vh, Object item) {
        UserBean user = (UserBean) item;
        bindItem(vh, user);
    }
}
