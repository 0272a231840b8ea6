/*
 * First step of picking: shows the image buckets from PhotoManager in a grid, and a tap goes to an
 * ImageItemClickListener built with this activity. loadData must run before initViews, because the
 * adapter is built from imageList. maxSize, read from the intent with 12 as the default, is
 * package-visible so the listener can read it.
 */
package com.solnelix.lor.photoalbum;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.R;

import java.util.List;

public class TestPicActivity extends BaseActivity {

	GridView gridView;
	PhotoBucketAdapter imageAdapter;
	List<PhotoBucket> imageList;
	private View sendButton;
	PhotoManager picManager;
	boolean isStartSendPic;
	public static Bitmap placeholderBitmap;
	int maxSize;

	private void loadData() {
		imageList = picManager.getImages(false);
		 // Static, so other classes reach the loading placeholder without this instance; each
		 // onCreate decodes it again.
		 placeholderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_loading);

	}

	private void initViews() {
		gridView = (GridView) findViewById(R.id.gridview);
		imageAdapter = new PhotoBucketAdapter(this, imageList);
		gridView.setAdapter(imageAdapter);

		sendButton = findViewById(R.id.cancel_button);
		sendButton.setOnClickListener(new BackClickListener(this));

		gridView.setOnItemClickListener(new ImageItemClickListener(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buckets);
		isStartSendPic = getIntent().getBooleanExtra("isStartSendPicActivity",
				false);
		maxSize = getIntent().getIntExtra("maxSize", 12);
		picManager = PhotoManager.getInstance();
		picManager.init(getApplicationContext());

		loadData();
		initViews();
	}

}
