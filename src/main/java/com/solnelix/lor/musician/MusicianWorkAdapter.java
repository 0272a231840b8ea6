/*
 * Binds RadioBean items into list rows: a cover image, a title line built from the period number
 * and the title, a formatted publish date, and a click listener on the row container.
 */
package com.solnelix.lor.musician;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.RadioBean;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.ImageViewUtil;
import com.solnelix.lor.utils.ItemListAdapter;
import com.solnelix.lor.utils.ViewHolder;

import java.util.List;

public class MusicianWorkAdapter extends ItemListAdapter {

    Context context7;
    String keyword = "";

    public MusicianWorkAdapter(Context context, List items, int layoutResId) {
        super(context, items, layoutResId);
        context7=context;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void bindViewHolder(ViewHolder viewholder, Object item) {
        bindItem(viewholder, (RadioBean) item);
    }

    public void bindItem(ViewHolder holder, RadioBean bean) {
        // A fixed image-processing query is appended to the bean's link before the image is
        // loaded.
        ImageViewUtil.loadImage((SimpleDraweeView) holder.findView(R.id.sdv_singer_photo),bean.getImageLink()+"?imageView2/2/w/200/h/200");

        holder.setText2(R.id.tv_song_name, "第"+bean.getPeriods()+"期   "+bean.getTitle());
        if(!TextUtils.isEmpty(bean.getPublish()))
        {
            // publish is parsed as a long and passed on as milliseconds; non-numeric text makes
            // Long.parseLong throw NumberFormatException.
            holder.setText2(R.id.tv_song_time, AppUtils.formatDateFromMillis(Long.parseLong(bean.getPublish())));
        }
        else {
            // A missing date clears the field rather than leaving it untouched.
            holder.setText2(R.id.tv_song_time, "");
        }
        // Each bind attaches a new SongClickListener that holds this adapter and the bound bean.
        holder.findView(R.id.rl_radio_container).setOnClickListener(new SongClickListener(this,bean));

    }
}
