/*
 * Loads the suggested users shown by KeywordSearchDelegate. The response's list array is parsed
 * into a temporary list, which then replaces the delegate's suggestions before the adapter is
 * notified. Because parsing happens first, a JSONException leaves the previous suggestions in
 * place. The optional callback hears of both parse failures and failed requests.
 */
package com.solnelix.lor.mainpager;

import java.util.ArrayList;

import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SuggestionResponseHandler extends LorResponseHandler {
    final KeywordSearchDelegate delegate;
    final LoadCallback callback;

    SuggestionResponseHandler(KeywordSearchDelegate delegate, LoadCallback callback) {
        this.delegate = delegate;
        this.callback = callback;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable e) {
        if (callback != null) {
            callback.onFailure();
        }
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        LogUtil.logError("SearchKeywordDelegate", response.toString());
        try {
            JSONArray array = response.getJSONArray("list");

            ArrayList<HotSingerBean> suggetions = new ArrayList<HotSingerBean>();
            JsonParseUtils.parseUserItems(array, suggetions);

            delegate.suggestions.clear();
            delegate.suggestions.addAll(suggetions);

            // onSuccess runs before the adapter is notified, so the fragment leaves its loading
            // state as the list redraws.
            if (callback != null) {
                callback.onSuccess();
            }
            delegate.suggestionAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();

            if (callback != null) {
                callback.onFailure();
            }
        }
    }
}
