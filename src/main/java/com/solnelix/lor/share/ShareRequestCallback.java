/*
 * Once the server accepts a share report, posts TrackBean(7, contentId, 0, null) on the default
 * EventBus; failures are ignored.
 */
package com.solnelix.lor.share;

import com.solnelix.lor.bean.TrackBean;
import com.solnelix.lor.utils.LorResponseHandler;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONObject;

final class ShareRequestCallback extends LorResponseHandler {

    /**
     * Always the id given to ShareUtils.sendShare, even when the request sent the remark instead
     * for count 2.
     */
    final String contentId;

    ShareRequestCallback(String contentId) {
        this.contentId = contentId;
    }

    @Override
    public void onLorSuccess(JSONObject json) {
        EventBus.getDefault().post(new TrackBean(7, contentId, 0, null));
    }

    @Override
    public void onLorFail(int code, Header[] headers, Throwable e) {

    }
}
