/*
 * Base for list adapters that reuse rows through ViewHolder. getView obtains a holder from
 * ViewHolder.getInstance with the layout id, records the position on it, lets the subclass fill it
 * through bindViewHolder with the item at that position, and returns the holder's view. Count and
 * items come straight from the items list, and each item's id is its position.
 */
package com.solnelix.lor.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class ItemListAdapter extends BaseAdapter{

	protected Context context;

	protected LayoutInflater inflater;

	protected final int layoutResId;

	public List items;
	public ItemListAdapter(Context context,List items,int layoutResId){
		this.context=context;
		this.inflater=LayoutInflater.from(this.context);
		this.items=items;
		this.layoutResId=layoutResId;
	}


	private ViewHolder obtainViewHolder(int position, View convertView, ViewGroup parent){
		ViewHolder holder=ViewHolder.getInstance(context, convertView, parent, layoutResId, position);
		return holder;
	}

	public abstract void bindViewHolder(ViewHolder vh, Object item);

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh=obtainViewHolder(position, convertView, parent);
		vh.setPosition(position);
		bindViewHolder(vh, getItem(position));
		return vh.getConvertView();
	}

}
