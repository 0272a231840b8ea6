/*
 * Lists accompaniments passed as a JSON array string in the data extra and tags each one with the
 * intent's activityId. playSong turns a row into a type-10 PlayBean and hands it to MusicPlayer.
 * onEventMainThread redraws the list on play-state changes and also records status 3 as a failed
 * preview in analytics.
 */
package com.solnelix.lor.record;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.AccompanyBean;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class ActAccompanyActivity extends BaseActivity implements
		View.OnClickListener {
	private ListView listView;
	private TextView titleView;
	private View backButton;
	ArrayList items = new ArrayList();
	private ActAccompanyAdapter adapter = new ActAccompanyAdapter(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String result = getIntent().getStringExtra("data");
		LogUtils.logError("ActAccompanyActivity", result);
		int activityId = getIntent().getIntExtra("activityId", 0);
		// A JSONException is only printed, and the screen still opens with whatever rows items
		// already holds.
		try {
			JSONArray jsonArray = new JSONArray(result);
			JsonParseUtils.parseSongItems(jsonArray, items);
			// The cast requires parseSongItems to fill items with AccompanyBean objects only.
			for (int i = 0; i < items.size(); i++) {
				AccompanyBean bean = (AccompanyBean) items.get(i);
				bean.setActivityId(activityId);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The layout is set after parsing, so the adapter is attached to an already filled list.
		setContentView(R.layout.activity_act_accompany_main);
		titleView = (TextView) findViewById(R.id.head_text);
		titleView.setText("活动伴奏");
		listView = (ListView) findViewById(R.id.list);
		backButton = findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);
		listView.setAdapter(adapter);
	}

	/**
	 * url is passed in separately and becomes the play path; the bean's isLike flag maps to
	 * isPraise 1 or 0.
	 */
	final void playSong(String url, AccompanyBean bean) {
		PlayBean playBean = new PlayBean();
		playBean.setId(bean.getId());
		playBean.setPath(url);
		playBean.setAuthor(bean.getAuthorNickName());
		playBean.setName(bean.getAccompanyName());
		// The accompaniment screens stop a playing track of type 10 in their onDestroy.
		playBean.setType(10);
		if (bean.isLike()) {
			playBean.setIsPraise(1);
		} else {
			playBean.setIsPraise(0);
		}
		MusicPlayer.addToHistoryAndPlay(playBean);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void onEventMainThread(PlayBean playbean) {
		switch (playbean.getStatus()) {
		case 0:
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			break;
		case 1:
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			break;
		case 2:
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			break;
		case 3:
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			// Status 3 also counts as a failed preview in analytics, in addition to the redraw.
			com.umeng.analytics.MobclickAgent.onEvent(ActAccompanyActivity.this,
					"Accompany_tryfail_times");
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
			break;
		default:
			break;
		}
	}
}
