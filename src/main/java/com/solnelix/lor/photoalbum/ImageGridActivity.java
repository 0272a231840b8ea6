/*
 * Shows a grid of the images passed in the imagelist extra through an ImageGridAdapter given
 * uiHandler, and attaches a DoneCountListener, a GridItemClickListener and, on the confirm button,
 * a ConfirmSelectListener, each built with this activity.
 */
package com.solnelix.lor.photoalbum;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.GridView;

import com.solnelix.lor.R;

import java.util.List;

public class ImageGridActivity extends Activity {

	private GridView gridView;
	private PhotoManager picManager;
	private List imageList;
	ImageGridAdapter imageAdapter;
	Button sendButton;
	private boolean isStartSendPic;

	private void initGrid() {

		gridView = (GridView) findViewById(R.id.gridview);
		// A fully transparent selector hides the default pressed highlight on cells.
		gridView.setSelector(new ColorDrawable(0));
		imageAdapter = new ImageGridAdapter(this, imageList, uiHandler);
		gridView.setAdapter(imageAdapter);
		imageAdapter.setDoneCountListener(new DoneCountListener(this));
		gridView.setOnItemClickListener(new GridItemClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grid);
		isStartSendPic = getIntent().getBooleanExtra("isStartSendPicActivity",
				false);
		picManager = PhotoManager.getInstance();
		// init gets the application context, so the shared PhotoManager doesn't hold on to this
		// activity.
		picManager.init(getApplicationContext());
		imageList = (List) getIntent().getSerializableExtra("imagelist");
		initGrid();

		sendButton = (Button) findViewById(R.id.confirm_button);
		sendButton.setOnClickListener(new ConfirmSelectListener(this));
	}

	/**
	 * Set when the activity object is built, so it already exists when initGrid passes it to the
	 * adapter.
	 */
	Handler uiHandler = new ImageGridHandler(this);

}
