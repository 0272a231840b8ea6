/*
 * Full-screen, zoomable viewer for the album entries passed in the list extra, opening at the
 * index extra. Each UserProfile gets a TouchImageView filled by Universal Image Loader, from the
 * local file or cache path for local entries and from getUrl otherwise. The views are paged by
 * ExtendedViewPager through PhotoDetailPagerAdapter.
 */
package com.solnelix.lor.photoalbum;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.user.UserProfile;
import com.solnelix.lor.utils.LogUtil;

import java.util.ArrayList;

public class PhotoDetailActivity extends BaseActivity implements View.OnClickListener{

	private ExtendedViewPager viewPager;
	private PhotoDetailPagerAdapter adapter;
	private ArrayList viewList = new ArrayList();
	private int startIndex = 0;
	
	private ArrayList photoList;
	
	private DisplayImageOptions displayOptions;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// One placeholder serves for empty URIs, failures and loading; RGB_565 uses 2 bytes per
		// pixel instead of the 4 of ARGB_8888, and EXIF orientation is applied.
		displayOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.load_failure).showImageOnFail(R.drawable.load_failure).cacheOnDisk(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).showImageOnLoading(R.drawable.load_failure).resetViewBeforeLoading(true).cacheInMemory(true).build();
		setContentView(R.layout.activity_photo_detail);
		initViews();
	}

	private void initViews() {
		findViewById(R.id.backButton).setOnClickListener(this);
		viewPager = (ExtendedViewPager) findViewById(R.id.vPager);
		photoList = (ArrayList) getIntent().getSerializableExtra("list");
		// ArrayList.remove(Object) drops only the first null, such as the trailing add slot;
		// removing a trailing null leaves the earlier indexes unchanged.
		photoList.remove(null);
		startIndex = getIntent().getIntExtra("index", 0);
		LogUtil.logError(getClassName(), "index : " + startIndex);
		for(int i = 0; i < photoList.size(); i++)
		{
			// A TouchImageView lets ExtendedViewPager hand horizontal drags to a zoomed image.
			TouchImageView image = new TouchImageView(this);
			image.setBackgroundColor(Color.BLACK);
			if(((UserProfile)photoList.get(i)).isLocal())//本地路径
			{
				// The full file path is preferred over the cache path; with neither, no load is
				// started and the page shows only its black background.
				if(((UserProfile)photoList.get(i)).getLocalFilePath() != null)
				{
					ImageLoader.getInstance().displayImage("file://"+((UserProfile)photoList.get(i)).getLocalFilePath(), image ,displayOptions, null);
				}
				else if (((UserProfile)photoList.get(i)).getLocalCachePath() != null)
				{
					ImageLoader.getInstance().displayImage("file://"+((UserProfile)photoList.get(i)).getLocalCachePath(), image ,displayOptions, null);
				}
			}
			else//网路路径
			{
				// Remote entries load straight from the url in getUrl().
				ImageLoader.getInstance().displayImage(((UserProfile)photoList.get(i)).getUrl(), image ,displayOptions, null);
			}
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			image.setLayoutParams(params);
			viewList.add(image);
		}
		adapter = new PhotoDetailPagerAdapter(this, viewList);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(startIndex);
	}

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
}
