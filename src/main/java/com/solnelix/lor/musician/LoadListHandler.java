/*
 * Handles a list reply for RapRadioActivity's pull-to-refresh. Each path ends the refresh
 * indicator: failure, success and a parse error all call refreshComplete. On ret 200 it rebuilds
 * playList from the "list" array, sets each parsed RadioBean to type 0, and tells commentAdapter
 * to redraw.
 */
package com.solnelix.lor.musician;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solnelix.lor.bean.RadioBean;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;

class LoadListHandler extends LorResponseHandler {

    final RapRadioActivity activity;

    LoadListHandler(RapRadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
        this.activity.refreshLayout.refreshComplete();
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        try {
            // 关闭刷新状态.
            activity.refreshLayout.refreshComplete();
            LogUtil.logError("RapRadioActivity", response.toString());
            if (response.getInt("ret") == 200) {
                JSONArray jsonArray = response.getJSONArray("list");
                // Cleared only after ret is confirmed as 200, so a non-200 reply keeps the old
                // items. An item that fails to parse stops the loop and jumps to the catch, which
                // keeps the items added before it.
                activity.playList.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    RadioBean item = new RadioBean();
                    JsonParseUtils.parseRadio(jsonArray.getJSONObject(i), item);
                    item.setType(0);
                    activity.playList.add(item);
                }
                LogUtil.logError("RapRadioActivity", activity.playList.toString());
                activity.commentAdapter.notifyDataSetChanged();

            }
        } catch(JSONException jse) {
            // 关闭刷新状态.
            activity.refreshLayout.refreshComplete();
            jse.printStackTrace();
        }
    }
}
