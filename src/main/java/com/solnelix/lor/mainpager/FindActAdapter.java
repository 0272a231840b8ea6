/*
 * List adapter that draws FindActActivity's dataList as AlbumBean rows with a cover image and a
 * name, reading the activity's list directly so the row count follows it. Cover clicks all go to
 * one FindActItemClickListener, which reads the bean stored in the cover's tag.
 */
package com.solnelix.lor.mainpager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.AlbumBean;
import com.solnelix.lor.utils.ImageViewUtil;

class FindActAdapter extends BaseAdapter {
    final FindActActivity activity;
    OnClickListener itemClickListener;

    FindActAdapter(FindActActivity activity) {
        this.activity = activity;
        itemClickListener = new FindActItemClickListener(this);
    }

    @Override
    public int getCount() {
        return activity.dataList.size();
    }

    /**
     * getItem and getItemId return fixed values; the click listener gets its bean from the view
     * tag instead.
     */
    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup arg2) {
        FindActViewHolder holder;
        // Inflates and caches views only when no recycled row is passed in; a recycled row reuses
        // the FindActViewHolder kept in its tag.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_find, null);
            holder = new FindActViewHolder(activity);
            holder.cover = (SimpleDraweeView) view.findViewById(R.id.item_find_cover);
            // Width is 2.5 times height, matching the 800 by 320 size requested for the image
            // below.
            holder.cover.setAspectRatio(2.5f);
            holder.cover.setOnClickListener(itemClickListener);
            holder.titleView = (TextView) view.findViewById(R.id.item_find_title);
            holder.subtitleView = (TextView) view.findViewById(R.id.item_find_subtitle);
            view.setTag(holder);
        } else {
            holder = (FindActViewHolder) view.getTag();
        }
        // Appends resize parameters asking for an 800 by 320 version of the logo.
        ImageViewUtil.loadImage(holder.cover, ((AlbumBean) activity.dataList.get(position)).getLogo() + "?imageView2/2/w/800/h/320");
        // FindActItemClickListener reads this tag; it is reset on every bind so a recycled row
        // opens its current item.
        holder.cover.setTag(activity.dataList.get(position));
        holder.subtitleView.setText(((AlbumBean) activity.dataList.get(position)).getActivityName());
        holder.subtitleView.setTag(activity.dataList.get(position));
        return view;
    }
}
