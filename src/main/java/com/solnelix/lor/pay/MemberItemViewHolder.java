/*
 * Caches the title, price and buy-button views of one product row, so MemberItemAdapter does not
 * look them up on every bind.
 */
package com.solnelix.lor.pay;

import android.widget.Button;
import android.widget.TextView;

class MemberItemViewHolder {
	// 商品列表的选项卡
	TextView titleText, priceText;
	Button buyButton;
	final PayMemberActivity activity;

	MemberItemViewHolder(PayMemberActivity activity) {
		this.activity = activity;
	}
}
