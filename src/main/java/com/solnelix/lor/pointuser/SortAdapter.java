/*
 * Supplies list rows for users, each showing nickname, avatar, gender icon and musician badge,
 * grouped under letter headers. A section is the character code of a user's sort letter, so every
 * user needs a non-empty sort letter, as fillSortLetters sets, before the list is shown; the
 * header appears on the first row with that letter. Rows are recycled through ViewHolder, and taps
 * on a row's layout reach this adapter, which forwards the tagged user to the registered
 * UserSelectListener.
 */
package com.solnelix.lor.pointuser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.UserBean;
import com.solnelix.lor.utils.ImageViewUtil;
import com.solnelix.lor.utils.LogUtil;

import java.util.List;

public class SortAdapter extends BaseAdapter implements View.OnClickListener, SectionIndexer {
    private Context context;
    private UserSelectListener clickListener;

    public SortAdapter(Context context, List<UserBean> users) {
        this.context = context;
        this.users = users;
    }

    /**
     * Held by reference; changes to the caller's list appear after notifyDataSetChanged.
     */
    private List<UserBean> users = null;

    public void setOnUserClickListener(UserSelectListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Scans from the top for the first row whose uppercased sort letter has the given char code,
     * or -1 if none. Example: letters "#", "A", "A", "B" with section 65 give 1.
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortLetter = users.get(i).getSortLetter();
            char firstChar = sortLetter.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the letter's char code, so 'B' gives 66, the same value getPositionForSection
        // compares against.
        return users.get(position).getSortLetter().charAt(0);
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserBean user = users.get(position);
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sort_list, null);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.sort_title);
            viewHolder.sectionHeader = (TextView) convertView.findViewById(R.id.catalog);
            viewHolder.avatarImage = (SimpleDraweeView) convertView.findViewById(R.id.sort_header);
            viewHolder.musicianBadge = (ImageView) convertView.findViewById(R.id.sort_musician_badge);
            viewHolder.genderIcon = (ImageView) convertView.findViewById(R.id.sort_gender);
            viewHolder.itemLayout = convertView.findViewById(R.id.itemLayout);
            // The adapter is registered once per inflated row; the user is attached by setTag on
            // every bind, so a recycled row reports its current user.
            viewHolder.itemLayout.setOnClickListener(this);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        int section = getSectionForPosition(position);

        // Only the first row of a letter shows the header: for "A", "A", "B" rows 0 and 2 get
        // headers. Each call rescans the list from the top.
        if (position == getPositionForSection(section)) {
            viewHolder.sectionHeader.setVisibility(View.VISIBLE);
            viewHolder.sectionHeader.setText(user.getSortLetter());
        } else {
            viewHolder.sectionHeader.setVisibility(View.GONE);
        }
        viewHolder.nameText.setText(this.users.get(position).getNickName());
        LogUtil.logError("SortAdapter", this.users.get(position).getNickName());
        // The same resize query string is appended to every avatar URL.
        ImageViewUtil.loadImage(viewHolder.avatarImage, this.users.get(position).getAvatarUrl() + "?imageView2/2/w/400/h/400");
        // Sex 0 picks the woman icon; any other value picks the man icon.
        if (this.users.get(position).getSex() == 0) {
            viewHolder.genderIcon.setImageResource(R.drawable.user_detail_woman);
        } else {
            viewHolder.genderIcon.setImageResource(R.drawable.user_detail_man);
        }
        viewHolder.itemLayout.setTag(this.users.get(position));

        if (this.users.get(position).getIsMusician() == 1) {
            viewHolder.musicianBadge.setVisibility(View.VISIBLE);
        } else {
            viewHolder.musicianBadge.setVisibility(View.GONE);
        }


        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The tag is the UserBean set in getView; only itemLayout clicks are forwarded, and
        // nothing happens while no listener is set.
        UserBean user = (UserBean) v.getTag();
        LogUtil.logError("SortAdapter",user.toString());
        switch (v.getId()) {
            case R.id.itemLayout:
                if (clickListener != null) {
                    clickListener.onUserSelected(user);
                }
                break;
            default:
                break;
        }
    }

}
