/*
 * Builds the product rows of VipPurchaseDialog from the dialog's items list. Each row shows the
 * name, a "¥"-prefixed price and a buy button whose clicks go to the dialog's onClick.
 */
package com.solnelix.lor.pay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.solnelix.lor.R;

class VipItemAdapter extends BaseAdapter {

	final VipPurchaseDialog dialog;

	VipItemAdapter(VipPurchaseDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public int getCount() {
		return dialog.items.size();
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
		VipItemViewHolder holder;
		// A new row inflates buy_vip_item through the dialog's context and caches its views in a
		// VipItemViewHolder tag; a recycled row reuses that holder.
		if (convertView == null) {
			holder = new VipItemViewHolder(dialog);
			convertView = LayoutInflater.from(dialog.context).inflate(R.layout.buy_vip_item, null);
			holder.titleText = (TextView) convertView.findViewById(R.id.vip_item_title);
			holder.priceText = (TextView) convertView.findViewById(R.id.vip_item_price);
			holder.buyButton = (Button) convertView.findViewById(R.id.buy_vip_item);
			holder.buyButton.setOnClickListener(dialog);
			convertView.setTag(holder);
		} else {
			holder = (VipItemViewHolder) convertView.getTag();
		}
		PayProduct payProduct = dialog.items.get(position);
		holder.titleText.setText(payProduct.getName());
		holder.priceText.setText("¥" + payProduct.getPrice());
		// The tag is rebound on every call, so a recycled button points at the product now shown;
		// the dialog's onClick reads it back.
		holder.buyButton.setTag(payProduct);
		return convertView;
	}
}
