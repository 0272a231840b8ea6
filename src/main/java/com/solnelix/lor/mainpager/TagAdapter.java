/*
 * Binds each SearchLabelBean to a tag TextView with a "#" prefix and gives it a TagClickListener
 * that reports taps to the listener set through setOnTagSelectListener. The listener is read at
 * click time, so it can be set after the items are bound.
 */
package com.solnelix.lor.mainpager;

import android.content.Context;
import android.widget.TextView;

import com.solnelix.lor.R;
import com.solnelix.lor.bean.SearchLabelBean;
import com.solnelix.lor.utils.ItemListAdapter;
import com.solnelix.lor.utils.ViewHolder;

import java.util.List;

public class TagAdapter extends ItemListAdapter {
	
	TagSelectListener listener;
	
	
	public TagAdapter(Context context, List<?> items, int defaultItemLayoutId) {
		super(context, items, defaultItemLayoutId);
	}
	
	public void setOnTagSelectListener(TagSelectListener l) {
		this.listener = l;
	}
	
	public void bindTag(ViewHolder holder, SearchLabelBean item) {
		TextView t = (TextView) holder.findView(R.id.tag);
		t.setText("#"+item.getTagName());
		t.setOnClickListener(new TagClickListener(this, item));
	}
	
	@Override
	public void bindViewHolder(ViewHolder holder, Object item) {
		bindTag(holder, (SearchLabelBean) item);
	}

}
