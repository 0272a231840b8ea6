/*
 * Adapter whose rows show an ItemTitle's id and, when tapped, open WebViewActivitty with the
 * item's title as the url, recording two tracking events.
 */
package com.solnelix.lor.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.solnelix.lor.EventTracker;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.ItemTitle;
import com.solnelix.lor.mainpager.WebViewActivitty;
import com.solnelix.lor.utils.ItemListAdapter;
import com.solnelix.lor.utils.ViewHolder;

import java.util.List;

public class WorkAdapter extends ItemListAdapter implements View.OnClickListener{
	private Context context11;
	/**
	 * architecturalPatterns is passed straight to ItemListAdapter; context11 is kept to start
	 * activities from clicks.
	 */
	public WorkAdapter(Context context, List items, int architecturalPatterns) {
		super(context, items, architecturalPatterns);
		this.context11=context;
	}
	
	public void bindItem(ViewHolder holder, ItemTitle item) {
		holder.setText2(R.id.title_text, item.getId());
		holder.findView(R.id.work_item).setOnClickListener(this);
		// The item is stored as the row's tag so onClick can find which item was tapped, since one
		// listener serves every row.
		holder.findView(R.id.work_item).setTag(item);
	}
	@Override
	public void bindViewHolder(ViewHolder holder, Object object) {
		bindItem(holder, (ItemTitle) object);
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		ItemTitle websturl=(ItemTitle) v.getTag();
		switch (v.getId()) {
		case R.id.work_item:
			intent=new Intent(context11, WebViewActivitty.class);
			// The title, not the id, is used as the address to load.
			intent.putExtra("url", websturl.getTitle());
			context11.startActivity(intent);
			EventTracker.onEvent("person25");
			EventTracker.onEvent("person26");
			break;

		default:
			break;
		}
	}
	
	
}
