/*
 * Shows the member-payment screen: the current user's name, avatar, level icon and VIP days left,
 * plus a list of products loaded from the server. onCreate sets the layout, then initView looks up
 * the views, fills the user section from UserBean.load(), attaches MemberItemAdapter and requests
 * the goods list, which MemberListCallback writes into products. A buy button opens a
 * PayChoiceDialog for its product, and a UserInfoEvent refreshes the user section while the user
 * is logged in.
 */
package com.solnelix.lor.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.EventTracker;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.UserBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.model.UserInfoEvent;
import com.solnelix.lor.utils.ImageViewUtil;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PreferenceStore;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;

public class PayMemberActivity extends BaseActivity implements View.OnClickListener {

	private TextView nameText, expireText;
	private SimpleDraweeView avatar;
	private ImageView levelIcon;

	/**
	 * Shared with MemberListCallback, which refills it, and with MemberItemAdapter, which reads it
	 * for every row.
	 */
	ArrayList<PayProduct> products = new ArrayList<>();
	MemberItemAdapter memberAdapter;

	private IWXAPI wxApi;

	private void initView() {
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		wxApi.registerApp("YOUR_WX_APP_ID");
		findViewById(R.id.title_rightbtn).setVisibility(View.GONE);
		findViewById(R.id.title_leftbtn).setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.title_text);
		title.setText("会员支付");
		expireText = (TextView) findViewById(R.id.member_expire);
		levelIcon = (ImageView) findViewById(R.id.member_level_icon);
		avatar = (SimpleDraweeView) findViewById(R.id.member_avatar);
		nameText = (TextView) findViewById(R.id.member_name);
		// This call must come after the view lookups above, because it writes into those fields.
		refreshUserInfo();

		ListView listView = (ListView) findViewById(R.id.list);
		// The adapter is assigned before the list request so that MemberListCallback can notify it
		// when the reply arrives.
		memberAdapter = new MemberItemAdapter(this);
		listView.setAdapter(memberAdapter);
		loadPayList();
	}

	private void showLevelIcon(int level) {
		LogUtil.logError("PayMemberActivity", "等级：" + level);
		UserBean loadUserBean = UserBean.load();
		// Any nonzero isVip value picks the icon variant whose name ends in 1.
		int v = loadUserBean.getIsVip();

		// The icon is made visible before the switch, so a level outside 1 to 10 still shows
		// whatever image the view already has. For example, level 3 with isVip 1 shows xwyz1,
		// while level 0 keeps the previous image.
		levelIcon.setVisibility(View.VISIBLE);
		switch (level) {
		case 1:
			if (v == 0) {
				levelIcon.setImageResource(R.drawable.jjdr);
			} else {
				levelIcon.setImageResource(R.drawable.jjdr1);
			}
			break;
		case 2:
			if (v == 0) {
				levelIcon.setImageResource(R.drawable.jjyj);
			} else {
				levelIcon.setImageResource(R.drawable.jjyj1);
			}
			break;
		case 3:
			if (v == 0) {
				levelIcon.setImageResource(R.drawable.xwyz);
			} else {
				levelIcon.setImageResource(R.drawable.xwyz1);
			}
			break;
		case 4:
			if (v == 0) {
				levelIcon.setImageResource(R.drawable.xwjt);
			} else {
				levelIcon.setImageResource(R.drawable.xwjt1);
			}
			break;
		case 5:
			if (v == 0) {
				levelIcon.setImageResource(R.drawable.xwin);
			} else {
				levelIcon.setImageResource(R.drawable.xwin1);
			}
			break;
		case 6:
			if (v == 0) {
				levelIcon.setImageResource(R.drawable.gswl);
			} else {
				levelIcon.setImageResource(R.drawable.gswl1);
			}
			break;
		case 7:
			if (v == 0) {
				levelIcon.setImageResource(R.drawable.gswz);
			} else {
				levelIcon.setImageResource(R.drawable.gswz1);
			}
			break;
		case 8:
			if (v == 0) {
				levelIcon.setImageResource(R.drawable.gszh);
			} else {
				levelIcon.setImageResource(R.drawable.gszh1);
			}
			break;
		case 9:
			if (v == 0) {
				levelIcon.setImageResource(R.drawable.yyjb);
			} else {
				levelIcon.setImageResource(R.drawable.yyjb1);
			}
			break;
		case 10:
			if (v == 0) {
				levelIcon.setImageResource(R.drawable.jjds);
			} else {
				levelIcon.setImageResource(R.drawable.jjds1);
			}
			break;
		default:
			break;
		}
	}

	private void refreshUserInfo() {
		UserBean loadUserBean = UserBean.load();
		int vipVaildDays = loadUserBean.getVipBalanceDays();
		// Zero or negative days hide the line; 5 days gives "还有5天到期".
		if (vipVaildDays > 0) {
			expireText.setVisibility(View.VISIBLE);
			expireText.setText("还有" + vipVaildDays + "天到期");
		} else {
			expireText.setVisibility(View.GONE);
		}

		int level = loadUserBean.getUserGrade();
		showLevelIcon(level);

		nameText.setText(loadUserBean.getNickName());
		ImageViewUtil.loadImage(avatar, loadUserBean.getAvatarUrl());
	}

	private void loadPayList() {
		ApiRequests.getGoodsList(new MemberListCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_member_activity);
		// initView needs setContentView to run first, since it finds its views in that layout.
		initView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_leftbtn:
			finish();
			break;
		case R.id.buy_vip_item:
			// The tag is the PayProduct that MemberItemAdapter set on this row's button.
			PayProduct item = (PayProduct) v.getTag();
			PayChoiceDialog choice = new PayChoiceDialog(this, true, item, wxApi);
			choice.show();
			// The dialog is shown for every product, but tracking events fire only for product
			// types 1, 3 and 6, and only when isVip is 1.
			if (item.getType() == 1) {
				if (UserBean.load().getIsVip() == 1) {
					EventTracker.onEvent("vip04");
				}
			} else if (item.getType() == 3) {
				if (UserBean.load().getIsVip() == 1) {
					EventTracker.onEvent("vip05");
				}
			} else if (item.getType() == 6) {
				if (UserBean.load().getIsVip() == 1) {
					EventTracker.onEvent("vip06");
				}
			}
			break;
		default:
			break;
		}
	}

	public void onEventMainThread(UserInfoEvent e) {
		// The user section is redrawn from UserBean.load() only while the user is logged in; the
		// event's own contents are not read.
		if (PreferenceStore.isOnLogin()) {
			refreshUserInfo();
		}
	}

}
