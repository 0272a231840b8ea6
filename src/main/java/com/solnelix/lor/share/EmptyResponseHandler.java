/*
 * Response handler that does nothing on success or failure, used where the reply needs no action,
 * as in ShareUtils.recordShare.
 */
package com.solnelix.lor.share;

import com.solnelix.lor.utils.LorResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

final class EmptyResponseHandler extends LorResponseHandler {

    @Override
    public void onLorSuccess(JSONObject response) {

    }

    @Override
    public void onLorFail(int code, Header[] headers, Throwable error) {

    }
}
