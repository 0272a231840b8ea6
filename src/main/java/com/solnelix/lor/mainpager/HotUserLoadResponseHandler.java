/*
 * Fills the delegate's hotUsers list from the response's list array, refreshes the keyword adapter
 * and reports the outcome to an optional LoadCallback. A failed request or a JSONException while
 * reading the array both end in onFailure.
 */
package com.solnelix.lor.mainpager;

import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HotUserLoadResponseHandler extends LorResponseHandler {
    final KeywordSearchDelegate delegate;
    final LoadCallback callback;

    HotUserLoadResponseHandler(KeywordSearchDelegate delegate, LoadCallback callback) {
        this.delegate = delegate;
        this.callback = callback;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable e) {
        // callback may be null, so each report is guarded.
        if (callback != null) {
            callback.onFailure();
        }
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        LogUtil.logError("SearchKeywordDelegate", response.toString());
        try {
            JSONArray array = response.getJSONArray("list");
            // Cleared before parsing so a reload replaces the old entries instead of adding to
            // them.
            delegate.hotUsers.clear();
            JsonParseUtils.parseSongs(array, delegate.hotUsers);
            delegate.keywordAdapter.notifyDataSetChanged();

            if (callback != null) {
                callback.onSuccess();
            }
        } catch (JSONException e) {
            e.printStackTrace();

            if (callback != null) {
                callback.onFailure();
            }
        }
    }

}
