/*
 * Loads recently used tags into LabelActivity's tag edit field as autocomplete suggestions.
 * Failures, any ret other than 200 and a null list are all ignored, so the field keeps whatever
 * adapter it had.
 */
package com.solnelix.lor.record;

import android.widget.ArrayAdapter;

import com.solnelix.lor.R;
import com.solnelix.lor.bean.SearchLabelBean;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LabelSpinnerCallback extends LorResponseHandler {
    final LabelActivity activity;
    LabelSpinnerCallback(LabelActivity labelActivity) {
        activity = labelActivity;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {

    }

    @Override
    public void onLorSuccess(JSONObject response) {
        LogUtil.logWarn("LabelActivity", response.toString());
        try {
            int ret = response.getInt("ret");
            if(ret==200){
            	
            	
                    JSONArray array = null;
                    // A null list leaves recentTags and the current adapter unchanged.
                    if(!response.isNull("list")){
                        array = response.getJSONArray("list");
                        activity.recentTags.clear();
                        
                        JsonParseUtils.parseTags(array,activity.recentTags);
                        // Copies the names into a plain array for the ArrayAdapter; each entry
                        // must be a SearchLabelBean, or the cast throws. Example: three parsed
                        // tags give an array of three names.
                        String[] tagStrings = new String[activity.recentTags.size()];
                        for (int i=0;i<activity.recentTags.size();i++) {
                        	tagStrings[i] = ((SearchLabelBean) activity.recentTags.get(i)).getTagName();
						}
                        // A new adapter is built on every response and set on tagEdit, replacing
                        // the previous suggestions.
                        activity.tagAdapter = new ArrayAdapter<String>(activity,
                                R.layout.lable_list, tagStrings);
                        activity.tagEdit.setAdapter(activity.tagAdapter);//自动提示
                        activity.tagAdapter.notifyDataSetChanged();
                    }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
