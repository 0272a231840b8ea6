/*
 * Shows one accompaniment author's profile (name, introduction, avatar and beat count) above a
 * pull-to-refresh list of that author's beats, fetched page by page through
 * ApiRequests.getBeatList with the author's uid. The author comes in as the serializable "bean"
 * extra, which fills the header in onCreate before the list's automatic refresh starts. Pulls on
 * the list call refresh or loadMore, and completeLoad resets the list's refresh and load-more
 * state. PlayBean, TrackBean and Stub events keep the list current by redrawing rows, flipping
 * collect flags or reloading the first page.
 */
package com.solnelix.lor.record;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.AccompanyAuthorBean;
import com.solnelix.lor.bean.AccompanyBean;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.bean.TrackBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.model.Stub;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.ImageViewUtil;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.widget.XListView;
import com.solnelix.lor.widget.XListViewListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class AuthorAccompanyActivity extends BaseActivity implements
		XListViewListener {
	XListView listView;
	AccompanyAdapter adapter;
	int activityId;
	int pageSize = 20;

	/**
	 * This is the list given to the adapter, and its size is the offset asked for on the next
	 * page.
	 */
	ArrayList items = new ArrayList<>();
	ArrayList pendingItems = new ArrayList<>();

	/**
	 * Receives the empty message that a status-0 PlayBean posts 5 s later.
	 */
	private Handler handler = new TryTimesHandler(this);

	long lastId = 0;
	boolean hasMore = true;

	/**
	 * Asks for the next pageSize beats, starting at the current item count: with 20 items loaded,
	 * the request uses offset 20. lastId and the author's uid are sent along.
	 */
	private void loadMore() {
		LoadMoreCallback callback = new LoadMoreCallback(this);
		ApiRequests.getBeatList(items.size(), pageSize, 2,
				0, lastId, callback, accompanyBean.getUid());
	}

	/**
	 * Requests the first page again, with offset 0 and id 0.
	 */
	private void refresh() {
		RefreshCallback callback = new RefreshCallback(this);
		ApiRequests.getBeatList(0, pageSize, 2, 0, 0L,
				callback, accompanyBean.getUid());
	}

	private AccompanyAuthorBean accompanyBean;
	private TextView titleView;
	private TextView countView;
	private TextView nameView;
	private TextView descView;
	private SimpleDraweeView coverImageView;
	private SimpleDraweeView backgroundImageView;

	/**
	 * When hasMore is false, the footer is hidden and pull-to-load is turned off, so the last page
	 * stops further loads.
	 */
	public void completeLoad(boolean hasMore) {
		// 刷新时间
		listView.setRefreshTime(getDateFormat());
		// 刷新结束
		listView.stopRefresh();

		listView.setFooterVisible(hasMore);

		listView.setPullLoadEnable(hasMore);
	}

	@Override
	public void onPullStart() {
	}

	@Override
	public void onLoadMore() {
		loadMore();
	}

	@Override
	public void onRefresh() {
		// Any load-more in progress is stopped before the first page is requested again.
		listView.setPullRefreshEnable(true);
		listView.stopLoadMore();
		listView.stopRefresh();

		refresh();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityId = getIntent().getIntExtra("activityId", 0);
		// The "bean" extra must be present, because every header field below is read from it.
		accompanyBean = (AccompanyAuthorBean) getIntent().getExtras()
				.getSerializable("bean");
		LogUtil.logError("AuthorAccompanyActivity", accompanyBean.toString());

		setContentView(R.layout.activity_author_accompany);

		titleView = (TextView) findViewById(R.id.fragmenttitle);
		titleView.setText(accompanyBean.getNickName());

		nameView = (TextView) findViewById(R.id.caption);
		descView = (TextView) findViewById(R.id.name);
		nameView.setText(accompanyBean.getNickName());
		descView.setText(accompanyBean.getIntroduction());
		coverImageView = (SimpleDraweeView) findViewById(R.id.cover_image);
		backgroundImageView = (SimpleDraweeView) findViewById(R.id.cover_background);

		// 加载图片
		ImageViewUtil.loadImage(coverImageView,
				accompanyBean.getAvatarUrl() + "?imageView2/2/w/400/h/400");
		ImageViewUtil.loadImage(backgroundImageView,
				accompanyBean.getAvatarUrl() + "?imageView2/2/w/400/h/400");

		countView = (TextView) findViewById(R.id.count);
		countView.setText(accompanyBean.getBeatCount() + "首伴奏");

		listView = (XListView) findViewById(R.id.track_list);

		adapter = new AccompanyAdapter(this, items,
				"AuthorAccompanyActivity", null);

		listView.setAdapter(adapter);
		listView.setXListViewListener(this);
		listView.setPullRefreshEnable(true);
		listView.stopLoadMore();
		listView.autoRefresh();

		findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Each known status from 0 to 5 redraws the rows. Status 0 also posts an empty message to
	 * handler after 5000 ms, and status 3 records the "Accompany_tryfail_times" analytics event.
	 * Any other status does nothing.
	 */
	public void onEventMainThread(PlayBean bean) {
		switch (bean.getStatus()) {
		case 0:
			if (adapter != null)
				adapter.notifyDataSetChanged();
			Message m = Message.obtain();
			handler.sendMessageDelayed(m, 5000L);
			break;
		case 1:
			if (adapter != null)
				adapter.notifyDataSetChanged();
			break;
		case 2:
			if (adapter != null)
				adapter.notifyDataSetChanged();
			break;
		case 3:
			if (adapter != null)
				adapter.notifyDataSetChanged();
			MobclickAgent.onEvent(this, "Accompany_tryfail_times");
			break;
		case 4:
			if (adapter != null)
				adapter.notifyDataSetChanged();
			break;
		case 5:
			if (adapter != null)
				adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}

	}

	/**
	 * Only track id 2 is handled. In that case the track name carries an item id and isLocked
	 * carries the new collect flag, which is applied to every item whose id matches.
	 */
	public void onEventMainThread(TrackBean bean) {
		switch (bean.getTrackId()) {
		case 2:
			String trackId = bean.getTrackName();
			boolean isLocked = bean.isLocked();
			for (int i = 0; i < items.size(); i++) {
				if (((AccompanyBean) (items.get(i))).getId().equals(trackId)) {
					((AccompanyBean) (items.get(i))).setIsCollect(isLocked);
				}
			}
			adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	/**
	 * Any Stub event reloads the first page.
	 */
	public void onEventMainThread(Stub stub) {
		refresh();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the analytics session that onResume started under the same page name.
		AppUtils.endAnalyticsSession("AuthorAccompanyActivity");
	}

	@Override
	public void onResume() {
		super.onResume();
		AppUtils.startAnalyticsSession("AuthorAccompanyActivity");
	}
}
