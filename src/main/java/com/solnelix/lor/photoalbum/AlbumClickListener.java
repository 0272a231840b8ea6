/*
 * Handles taps on album grid cells and branches on the activity's edit mode. Outside edit mode,
 * the trailing add tile starts a photo fetch that UploadResultHandler finishes, and any other cell
 * opens PhotoDetailActivity at its index. In edit mode, the add tile is refused and a photo is
 * offered for deletion through DeleteConfirmListener.
 */
package com.solnelix.lor.photoalbum;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.utils.ToastUtil;

class AlbumClickListener implements View.OnClickListener {

    final AlbumAdapter adapter;

    AlbumClickListener(AlbumAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        AlbumViewHolder holder = (AlbumViewHolder) view.getTag();
        if (!adapter.activity.isEditMode) {
            // The add tile is recognised as the last position holding a null photo.
            if (holder.getPosition() == adapter.photos.size() - 1 && holder.getPhoto() == null) {
                // While the activity still has a selected item, a toast asks the user to wait and
                // no new fetch starts.
                if (adapter.activity.hasSelectedItem()) {
                    ToastUtil.showShortToast("相册正在上传中，请稍后");
                } else {
                    UploadResultHandler resultHandler = new UploadResultHandler(this);
                    adapter.activity.loadingDialog.show();
                    // The loading dialog stays up until UploadResultHandler dismisses it on
                    // success or failure.
                    AlbumDao.fetchPhotos(PreferenceStore.getUid(), resultHandler);
                }
            } else {
                Intent photoDetailIntent = new Intent(adapter.context, PhotoDetailActivity.class);
                // The whole list, add tile included, is passed along with the tapped index.
                photoDetailIntent.putExtra("list", adapter.photos);
                photoDetailIntent.putExtra("index", holder.getPosition());
                adapter.context.startActivity(photoDetailIntent);
            }
        } else {
            if (holder.getPosition() == adapter.photos.size() - 1 && holder.getPhoto() == null) {
                ToastUtil.showShortToast("编辑模式下无法进行该操作，请先退出编辑模式");
            } else {
                // A photo that is still uploading cannot be deleted; a toast asks the user to
                // wait.
                if (holder.getPhoto().isUploading()) {
                    ToastUtil.showShortToast("图片正在上传中，请稍后");
                } else {
                    new AlertDialog.Builder(adapter.activity).setMessage("确定要删除该照片？").setPositiveButton("确定", new DeleteConfirmListener(this, holder)).setNegativeButton("取消", null).show();
                }
            }
        }
    }
}
