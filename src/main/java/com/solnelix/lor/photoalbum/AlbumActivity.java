/*
 * Shows an album as a grid of UserProfile entries held in selectedPhotos, which AlbumAdapter reads
 * directly. Entries come from images picked earlier (the selectList extra), from the album fetched
 * through AlbumDao for the id in PreferenceStore with a LoadPhotosHandler, and from the
 * receiver_pick_picture broadcast. An upload is a chain of callback objects: uploadPhoto asks
 * ApiRequests for a token and hands the file and profile to UploadTokenHandler, uploadFile puts
 * the file to Qiniu storage with an UploadKeyHandler, and sendPhotos posts the photo JSON through
 * AlbumDao. While fewer than 12 entries are shown, a trailing null in selectedPhotos stands for
 * the add button.
 */
package com.solnelix.lor.photoalbum;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.solnelix.lor.BaseNetworkActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.TrackBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.user.UserProfile;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.FileUtils;
import com.solnelix.lor.utils.LoadingDialog;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlbumActivity extends BaseNetworkActivity implements View.OnClickListener{

	AlbumAdapter adapter;
	
	/**
	 * The adapter holds this same list, so each change must be followed by a notify call; null
	 * slots are the add button, not photos.
	 */
	ArrayList selectedPhotos = new ArrayList();
	
	ArrayList pendingUploads = new ArrayList();
	
	TextView editButton;
	
	/**
	 * Toggled by the edit button and reset by the back key; the adapter is notified after each
	 * change so the cells redraw for the new mode.
	 */
	boolean isEditMode = false;
	
	/**
	 * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired, since
	 * Android throws when unregistering a receiver that was never registered.
	 */
	private BroadcastReceiver pickReceiver = new PickReceiver(this);

	LoadingDialog loadingDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_album);
		initViews();
		findViewById(R.id.backButton).setOnClickListener(this);
		loadingDialog = new LoadingDialog(this, false);
		if(getIntent() != null)
		{
			// Picked images arrive as a list of ImageItem; each is wrapped in a new UserProfile
			// entry before the grid is built.
			List selectList = (List) getIntent().getSerializableExtra("selectList");
			
			if(selectList != null)
			{
				for(int i = 0; i < selectList.size(); i++)
				{
					UserProfile profile = new UserProfile();
					profile.setLocal(true);
					profile.setLocalFilePath(((ImageItem)selectList.get(i)).localPath);
					profile.setLocalCachePath(((ImageItem)selectList.get(i)).thumbPath);
					
					selectedPhotos.add(profile);
				}
			}
		}
		// Must run after the intent entries are added, because the adapter is built around this
		// same list.
		initViews14();
		IntentFilter filter = new IntentFilter("receiver_pick_picture");
		registerReceiver(pickReceiver, filter);
		fetchAlbum();
	}

	@Override
	protected void onViewsInitialized() {
		fetchAlbum();
	}

	private void initViews14() {
		GridView grid = (GridView) findViewById(R.id.album_grid);
		adapter = new AlbumAdapter(this, this, selectedPhotos);
		grid.setAdapter(adapter);
		
		editButton = (TextView)findViewById(R.id.edit_button);
		editButton.setOnClickListener(this);
	}
	
	@Override
	protected void onDestroy() {
		EventBus.getDefault().post(new TrackBean(3,null,0,null));
		unregisterReceiver(pickReceiver);
		super.onDestroy();
	}

	private void fetchAlbum() {
		LoadPhotosHandler handler = new LoadPhotosHandler(this);
		AlbumDao.fetchPhotos(PreferenceStore.getUid(), handler);
	}

	/**
	 * Adds the null add slot only when fewer than 12 entries are present and the last one isn't
	 * already null, so at most one trailing slot exists. With 11 photos a null is appended, giving
	 * 12 entries; with 12 photos nothing is added. The list is read at size()-1, so it must hold
	 * at least one entry here.
	 */
	void refreshAdapter() {
		if(adapter != null)
		{
			if(selectedPhotos != null)
			{
				if(selectedPhotos.size() < 12)
				{
					if(selectedPhotos.get(selectedPhotos.size() - 1) !=null)
					{
						selectedPhotos.add(null);//添加按钮
					}
				}
			}
			adapter.notifyDataSetChanged();
		}
	}
	
	void uploadFile(File file, String token, JSONArray photos, final UserProfile profile) {
		com.qiniu.android.storage.UploadManager uploader = new com.qiniu.android.storage.UploadManager();
		UploadKeyHandler handler = new UploadKeyHandler(this, photos,profile);
		UploadProgressListener progressListener = new UploadProgressListener(this);
		com.qiniu.android.storage.UploadOptions options = new com.qiniu.android.storage.UploadOptions(null, null, true, progressListener, null);
		try {
			// The storage key is img plus the compact date, a slash, the file's key from FileUtils
			// and the current milliseconds, then .jpg, so repeated uploads of one file get new
			// keys.
			uploader.put(file, "img"+ AppUtils.formatDateCompact(System.currentTimeMillis())+"/" +FileUtils.getFileKey(file)+System.currentTimeMillis()+".jpg", token, handler, options);
		} catch (IOException e) {
			// When put throws, the entry is dropped and its uploading flag cleared, and
			// refreshAdapter then restores the add slot the removal may have freed.
			selectedPhotos.remove(profile);
			profile.setUploading(false);
			ToastUtil.showShortToast("上传相册失败");
			e.printStackTrace();
			refreshAdapter();
		}
	}
	
	void deletePhoto(UserProfile bean)
	{
		com.umeng.analytics.MobclickAgent.onEvent(this, "Album_delete_times");
		DeletePicHandler handler = new DeletePicHandler(this);
		try {
			JSONArray photos = new JSONArray();
			JSONObject obj = new JSONObject();
			obj.put("photoName", bean.getPhotoName());
			obj.put("photoDesc", bean.getPhotoDesc());
			obj.put("photoUrl", bean.getUrl());
			obj.put("photoId", bean.getPhotoId());
			photos.put(obj);
			LogUtil.logWarn("AlbumActivity", "photos : " + photos.toString());
			// The local entry is removed right after deletePhotos is called, without waiting for
			// DeletePicHandler, so the grid updates at once.
			AlbumDao.deletePhotos(photos, handler);
			selectedPhotos.remove(bean);
			// Same add-slot rule as refreshAdapter: deleting one of 12 photos frees a slot, so a
			// null is appended.
			if(selectedPhotos.size() < 12)
			{
				if(selectedPhotos.get(selectedPhotos.size() - 1) !=null)
				{
					selectedPhotos.add(null);//添加按钮
				}
			}
			adapter.notifyDataSetChanged();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
	void uploadPhoto(File file, final UserProfile profile)
	{
		ApiRequests.getToken("public", new UploadTokenHandler(this,profile, file));
	}
	
	void sendPhotos(JSONArray array, UserProfile profile)
	{
		AlbumUploadHandler handler = new AlbumUploadHandler(this, profile);
		AlbumDao.uploadPhotos(array, handler);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		case R.id.errorButton:
			// Retry after a load error: the content view is restored before the album is fetched
			// again.
			progressView.showContent();
			fetchAlbum();
			break;
		case R.id.edit_button:
			if(!isEditMode)//进入编辑
			{
				isEditMode = true;
				editButton.setText("退出编辑");
				// notifyDataSetInvalidated makes the grid rebuild its views, so each cell is drawn
				// again for the new mode.
				adapter.notifyDataSetInvalidated();
			}
			else
			{
				//退出编辑
				isEditMode = false;
				editButton.setText("编辑");
				adapter.notifyDataSetInvalidated();
			}
			break;
		default:
			break;
		}
	}
	
	void setEditButtonVisible(boolean visible) {
		if(editButton != null) {
			if (visible) {
				editButton.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE rather than GONE keeps the button's space in the layout.
				editButton.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	/**
	 * Null slots are skipped. This returns true if any real entry is still uploading.
	 */
	boolean hasSelectedItem() {
		boolean hasSelected = false;
		for(int i = 0; i < selectedPhotos.size(); i++)
		{
			if(selectedPhotos.get(i) != null && ((UserProfile)selectedPhotos.get(i)).isUploading())
			{
				hasSelected = true;
			}
		}
		return hasSelected;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first leaves edit mode and finishes the activity only when not editing; every key,
		// back included, returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isEditMode) {
				isEditMode = false;
				editButton.setText("编辑");
				adapter.notifyDataSetChanged();
			} else {
				finish();
			}
		}

		return false;
	}

}
