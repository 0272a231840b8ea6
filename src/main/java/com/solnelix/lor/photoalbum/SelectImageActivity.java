/*
 * Lets the user pick from the images in the imagelist extra, up to maxSize (12 when the extra is
 * absent). The confirm button broadcasts selectedList under receiver_pick_picture, the action
 * AlbumActivity registers for, then finishes every TestPicActivity in activityLit and then this
 * activity. The fields left package-private are open to SelectImageAdapter, which receives this
 * activity.
 */
package com.solnelix.lor.photoalbum;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectImageActivity extends BaseActivity implements
		View.OnClickListener {

	private GridView gridView;
	private PhotoManager picManager;
	List<ImageItem> imageList;
	private SelectImageAdapter imageAdapter;
	private View sendButton;
	private boolean isStartSendPic;
	List selectedList = new ArrayList();
	int maxSize;

	private void initGrid() {

		gridView = (GridView) findViewById(R.id.gridview);
		gridView.setSelector(new ColorDrawable(0));
		imageAdapter = new SelectImageAdapter(this);
		gridView.setAdapter(imageAdapter);

		sendButton = findViewById(R.id.confirm_button);
		sendButton.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grid);
		isStartSendPic = getIntent().getBooleanExtra("isStartSendPicActivity",
				false);
		picManager = PhotoManager.getInstance();
		picManager.init(getApplicationContext());
		imageList = (List) getIntent().getSerializableExtra("imagelist");
		maxSize = getIntent().getIntExtra("maxSize", 12);
		// This reads imageList.size(), so the imagelist extra must be present.
		LogUtil.logError("SelectImageActivity", imageList.size() + "");
		initGrid();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm_button:
			Intent intent = new Intent("receiver_pick_picture");
			// The List is cast because putExtra needs a Serializable; ArrayList is one.
			intent.putExtra("selectList", (Serializable)selectedList);
			sendBroadcast(intent);
			for(int i = 0; i < activityLit.size(); i++)
			{
				// Closing the bucket screens as well takes the user back past the whole picker.
				if(activityLit.get(i) instanceof TestPicActivity)
				{
					((BaseActivity) activityLit.get(i)).finish();
				}
			}
			finish();
			break;
		default:
			break;
		}
	}
}
