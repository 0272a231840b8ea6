/*
 * Shows a grid of recommended users to follow and sends one follow request for the users still
 * selected. onCreate builds the base views and this screen's views, then loadRecommendUsers
 * fetches the list through a response handler bound to this activity. shuffleRecommendUsers fills
 * the nine shown slots from allUsers, and pendingUsers is the full list used to refill allUsers.
 * The adapter shows recommendUsers directly. The submit button joins the selected uids into a
 * bracketed string for AccountApi.attention.
 */
package com.solnelix.lor.login;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.solnelix.lor.BaseNetworkActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.dao.AccountApi;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.utils.LoadingDialog;
import com.solnelix.lor.utils.LogUtils;
import com.solnelix.lor.widget.ProgressActivity;

import java.util.ArrayList;
import java.util.Random;

public class ReCommendUserActivity extends BaseNetworkActivity {

	private GridView userGrid;
	private TextView emptyTipView;
	RecommendedUserAdapter recommendAdapter;
	TextView tipText;
	private TextView changeButton;
	private TextView followButton;
	private ProgressActivity progressView2;
	/**
	 * Backing list of the grid adapter. It is cleared and refilled in place, so the adapter picks
	 * up changes after notifyDataSetChanged.
	 */
	private ArrayList recommendUsers = new ArrayList();
	ArrayList allUsers = new ArrayList();
	ArrayList pendingUsers = new ArrayList();
	LoadingDialog progressDialog;

	private void loadRecommendUsers() {
		ReCommendUserResponseHandler responseHandler = new ReCommendUserResponseHandler(
				this);
		ApiRequests.getRecomFollowList(responseHandler);
	}

	/**
	 * Each slot gets a new HotSingerBean that copies five fields from a random pool entry. Its
	 * songCount is set to 1, which followSelected reads as selected. When the pool holds fewer
	 * than nine users, the shown list is left empty. Example: a pool of 12 gives 9 distinct picks,
	 * leaves 3, and is then reset to pendingUsers.
	 */
	final void shuffleRecommendUsers() {
		this.recommendUsers.clear();

			if (this.allUsers.size() >= 9) {
				for (int i = 0; i < 9; i++) {
					int random = new Random().nextInt(this.allUsers.size());
					HotSingerBean bean = new HotSingerBean();
					bean.setUid(((HotSingerBean) this.allUsers.get(random))
							.getUid());
					bean.setNickName(((HotSingerBean) this.allUsers
							.get(random)).getNickName());
					bean.setAvatarUrl(((HotSingerBean) this.allUsers
							.get(random)).getAvatarUrl());
					bean.setIsMusician(((HotSingerBean) this.allUsers
							.get(random)).getIsMusician());
					bean.setSex(((HotSingerBean) this.allUsers.get(random))
							.getSex());
					bean.setSongCount(1);
					// Removing each pick keeps the 9 users of one round distinct.
					this.allUsers.remove(this.allUsers.get(random));
					this.recommendUsers.add(bean);
				}
				// refill the pool from the full list once a round leaves it low
				if (allUsers.size() < 9) {
					allUsers.clear();
					allUsers.addAll(pendingUsers);
				}
			}
		
		LogUtils.logError("ReCommendUserActivity",
				this.recommendUsers.toString());
	}

	private void initViews5() {
		progressDialog = new LoadingDialog(this, true);
		tipText = (TextView) findViewById(R.id.textview_recommend_tip);
		changeButton = (TextView) findViewById(R.id.button_recommend_refresh);
		followButton = (TextView) findViewById(R.id.button_recommend_submit);
		followButton.setOnClickListener(this);
		changeButton.setOnClickListener(this);
		userGrid = (GridView) findViewById(R.id.gridview_recommend_user);

		recommendAdapter = new RecommendedUserAdapter(this, this.recommendUsers,
				R.layout.item_login_userinfo);
		userGrid.setAdapter(recommendAdapter);
		emptyTipView = (TextView) findViewById(R.id.empty);
		emptyTipView.setVisibility(View.GONE);
		setTitleText("推荐用户");

		this.recommendAdapter.setCountListener(new RecommendCountListener(this));
		progressView2 = (ProgressActivity) findViewById(R.id.progress_activity);
	}

	private void followSelected() {
		String uids = "[";
		for (int i = 0; i < this.recommendUsers.size(); i++) {
			HotSingerBean user = (HotSingerBean) this.recommendUsers.get(i);
			// A songCount of 1 marks a user as chosen.
			if (user.getSongCount() == 1) {
				uids = uids + user.getUid() + ",";
			}
		}
		// Drops the trailing comma. Picks 5 and 7 give "[5,7," and then "[5,7]". With no picks,
		// "[" loses its bracket and becomes "]", whose length of 1 closes the screen without a
		// request.
		uids = uids.substring(0, uids.length() - 1) + "]";
		LogUtils.logError("ReCommendUserActivity", uids);
		if (uids.length() <= 1) {
			this.finish();
		} else {
			progressDialog.showMessage("关注中...");
			ReCommendSubmitHandler responseHandler = new ReCommendSubmitHandler(
					this);
			AccountApi.attention(uids, "follow", responseHandler);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.button_recommend_submit:
			this.followSelected();
			break;
		case R.id.button_recommend_refresh:
			this.shuffleRecommendUsers();
			// A reshuffle marks all nine new picks as selected, so the count and the tip text are
			// reset to match.
			this.recommendAdapter.setSelectedCount(9);
			this.tipText.setText("你当前已选择关注9位说唱达人");
			this.recommendAdapter.notifyDataSetChanged();
			break;
		case R.id.button_back:
			this.finish();
			break;
		case R.id.button_reload:
			// Retrying from the error view shows the loading state and repeats the fetch.
			this.progressView2.showLoading();
			this.loadRecommendUsers();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recommend_user5);
		this.initViews();
		this.initViews5();
		this.loadRecommendUsers();
	}

}
