/*
 * Fills LabelActivity's tag grid from the tag-list response. On a network failure, a ret other
 * than 200, or malformed JSON, it instead switches the progress view to the same error screen,
 * passing the activity as the last argument of showError.
 */
package com.solnelix.lor.record;

import com.solnelix.lor.R;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LabelListCallback extends LorResponseHandler {
    final LabelActivity activity;
    LabelListCallback(LabelActivity labelActivity) {
        activity = labelActivity;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
        activity.progressView.showError(R.drawable.big, "网络未连接", "请检查网络后重新加载", "重新加载",
                activity);
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        // Logs the raw response under the LabelActivity tag.
        LogUtil.logWarn("LabelActivity", response.toString());
        try {
            int ret = response.getInt("ret");
            if(ret==200){
            	// Content is shown for any ret 200, even when the list is null and the grid keeps
            	// its old tags.
            	activity.progressView.showContent();
            	
                    JSONArray array = null;
                    if(!response.isNull("list")){
                        array = response.getJSONArray("list");
                        // Old tags are cleared first, so a repeated load does not duplicate them.
                        activity.tags.clear();
                        JsonParseUtils.parseTags(array,activity.tags);
                        activity.gridAdapter.notifyDataSetChanged();
                    }
            }else{
            	activity.progressView.showError(R.drawable.big, "网络未连接", "请检查网络后重新加载", "重新加载",
                        activity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.progressView.showError(R.drawable.big, "网络未连接", "请检查网络后重新加载", "重新加载",
                    activity);
        }
    }
}
