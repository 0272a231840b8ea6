/*
 * Toggles selection of the clicked image in SelectImageAdapter, keeping the item's selected flag
 * and the activity's selectedList in step before refreshing the grid. Selecting is refused with a
 * toast once selectedList holds maxSize items; e.g. with maxSize 9, a tenth tap only shows the
 * limit.
 */
package com.solnelix.lor.photoalbum;

import android.view.View;

import com.solnelix.lor.R;
import com.solnelix.lor.utils.ToastUtil;

class ItemSelectListener implements View.OnClickListener {

	final SelectImageAdapter adapter;

	ItemSelectListener(SelectImageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_image:
			// The clicked view's tag is the ItemViewHolder that SelectImageAdapter.getView stored
			// on it.
			ItemViewHolder holder = (ItemViewHolder) v.getTag();
			if (!holder.getItem().selected) {
				if (adapter.activity.selectedList.size() < adapter.activity.maxSize) {
					holder.getItem().selected = true;
					adapter.activity.selectedList.add(holder.getItem());
					adapter.notifyDataSetChanged();
				} else {
					ToastUtil.showShortToast("最多只能添加" + adapter.activity.maxSize
							+ "张图片");
				}
			} else {
				holder.getItem().selected = false;
				adapter.activity.selectedList.remove(holder.getItem());
				adapter.notifyDataSetChanged();
			}
			break;
		}
	}
}
