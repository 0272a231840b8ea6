/*
 * Builds the rows of PayMemberActivity's product list from the activity's products, one row per
 * product. Each row shows the name, the price and a buy button whose clicks go to the activity's
 * onClick.
 */
package com.solnelix.lor.pay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.solnelix.lor.R;

class MemberItemAdapter extends BaseAdapter {
	final PayMemberActivity activity;

	MemberItemAdapter(PayMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The count is read live from the activity, so it follows whatever MemberListCallback put
		// there once notifyDataSetChanged is called.
		return activity.products.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		MemberItemViewHolder holder;
		// A new row is inflated once and its views are cached in a MemberItemViewHolder stored as
		// the row's tag; a recycled row reuses that holder and only its text is rebound.
		if (convertView == null) {
			holder = new MemberItemViewHolder(activity);
			convertView = LayoutInflater.from(activity).inflate(R.layout.buy_vip_item, null);
			holder.titleText = (TextView) convertView.findViewById(R.id.vip_item_title);
			holder.priceText = (TextView) convertView.findViewById(R.id.vip_item_price);
			holder.buyButton = (Button) convertView.findViewById(R.id.buy_vip_item);
			holder.buyButton.setOnClickListener(activity);
			convertView.setTag(holder);
		} else {
			holder = (MemberItemViewHolder) convertView.getTag();
		}
		PayProduct payProduct = activity.products.get(position);
		holder.titleText.setText(payProduct.getName());
		// The double price is appended as text, so 12.5 shows as "¥12.5" and 30 shows as "¥30.0".
		holder.priceText.setText("¥" + payProduct.getPrice());
		// The tag is reset on every bind, so a recycled button always carries the product now
		// shown; PayMemberActivity.onClick reads it back.
		holder.buyButton.setTag(payProduct);
		return convertView;
	}
}
