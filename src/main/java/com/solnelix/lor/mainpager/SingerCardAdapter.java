/*
 * Binds SearchLabelBean tags into list rows through ItemListAdapter. Each row shows the tag name
 * and its opus count, and a click on the row's fix view opens that tag's opus list. The context is
 * kept for the click listener.
 */
package com.solnelix.lor.mainpager;

import android.content.Context;
import android.widget.TextView;

import com.solnelix.lor.R;
import com.solnelix.lor.bean.SearchLabelBean;
import com.solnelix.lor.utils.ItemListAdapter;
import com.solnelix.lor.utils.ViewHolder;

import java.util.List;

public class SingerCardAdapter extends ItemListAdapter{

    Context context;
    public SingerCardAdapter(Context context, List list, int resId) {
        super(context, list, resId);

        this.context = context;
    }

    public void bindCard(ViewHolder holder, SearchLabelBean singer){
        TextView singerName = (TextView)holder.findView(R.id.signel_item_name);
        singerName.setText(singer.getTagName());

        TextView proportion = (TextView)holder.findView(R.id.signel_item_proportion);
        // e.g. a tag with 12 works reads 已有12首作品.
        proportion.setText("已有" + singer.getTagOpus() + "首作品");

        // A new listener on each bind ties the click to this row's bean, so a recycled row opens
        // its current tag.
        holder.findView(R.id.signel_item_fix).setOnClickListener(new SingerCardClickListener(this, singer));
    }

    @Override
    public void bindViewHolder(ViewHolder holder, Object data) {
        bindCard(holder, (SearchLabelBean) data);
    }
}
