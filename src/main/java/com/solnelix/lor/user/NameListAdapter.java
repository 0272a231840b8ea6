/*
 * List adapter that shows each NameItem's name in a row inflated from item_name_list; every
 * element of items must be a NameItem or the cast in getView fails.
 */
package com.solnelix.lor.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solnelix.lor.R;

import java.util.List;

public class NameListAdapter extends BaseAdapter {

	private Context context;
	private List items;
	
	public NameListAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}
	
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
		// Row ids are just positions, so they change when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView nameView;
		if (convertView == null) {
			// A recycled convertView is reused as is; only a missing one is inflated, with no
			// parent.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_name_list, null);
			nameView = (TextView) convertView.findViewById(R.id.name_view);
		}
		else {
			nameView = (TextView) convertView.findViewById(R.id.name_view);
		}
		nameView.setText(((NameItem)items.get(position)).getName());
		return convertView;
	}

}
