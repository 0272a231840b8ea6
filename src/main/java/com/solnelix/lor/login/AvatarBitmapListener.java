/*
 * Receives a downloaded avatar bitmap and writes it as a PNG file under the configured picture
 * directory, named by the current millisecond time. It then shows the decoded file in the
 * activity's avatar view and records its path in avatarPath. A null bitmap does nothing, and on an
 * IOException the view and path stay unchanged.
 */
package com.solnelix.lor.login;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.pelrito.ytcore.util.Response;

import com.solnelix.lor.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class AvatarBitmapListener implements Response.Listener {
    final SetThirdNickActivity setThirdNickActivity;

    AvatarBitmapListener(SetThirdNickActivity setThirdNickActivity) {
        this.setThirdNickActivity = setThirdNickActivity;
    }

    public void saveAvatarBitmap(Bitmap bitmap) {

        if (bitmap != null) {
            File picDir = new File(AppConfig.picDir);
            // The name is the directory string with the timestamp appended directly, so the
            // configured directory must end in a separator for the file to land inside it.
            String imgUrl = AppConfig.picDir + System.currentTimeMillis();
            File genderImg = new File(imgUrl);
            if (!picDir.exists()) {
                picDir.mkdirs();
            }
            // If a file with this timestamp name already exists, nothing is written and the view
            // is not updated.
            if (!genderImg.exists()) {
                try {
                    genderImg.createNewFile();
                    FileOutputStream fos = new FileOutputStream(genderImg);
                    if (fos != null) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                        fos.flush();
                        fos.close();
                    }
                    // The view is filled from the written file, and avatarPath is only set once
                    // the write has gone through without an exception.
                    setThirdNickActivity.avatarView.setImageBitmap(BitmapFactory.decodeFile(imgUrl));
                    setThirdNickActivity.avatarPath = imgUrl;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onResponse(Object response) {
        saveAvatarBitmap((Bitmap) response);
    }
}
