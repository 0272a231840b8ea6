/*
 * Lets the user crop the picture named by the "path" extra, then returns the crop as a saved JPEG
 * path. onCreate decodes the file at 400 by 400, retrying at 300 by 300 if that yields null, turns
 * it by its EXIF orientation and shows it in the clip layout. The confirm button is wired only
 * when a bitmap was decoded. Confirm clips the image, writes a JPEG and finishes with result 102
 * and the "uploadPath" extra, while cancel finishes with 102 and an empty path. onDestroy recycles
 * all three bitmaps.
 */
package com.solnelix.lor.record;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.solnelix.lor.R;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.ToastUtil;
import com.solnelix.lor.widget.ClipImageLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CropActivity extends Activity implements View.OnClickListener {

	private TextView cancelView;
	private TextView confirmView;

	private ClipImageLayout clipLayout;

	/**
	 * An empty value means no saved file, and it is what gets sent back when saving fails.
	 */
	private String uploadPath = "";

	private Bitmap sourceBitmap;
	private Bitmap croppedBitmap;
	private Bitmap rotatedBitmap;

	/**
	 * 回收位图对象
	 */
	private void recycleBitmap(Bitmap b) {
		if (b != null && !b.isRecycled()) {
			b.recycle();
		}
		System.gc();
	}

	/**
	 * ROTATE_90, ROTATE_180 and ROTATE_270 map to 90, 180 and 270. An unreadable file, a missing
	 * tag or any other orientation value gives 0.
	 */
	public int getExifRotation(String imagePath) {
		int degree = 0;
		ExifInterface exif = null;
		try {
			exif = new ExifInterface(imagePath);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		if (exif != null) {
			int orientation = exif.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		}
		return degree;
	}

	public Bitmap rotateBitmap(Bitmap b, int degrees) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);

		// Builds a bitmap from the whole source through the rotation matrix, with filtering on.
		Bitmap rotateBitmap = Bitmap.createBitmap(b, 0, 0, b.getWidth(),
				b.getHeight(), matrix, true);

		return rotateBitmap;
	}

	public void saveBitmap(String bitName, Bitmap b) throws IOException {
		// Files go under the solnelix/pic folder of external storage, which is created if absent.
		// uploadPath is set to the file first and reset to empty if opening or closing the stream
		// fails.
		String path = Environment.getExternalStorageDirectory()
				+ "/solnelix/pic/";
		File dir = new File(path);
		if (!dir.exists())
			dir.mkdirs();

		File file = new File(dir, bitName);
		file.createNewFile();

		uploadPath = file.getAbsolutePath();

		FileOutputStream fos;
		try {
			fos = new FileOutputStream(file);
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
			uploadPath = "";
			fos = null;
		}
		b.compress(Bitmap.CompressFormat.JPEG, 100, fos);

		try {
			fos.flush();
			fos.close();
		} catch (IOException ex) {
			ex.printStackTrace();
			uploadPath = "";
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm_cut:
			// If clipping runs out of memory or returns null, the user gets a toast and the
			// activity stays open without setting a result.
			try {
				croppedBitmap = clipLayout.getClippedBitmap();
			} catch (OutOfMemoryError ex) {
				ToastUtil.showShortToast("内存不足，清一下内存.");
				System.gc();
				return;
			}
			if (croppedBitmap == null) {
				ToastUtil.showShortToast("内存不足，清一下内存.");
				return;
			}
			try {
				// Without mounted external storage the activity also stays open. An IOException
				// while saving still finishes the activity, but with an empty uploadPath.
				if (AppUtils.isExternalStorageMounted()) {
					saveBitmap("save_pic_" + System.currentTimeMillis() + ".jpg",
							croppedBitmap);
				} else {
					ToastUtil.showShortToast("SD卡不存在");
					return;
				}
			} catch (IOException ex) {
				ex.printStackTrace();
				uploadPath = "";
			}
			Intent dataIntent = new Intent();
			dataIntent.putExtra("uploadPath", uploadPath);
			// Confirm and cancel share result code 102, so a caller can tell a failed or cancelled
			// crop only by the empty uploadPath.
			setResult(102, dataIntent);
			finish();
			break;
		case R.id.cancel_cut:
			Intent backIntent = new Intent();
			backIntent.putExtra("uploadPath", "");
			setResult(102, backIntent);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cut);
		cancelView = (TextView) findViewById(R.id.cancel_cut);
		confirmView = (TextView) findViewById(R.id.confirm_cut);
		cancelView.setOnClickListener(this);

		String path = getIntent().getExtras().getString("path");

		sourceBitmap = AppUtils.getBitmapFromFile(new File(path), 400, 400);
		if (sourceBitmap == null) {
			sourceBitmap = AppUtils.getBitmapFromFile(new File(path), 300, 300);
		}

		int degree = getExifRotation(path);
		clipLayout = (ClipImageLayout) findViewById(R.id.clipLayout);

		if (sourceBitmap != null) {
			if (degree != 0) {
				rotatedBitmap = rotateBitmap(sourceBitmap, degree);
				if (rotatedBitmap == null) {
					clipLayout.getImageView().setImageBitmap(sourceBitmap);
				} else {
					clipLayout.getImageView().setImageBitmap(rotatedBitmap);
				}
			} else {
				clipLayout.getImageView().setImageBitmap(sourceBitmap);
			}
			confirmView.setOnClickListener(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		recycleBitmap(croppedBitmap);
		recycleBitmap(rotatedBitmap);
		recycleBitmap(sourceBitmap);
	}
}
