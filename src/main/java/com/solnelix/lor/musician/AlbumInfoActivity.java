/*
 * Shows the full details of one album passed in from the album page as a serialized
 * AlbumDetailBean under "info". onCreate must call initViews before populateInfo, because
 * populateInfo writes into the views that initViews looks up. A title wave view opens the player
 * screen and follows PlayBean events the same way as on the album page.
 */
package com.solnelix.lor.musician;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.AlbumDetailBean;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.mainpager.TitlePlayWaveView;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.play.SongPlayPagerActivity;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.ImageViewUtil;
import com.solnelix.lor.utils.LogUtil;

public class AlbumInfoActivity extends BaseActivity implements View.OnClickListener {

	private final String logTag = "AlbumInfoActivity";
	private SimpleDraweeView coverImage;
	private TextView albumNameView;
	private TextView artistView;
	private TextView languageView;
	private TextView companyView;
	private TextView publishView;
	private TextView categoryView;
	private TextView descriptionView;
	private AlbumDetailBean albumDetail;
	private TitlePlayWaveView playWaveView;
	private ImageView backButton;

	private void populateInfo() {
		if (albumDetail != null) {

			// Each label gets a fixed prefix, so a missing value shows as the prefix followed by
			// "null".
			ImageViewUtil.loadImage(coverImage, albumDetail.getImageLink()
					+ "?imageView2/2/w/200/h/200");
			albumNameView.setText(albumDetail.getAlbumName());
			artistView.setText("艺        人：" + albumDetail.getAuthor());
			languageView.setText("语        言：" + albumDetail.getLanguage());
			companyView.setText("唱片公司：" + albumDetail.getCompany());
			if (!TextUtils.isEmpty(albumDetail.getPublish())) {
				// publish is a millisecond timestamp string; an empty value leaves only the label.
				publishView.setText("发行时间： "
						+ AppUtils.formatDateFromMillis(Long.parseLong(albumDetail.getPublish())));

			} else {
				publishView.setText("发行时间： ");
			}

			categoryView.setText("专辑类别： " + albumDetail.getType());
			descriptionView.setText(albumDetail.getRemark());
		}
	}

	private void initViews() {

		coverImage = (SimpleDraweeView) findViewById(R.id.info_album_cover);
		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(new FinishClickListener(this));

		albumNameView = (TextView) findViewById(R.id.title_textview);
		artistView = (TextView) findViewById(R.id.info_artist);
		languageView = (TextView) findViewById(R.id.info_language);
		companyView = (TextView) findViewById(R.id.info_company);
		publishView = (TextView) findViewById(R.id.info_publish);
		categoryView = (TextView) findViewById(R.id.info_category);
		descriptionView = (TextView) findViewById(R.id.info_description);
		
		playWaveView = (TitlePlayWaveView) findViewById(R.id.play_wave);
		// Starts the wave if a valid-type track was already playing before this screen opened.
		if (MusicPlayer.isPlaying() && MusicPlayer.getCurrentBean() != null && PlayBean.isValidType(MusicPlayer.getCurrentBean().getType())) {
			playWaveView.startAnimation();
		}
		playWaveView.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.play_wave:
			Intent intent = new Intent(AlbumInfoActivity.this,
					SongPlayPagerActivity.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_album_info);

		albumDetail = (AlbumDetailBean) getIntent().getSerializableExtra("info");
		// Calling toString here throws if the intent carried no "info" extra.
		LogUtil.logError(logTag, albumDetail.toString());

		initViews();
		populateInfo();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	public void onEventMainThread(PlayBean bean) {
		
		switch (bean.getStatus()) {
		case 0:
			// Status 0 starts or stops the wave depending on whether the type is valid. Statuses
			// 1, 2 and 5 stop it, and any other status is ignored.
			if (playWaveView != null && PlayBean.isValidType(bean.getType())) {
				playWaveView.startAnimation();
			}
			if (playWaveView != null && !PlayBean.isValidType(bean.getType())) {
				playWaveView.stopAnimation();
			}
			break;
			
		case 1:
			if (playWaveView != null) {
				playWaveView.stopAnimation();
			}
			break;
		case 2:
			if (playWaveView != null) {
				playWaveView.stopAnimation();
			}
			break;
		case 5:
			if (playWaveView != null) {
				playWaveView.stopAnimation();
			}
			break;
		}
	}

}
