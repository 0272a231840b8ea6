/*
 * Full-screen pager over bitmaps taken from the static lists in SelectedPhotos. onCreate copies
 * tempPhotos into bitmaps, selectedPhotos into previewBitmaps and selectedCount into startIndex,
 * then builds one black-backed ImageView per bitmap for PhotoPagerAdapter and opens on the page
 * given by the ID extra, or 0 when it is absent.
 */
package com.solnelix.lor.photoalbum;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solnelix.lor.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoActivity extends Activity implements View.OnClickListener {

	private ViewPager viewPager;
	private ArrayList photoViews = null;
	int position;

	public List bitmaps = new ArrayList();

	public List previewBitmaps = new ArrayList();

	public List previewPaths = new ArrayList();

	private PhotoPagerAdapter adapter;

	public int startIndex;

	/**
	 * Creates the page list on first use; each page view fills its parent.
	 */
	private void addPageView(Bitmap b) {
		if (photoViews == null) {
			photoViews = new ArrayList();
		}
		
		ImageView bit = new ImageView(this);
		bit.setBackgroundColor(Color.BLACK);
		bit.setImageBitmap(b);
		bit.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		photoViews.add(bit);
	}

	/**
	 * PageChangeListener is built with this activity, so it can reach the public lists and
	 * startIndex.
	 */
	private OnPageChangeListener pageListener = new PageChangeListener(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_photo);
		// The copies hold the same bitmap references but are separate lists, so later changes to
		// the static lists don't alter the pages.
		for (int j = 0; j < SelectedPhotos.tempPhotos.size(); j++) {
			bitmaps.add(SelectedPhotos.tempPhotos.get(j));
		}
		for (int k = 0; k < SelectedPhotos.selectedPhotos.size(); k++) {
			previewBitmaps.add(SelectedPhotos.selectedPhotos.get(k));
		}
		startIndex = SelectedPhotos.selectedCount;
		findViewById(R.id.backButton).setOnClickListener(this);
		viewPager = (ViewPager) findViewById(R.id.vPager);
		viewPager.setOnPageChangeListener(pageListener);
		for (int i = 0; i < bitmaps.size(); i++) {
			addPageView((Bitmap) bitmaps.get(i));
		}

		adapter = new PhotoPagerAdapter(this, photoViews);
		viewPager.setAdapter(adapter);

		int startPosition = getIntent().getIntExtra("ID", 0);
		viewPager.setCurrentItem(startPosition);
	}
}
