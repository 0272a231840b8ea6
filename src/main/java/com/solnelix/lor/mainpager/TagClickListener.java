/*
 * Passes a tapped tag's name to the adapter's current TagSelectListener, and does nothing when no
 * listener is set.
 */
package com.solnelix.lor.mainpager;

import android.view.View;

import com.solnelix.lor.bean.SearchLabelBean;

 class TagClickListener implements View.OnClickListener{
	final SearchLabelBean tag;
	final TagAdapter adapter;
	TagClickListener(TagAdapter a, SearchLabelBean t){
		tag = t;
		adapter = a;
	}

	@Override
	public void onClick(View view) {
		if(adapter.listener!=null){
			adapter.listener.onTagSelected(tag.getTagName());
		}
		
	}
}
