/*
 * Builds the list of local MP3 files offered as accompaniment. MediaStore rows of type audio/mpeg
 * that are marked as music are read first, and then every .mp3 file found by a recursive scan of
 * AppConfig.musicDir is put at the front. Each entry becomes an AccompanyBean stamped with the
 * activityId from the intent, and the adapter is refreshed once both sources are read. Play-status
 * events received later only redraw the list.
 */
package com.solnelix.lor.record;

import android.annotation.TargetApi;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solnelix.lor.AppConfig;
import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.AccompanyBean;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.mainpager.WebViewActivitty;
import com.solnelix.lor.utils.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * 本地伴奏列表界面
 */
public class NativeAccompayActivity extends BaseActivity implements
		View.OnClickListener {

	private ListView musicList;
	private View backButton;
	private NativeAccompanyAdapter musicAdapter;
	private TextView aboutLink;

	/**
	 * Raw list of AccompanyBean entries, filled by loadMusicFromMediaStore and scanMusicFiles and
	 * shown through musicAdapter.
	 */
	ArrayList musicItems;

	private int musicType;
	private int activityId;

	/**
	 * The list and adapter exist from construction, so onCreate can attach the adapter before any
	 * data is loaded.
	 */
	public NativeAccompayActivity() {
		musicItems = new ArrayList();
		musicAdapter = new NativeAccompanyAdapter(this);
	}

	/**
	 * Queries external audio rows sorted by file path. A null cursor or an empty result leaves
	 * musicItems untouched, but the folder scan and the refresh still run.
	 */
	private void loadMusicFromMediaStore() {
		Uri uri = android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		String aColumns[] = { "_id", "title", "_size", "duration", "artist", "_data", "mime_type" };
		String selection = "mime_type in ('audio/mpeg') " + " and " + "is_music"
				+ " > 0";
		Cursor cursor = getContentResolver().query(uri, aColumns, selection,
				null, "_data");
		if (cursor == null) {
			LogUtil.debug("NativeAccompayActivity", "Line(37  )   " + "Music Loader cursor == null.");
		} else {
			if (!cursor.moveToFirst()) {
				LogUtil.debug("NativeAccompayActivity", "Line(39  )   " + 
						"Music Loader cursor.moveToFirst() returns false.");
			} else {
				int titleColumn = cursor.getColumnIndex("title");
				int sizeColumn = cursor.getColumnIndex("_size");
				int doutationColumn = cursor.getColumnIndex("duration");
				int artistColumn = cursor.getColumnIndex("artist");
				int urlColumn = cursor.getColumnIndex("_data");
				String title;
				long size;
				int duration;
				String artist;
				String url;
				// Cleared only when rows exist, just before they are added again.
				musicItems.clear();
				do {
					title = cursor.getString(titleColumn);
					// The negated size becomes the id string, so 3,500,000 bytes gives "-3500000".
					size = -cursor.getLong(sizeColumn);
					duration = cursor.getInt(doutationColumn);
					artist = cursor.getString(artistColumn);
					url = cursor.getString(urlColumn);
					
					// Paths under musicDir are skipped here because scanMusicFiles adds them, so
					// they are not listed twice; rows without a path or under appDir are skipped
					// too.
					if (url != null && !url.contains(AppConfig.appDir) && !url.contains(AppConfig.musicDir)) {
						AccompanyBean accompanyBean = new AccompanyBean();
						accompanyBean.setAccompanyName(title);
						accompanyBean.setDuration(duration);	
						accompanyBean.setAuthorNickName(artist);
						accompanyBean.setNativePath(url);
						accompanyBean.setId("" + size);
						accompanyBean.setActivityId(activityId);
						musicItems.add(accompanyBean);
						LogUtil.debug("NativeAccompayActivity", "title:" + title + " duration:" + duration
								+ " size: artist:" + artist + " url:" + url + "" + size);
					}	
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		scanMusicFiles();
		musicAdapter.notifyDataSetChanged();
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
	private void scanMusicFiles() {
		File file = new File(AppConfig.musicDir);

		Collection files = org.apache.commons.io.FileUtils.listFiles(file, new String[] { "mp3" }, true);
		LogUtil.debug("NativeAccompayActivity", "size : " + files.size());
		for (Iterator iterator = files.iterator(); iterator.hasNext();) {

			File musicFile = (File) iterator.next();
			LogUtil.debug("NativeAccompayActivity", musicFile.getAbsolutePath());
			MediaMetadataRetriever retriever = new MediaMetadataRetriever();
			retriever.setDataSource(musicFile.getAbsolutePath());
			AccompanyBean accompanyBean = new AccompanyBean();
			accompanyBean.setAccompanyName(musicFile.getName());

			// The duration metadata comes back as a string and is parsed as a double; a missing
			// value is stored as 0.
			String duration = retriever.extractMetadata(9);
			accompanyBean.setDuration(duration == null ? 0 : Double.parseDouble(duration));
			accompanyBean.setAuthorNickName(retriever.extractMetadata(2));
			accompanyBean.setNativePath(musicFile.getAbsolutePath());
			accompanyBean.setActivityId(activityId);
			// Inserting at index 0 puts scanned files ahead of the MediaStore rows, in the reverse
			// of iteration order.
			musicItems.add(0, accompanyBean);
		}
		// Entries with no id, or with "0", get the negated list index, so index 3 gets "-3"; index
		// 0 gets "0" again because -0 is 0.
		for (int i = 0; i < musicItems.size(); i++) {
			if (((AccompanyBean) musicItems.get(i)).getId() == null
					|| ((AccompanyBean) musicItems.get(i)).getId().equals("0")) {
				((AccompanyBean) musicItems.get(i)).setId("" + -i);
			}
		}
		

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.play_back:
			finish();
			break;
		case R.id.about_link:
			Intent intent = new Intent(this, WebViewActivitty.class);
			intent.putExtra("url",
					"http://www.mixapp.example/appservices/index.php?g=Home&m=Index&a=about&id=5");
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_native_accompany);
		// activityId defaults to 0 and is copied onto every bean built afterwards.
		musicType = getIntent().getIntExtra("musicType", 1);
		activityId = getIntent().getIntExtra("activityId", 0);
		musicList = (ListView) this.findViewById(R.id.native_accompany_list);
		backButton = this.findViewById(R.id.play_back);
		backButton.setOnClickListener(this);

		musicList.setAdapter(musicAdapter);

		aboutLink = (TextView) this.findViewById(R.id.about_link);
		aboutLink.setOnClickListener(this);
		loadMusicFromMediaStore();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Statuses 0 to 5 each only redraw the list; any other status is ignored.
	 */
	public void onEventMainThread(PlayBean playBean) {
		switch (playBean.getStatus()) {
		case 0:
			if (musicAdapter != null) {
				musicAdapter.notifyDataSetChanged();
			}
			break;
		case 1:
			if (musicAdapter != null) {
				musicAdapter.notifyDataSetChanged();
			}
			break;
		case 2:
			if (musicAdapter != null) {
				musicAdapter.notifyDataSetChanged();
			}
			break;
		case 3:
			if (musicAdapter != null) {
				musicAdapter.notifyDataSetChanged();
			}
			break;
		case 4:
			if (musicAdapter != null) {
				musicAdapter.notifyDataSetChanged();
			}
			break;
		case 5:
			if (musicAdapter != null) {
				musicAdapter.notifyDataSetChanged();
			}
			break;
		}
	}

}
