/*
 * Turns message 0 into a toast saying at most 9 images can be picked and ignores every other
 * message code; it runs on the looper the handler is bound to.
 */
package com.solnelix.lor.photoalbum;

import android.os.Handler;
import android.os.Message;

import com.solnelix.lor.utils.ToastUtil;

class ImageGridHandler extends Handler {

    final ImageGridActivity activity;

    ImageGridHandler(ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                ToastUtil.showShortToast("最多选择9张图片");
                break;
        }
    }
}
