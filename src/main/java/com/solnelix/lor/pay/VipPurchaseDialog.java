/*
 * Offers VIP products in a dialog and tracks the current dialog in the static instance field, so
 * repeated show calls with the same context reuse one dialog, and dismiss clears the field.
 * Choosing a product closes this dialog and opens a PayChoiceDialog for that product; the detail
 * link opens a web page in WebViewActivitty.
 */
package com.solnelix.lor.pay;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solnelix.lor.R;
import com.solnelix.lor.mainpager.WebViewActivitty;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;

public class VipPurchaseDialog extends Dialog implements View.OnClickListener {
	ArrayList<PayProduct> items = new ArrayList<>();
	boolean cancelable;
	Context context;
	private VipItemAdapter itemAdapter;
	private ListView listView;
	private IWXAPI wxApi;

	private int level;

	public static VipPurchaseDialog instance;

	private VipPurchaseDialog(Context context, boolean cancelable, int level, ArrayList<PayProduct> items) {
		super(context, R.style.choice_dialog);
		this.cancelable = cancelable;
		this.context = context;
		this.level = level;
		// The caller's list is kept by reference in place of the empty default, so later changes
		// to it appear after the list redraws.
		this.items = items;
		initView();
	}

	private void initView() {
		wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
		wxApi.registerApp("YOUR_WX_APP_ID");
		this.setContentView(R.layout.vip_purchase_dialog);
		this.setCanceledOnTouchOutside(false);
		findViewById(R.id.vip_purchase_close).setOnClickListener(this);
		findViewById(R.id.vip_purchase_detail).setOnClickListener(this);
		ImageView icon = (ImageView) findViewById(R.id.component_level);
		TextView desc = (TextView) findViewById(R.id.vip_purchase_detail_text);
		// Only level 1 changes the icon and the description; other levels keep what the layout
		// defines.
		if (level == 1) {
			icon.setImageResource(2130837626);
			desc.setText("成为VIP会员,歌曲导出");
		}
		this.setOnKeyListener(new VipPurchaseDialogKeyListener(this));
		listView = (ListView) findViewById(R.id.list);
		itemAdapter = new VipItemAdapter(this);
		listView.setAdapter(itemAdapter);
	}

	/**
	 * While an instance exists for the same context, the arguments are ignored and the existing
	 * dialog is reused. A new level or item list only applies after dismiss.
	 */
	public static void show(Context ctx, boolean cancelable, int level, ArrayList<PayProduct> items) {
		// Contexts are compared by reference. For example, show(a) followed by show(b) builds a
		// second dialog for b and makes it instance, leaving a's dialog untouched.
		if (instance == null || instance.context != ctx) {
			instance = new VipPurchaseDialog(ctx, cancelable, level, items);
		}

		if (!instance.isShowing()) {
			instance.show();
		}
	}

	@Override
	public void dismiss() {
		// Only the current instance clears the field, so dismissing an older dialog does not drop
		// the newer one held for show.
		if (instance == this) {
			instance = null;
		}
		super.dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.vip_purchase_close:
			dismiss();
			break;
		case R.id.vip_purchase_detail:
			Intent intent = new Intent(context, WebViewActivitty.class);
			intent.putExtra("url", "http://www.musicapp.example/appservices/index.php?g=Home&m=Index&a=about&id=6");
			context.startActivity(intent);
			break;
		case R.id.buy_vip_item:
			PayProduct tag = (PayProduct) v.getTag();
			// The new dialog uses this dialog's context, so buying requires that context to be an
			// Activity. This dialog is dismissed after the choice is shown, which also clears
			// instance.
			PayChoiceDialog choice = new PayChoiceDialog(context, true, tag, wxApi);
			choice.show();
			dismiss();

			break;
		default:
			break;
		}
	}
}
