/*
 * Full-screen avatar viewer. onCreate reads the url extra, builds image-loading options and shows
 * the image in a zoomable TouchImageView; the back button finishes the activity. It extends the
 * platform Activity directly rather than BaseActivity.
 */
package com.solnelix.lor.user;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solnelix.lor.R;
import com.solnelix.lor.photoalbum.TouchImageView;
import com.solnelix.lor.utils.LoadingDialog;

public class ViewAvatarActivity extends Activity implements View.OnClickListener {

    private String imageUrl;
    private TouchImageView avatarImage;
    private DisplayImageOptions displayOptions;
    private LoadingDialog loadingDialog;
    private View backButton;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_avatar);
        imageUrl = getIntent().getExtras().getString("url");
        loadingDialog = new LoadingDialog(this, true);
        // The same default_avatar_bg drawable shows while loading, for an empty URI and on
        // failure. The view is reset before each load, and results are cached both in memory and
        // on disk. RGB_565 uses 2 bytes per pixel and has no alpha channel.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.default_avatar_bg)
                .showImageOnFail(R.drawable.default_avatar_bg)
                .cacheOnDisk(true)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .showImageOnLoading(R.drawable.default_avatar_bg)
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .build();
        avatarImage = (TouchImageView) findViewById(R.id.avatar_view);
        backButton = findViewById(R.id.back_btn);
        backButton.setOnClickListener(this);
        // A fixed query suffix is appended to the url extra before the image is requested.
        ImageLoader.getInstance().displayImage(
                imageUrl + "?imageView2/2/w/400/h/400",
                avatarImage, displayOptions);
    }
}
