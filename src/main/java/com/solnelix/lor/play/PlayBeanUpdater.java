/*
 * Refreshes SongPlayFragment's cover, subtitle and accompaniment label when the playing track
 * changes. Type 2 beans use a local cover file and the stored nickname as the author; other beans
 * use the bean's author, its background music name and a remote cover. In both branches, radio
 * items (getIsRadio() == 1) show the author field as an issue number.
 */
package com.solnelix.lor.play;

import android.graphics.Bitmap;

import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.ImageViewUtil;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.utils.ToastUtil;

import java.io.File;

class PlayBeanUpdater implements PlayBeanCallback {

    final SongPlayFragment fragment;

    PlayBeanUpdater(final SongPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBeanChanged(PlayBean newBean) {

        // playBean is replaced before any view work, so the fragment's cover click uses the new
        // bean.
        fragment.playBean = newBean;
        // newBean is dereferenced immediately, so the caller must not pass null.
        if (newBean.getType() == 2) {
            // With no local cover path there is no file to decode, so the null path goes to the
            // image loader instead.
            if (newBean.getNativePicPath() == null) {
                ToastUtil.showShortToast("还没设置封面");
                ImageViewUtil.loadImage(fragment.coverImage, newBean.getNativePicPath());
                if (newBean.getIsRadio() == 1) {
                    fragment.subtitleView.setText("第" + newBean.getAuthor()
                            + "期");
                } else {
                    fragment.subtitleView.setText("-作者："
                            + PreferenceStore.getNickName() + "-");
                }
                fragment.accompanimentView.setText("伴奏：无");
            } else {
                // The local path is wrapped in a File and decoded with 400 by 400 arguments, and
                // the result is set directly on the view.
                final File output = new File(newBean.getNativePicPath());
                final Bitmap b = AppUtils.getBitmapFromFile(output, 400, 400);
                fragment.coverImage.setImageBitmap(b);
                if (newBean.getIsRadio() == 1) {
                    fragment.subtitleView.setText("第" + newBean.getAuthor()
                            + "期");
                } else {
                    fragment.subtitleView.setText("-作者 "
                            + PreferenceStore.getNickName() + "-");
                }
                fragment.accompanimentView.setText("伴奏：无");
            }
        } else {
            if (newBean.getIsRadio() == 1) {
                fragment.subtitleView.setText("第" + newBean.getAuthor() + "期");
            } else {
                fragment.subtitleView.setText("-作者：" + newBean.getAuthor() + "-");
            }
            // A null or empty background music name is shown as private accompaniment.
            if (newBean.getBgMusicName() == null
                    || newBean.getBgMusicName().equals("")) {
                fragment.accompanimentView.setText("伴奏: 私人伴奏");
            } else {
                fragment.accompanimentView.setText("伴奏: "
                        + newBean.getBgMusicName());
            }

            // Remote covers get a fixed query suffix, carrying a width and height of 400, appended
            // to the pic URL.
            ImageViewUtil.loadImage(fragment.coverImage, newBean.getPic() + "?imageView2/2/w/400/h/400");
        }
    }
}
