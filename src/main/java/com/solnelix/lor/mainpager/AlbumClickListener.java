/*
 * Handles every click on the album screen by view id. The left button closes the activity, and the
 * helper icon opens a report sheet for logged-in users or a login prompt otherwise. A photo tap
 * starts PhotoDetailActivity with the whole item list and the tapped index.
 */
package com.solnelix.lor.mainpager;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.solnelix.lor.R;
import com.solnelix.lor.photoalbum.PhotoDetailActivity;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.widget.ActionSheetColor;
import com.solnelix.lor.widget.ActionSheetDialog;

class AlbumClickListener implements View.OnClickListener {
    final UserAlbumActivity activity;

    AlbumClickListener(UserAlbumActivity userAlbumActivity) {
        this.activity = userAlbumActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                activity.finish();
                break;
            case R.id.iv_helper:
                if (PreferenceStore.isOnLogin()) {
                    final ActionSheetDialog dialog = new ActionSheetDialog(activity);
                    // The sheet's first item reports the singer through ReportListener; the second
                    // only dismisses the sheet.
                    dialog.build().setCancelable(true).setCanceledOnTouchOutside(true)
                            .addItem("举报", ActionSheetColor.Blue,
                                    new ReportListener(this))
                            .addItem("取消", ActionSheetColor.Blue,
                                    new ReportCancelListener(this, dialog))
                            .setCancelVisible(true).show();
                } else {
                    AppUtils.showLoginDialog((Context) activity);
                }
                break;
            case R.id.imageView:
                // The tag is the AlbumViewHolder set in AlbumAdapter.getView, and its position is
                // the adapter index last bound to this cell.
                AlbumViewHolder viewHolder = (AlbumViewHolder) v.getTag();

                Intent i = new Intent(activity, PhotoDetailActivity.class);
                i.putExtra("list", activity.items);
                i.putExtra("index", viewHolder.position);
                activity.startActivity(i);
                break;
        }
    }

}
