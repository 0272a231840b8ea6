/*
 * Replaces the delegate's keywords with the words field of each object in the response's list
 * array, then refreshes the keyword adapter. Request failures are ignored.
 */
package com.solnelix.lor.mainpager;

import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class KeywordListResponseHandler extends LorResponseHandler {
    /**
     * Set through no constructor, so the creator must assign it before the reply arrives.
     */
    KeywordSearchDelegate delegate;

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable e) {

    }

    @Override
    public void onLorSuccess(JSONObject response) {
        LogUtil.logError("SearchKeywordDelegate", response.toString());
        try {
            JSONArray array = response.getJSONArray("list");
            // If an item lacks words, the exception stops the loop after the clear, leaving only
            // the words read so far, and the adapter is not notified.
            delegate.keywords.clear();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                delegate.keywords.add(object.getString("words"));
            }
            delegate.keywordAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
