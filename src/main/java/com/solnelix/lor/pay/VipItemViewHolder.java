/*
 * Caches one VipItemAdapter row's title, price and buy-button views between binds.
 */
package com.solnelix.lor.pay;

import android.widget.Button;
import android.widget.TextView;

class VipItemViewHolder {
	TextView titleText, priceText;
	Button buyButton;
	final VipPurchaseDialog dialog;
	
	VipItemViewHolder(VipPurchaseDialog dialog) {
		this.dialog = dialog;
	}
}
