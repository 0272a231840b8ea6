/*
 * Lists the works a user has praised, fetched in pages through MessageApi.fetchPraiseList into
 * praises and shown by PraiseOtherAdapter in an XListView. The first load and pull-up loading use
 * CollectionLoadCallback with the current page and lastId. Pull-down refresh asks for page 0
 * through CollectionRefreshCallback and turns pull-up loading off until updateRefreshTime turns it
 * back on. PlayBean events refresh the rows and drive the title play-wave animation, and tapping a
 * row opens the work according to its kind.
 */
package com.solnelix.lor.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.BaseNetworkActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.mainpager.NewSongActivity;
import com.solnelix.lor.mainpager.TitlePlayWaveView;
import com.solnelix.lor.message.MessageApi;
import com.solnelix.lor.message.PraiseBean;
import com.solnelix.lor.message.PraiseOtherAdapter;
import com.solnelix.lor.musician.AlbumDetailActivity;
import com.solnelix.lor.musician.RapRadioActivity;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.play.SongPlayPagerActivity;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.ToastUtil;
import com.solnelix.lor.widget.XListView;
import com.solnelix.lor.widget.XListViewListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class CollectionActivity extends BaseNetworkActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		SeekBar.OnSeekBarChangeListener, XListViewListener {

	/**
	 * Whose praises are listed; taken from the "askForUserId" extra, and null when the intent has
	 * no extras.
	 */
	private String userId;
	XListView listView;
	private TitlePlayWaveView playWaveView;
	PraiseOtherAdapter adapter;

	View emptyView;
	/**
	 * Rows bound to the adapter; the click handler indexes into them with position minus one.
	 */
	ArrayList praises = new ArrayList();
	ArrayList latestPraises = new ArrayList();
	/**
	 * page and lastId are passed with every request but are never changed in this class.
	 */
	int page = 0;
	int pageSize = 20;
	long lastId = 0L;
	boolean hasMore = true;

	private void loadPraises() {
		CollectionLoadCallback callback 
				= new CollectionLoadCallback(this);
		MessageApi.fetchPraiseList(userId, page, pageSize, 1, lastId, callback);
	}

	private void loadLatestPraises() {
		CollectionRefreshCallback refreshCallback =new CollectionRefreshCallback(this);
		MessageApi.fetchPraiseList(userId, 0, pageSize, 1, lastId, refreshCallback);
	}

	/**
	 * Stamps the refresh time, closes the refresh header and turns back on the pull-up loading
	 * that onRefresh disabled.
	 */
	public void updateRefreshTime(boolean hasMore) {
		listView.setRefreshTime(getDateFormat());
        listView.stopRefresh();
        listView.setPullLoadEnable(true);
	}

	@Override
	public void onPullStart() {
	}

	@Override
	protected void onViewsInitialized() {
		loadPraises();
	}

	@Override
	public void onLoadMore() {
		loadPraises();
	}

	@Override
	public void onRefresh() {
		// Disabling pull-up here keeps a load-more request from starting while the latest page is
		// being fetched.
		listView.resetFooter();
		listView.stopRefresh();
		listView.setPullLoadEnable(false);
		loadLatestPraises();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.image_page_back:
			finish();
			break;
		case R.id.iv_next_page:
			startActivity(new Intent(this, SongPlayPagerActivity.class));
			break;
		case R.id.tv_go_around:
			BaseActivity.gotoMain(1);
			break;
		// Retry from the error view repeats the first load.
		case R.id.memberNet_ReLoading:
			progressView.showLoading();
			onViewsInitialized();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_collections);
		initViews();

		findViewById(R.id.image_page_back).setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.tv_title_text);
		title.setText("赞过的");
		Bundle b = getIntent().getExtras();
		// Without extras, the title stays "赞过的" and userId stays null.
		if (b != null) {
			userId = b.getString("askForUserId");
			String username = b.getString("username");
			title.setText(username+" 赞过的");
		}
		listView = (XListView) findViewById(R.id.xlv_collections);
		boolean isUser = getIntent().getBooleanExtra("isUser", true);
		// isUser defaults to true; false swaps the empty-list text and hides the go-around button.
		if (!isUser) {
				((TextView) findViewById(R.id.tv_empty)).setText(getResources().getString(R.string.usernotliked));
				findViewById(R.id.tv_go_around).setVisibility(View.GONE);
		}
		emptyView = findViewById(R.id.include_empty_view);
		findViewById(R.id.tv_go_around).setOnClickListener(this);
		adapter = new PraiseOtherAdapter(praises,
				this, isUser, emptyView);
		listView.setAdapter(adapter);
		listView.setXListViewListener(this);
		listView.setPullRefreshEnable(true);
		listView.setOnItemClickListener(this);
		
		listView.resetFooter();
		playWaveView = (TitlePlayWaveView) findViewById(R.id.iv_next_page);
		playWaveView.setOnClickListener(this);
		// Starts the wave at once if a track of a valid type is already playing.
		if (MusicPlayer.isPlaying() && MusicPlayer.getCurrentBean() != null && 
				PlayBean.isValidType(MusicPlayer.getCurrentBean().getType())) {
			playWaveView.startAnimation();
		}
		onViewsInitialized();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void onEventMainThread(PlayBean bean) {
		// Every status refreshes the rows. Status 0 starts the wave for a valid type and stops it
		// otherwise; 1, 2, 3 and 5 stop it; 4 only refreshes.
		switch (bean.getStatus()) {
		case 0:
			adapter.notifyDataSetChanged();
			if (playWaveView != null
					&& PlayBean.isValidType(bean.getType())) {
				playWaveView.startAnimation();
			}
			if (playWaveView!=null
					&& !PlayBean.isValidType(bean.getType())) {
				playWaveView.stopAnimation();
			}
			break;
		case 1:
			adapter.notifyDataSetChanged();
			if (playWaveView != null) {
				playWaveView.stopAnimation();
			}
			break;
		case 2:
			adapter.notifyDataSetChanged();
			if (playWaveView != null)// 播放完毕
				playWaveView.stopAnimation();
			break;
		case 3:
			adapter.notifyDataSetChanged();
			if (playWaveView != null)
				playWaveView.stopAnimation();
			break;
		case 4:
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			break;
		case 5:
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			if (playWaveView != null) {
				playWaveView.stopAnimation();
			}
			break;

		default:
			break;
		}
	}



	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions run one ahead of praises, so position 1 is praises[0]. With 20 praises,
		// position 21 fails this check and nothing happens.
		if (position <= praises.size())
			if (((PraiseBean) praises.get(position - 1)).getIsWhat() != 3
					&& ((PraiseBean) praises.get(position - 1)).getUserId()
							.equals("0")) {
				ToastUtil.showShortToast("作品已删除");
			} else {
				MobclickAgent.onEvent(CollectionActivity.this,
						"UserPraise_enter_works");
				// isWhat 3 opens RapRadioActivity by opusId, and 1 opens AlbumDetailActivity with
				// content as the album id. Any other value opens NewSongActivity with a
				// RecorderBean that carries only the opus id.
				if (((PraiseBean) praises.get(position - 1)).getIsWhat() == 3) {
					Intent intent = new Intent(CollectionActivity.this,
							RapRadioActivity.class);
					intent.putExtra("id",
							((PraiseBean) praises.get(position - 1))
									.getOpusId());

					startActivity(intent);

				} else if (((PraiseBean) praises.get(position - 1)).getIsWhat() == 1){
					Intent intent = new Intent(CollectionActivity.this,
							AlbumDetailActivity.class);
					String albumId=((PraiseBean) praises.get(position - 1)).getContent();
					intent.putExtra("albumId",albumId);
					startActivity(intent);
				}else{
					Intent intent = new Intent(CollectionActivity.this,
							NewSongActivity.class);
					RecorderBean bean = new RecorderBean();
					bean.setId(((PraiseBean) praises.get(position - 1))
							.getOpusId());
					intent.putExtra("bean", bean);
					startActivity(intent);
				}
			}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Ends the analytics page started in onResume under the same name, keeping the two calls
		// paired.
		AppUtils.endAnalyticsPage(this, "CollectionActivity");
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

	}

	@Override
	public void onResume() {
		super.onResume();
		AppUtils.startAnalyticsPage(this, "CollectionActivity");
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		switch (seekBar.getId()) {

		}
	}

}
