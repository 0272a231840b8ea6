/*
 * Handles the response to a first-page refresh of FansActivity's fans list. On ret 200 it replaces
 * the list contents, resets the paging cursor from the response's timeStamp and notifies the
 * adapter. Unlike the load-more handler, it does not check whether the activity is finishing and
 * never shows the network error view; failures only end the refresh.
 */
package com.solnelix.lor.user;

import android.view.View;

import com.solnelix.lor.R;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class FansRefreshHandler extends LorResponseHandler{

    final FansActivity activity;
    FansRefreshHandler(FansActivity fansActivity) {
        this.activity = fansActivity;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable error) {
        
        activity.onRefreshComplete(false);
    }

    @Override
    public void onLorSuccess(JSONObject dataObject) {

        LogUtil.logWarn(getClass().toString(), dataObject.toString());
        try {
            int ret = dataObject.getInt("ret");
            if(ret==200){
                activity.cursor = dataObject.getLong("timeStamp");
                activity.dataList = JsonParseUtils.parseUserArrayList(dataObject);
                // Clearing before addAll makes a refresh replace the list rather than append to
                // it. The adapter is then notified so the rows match the new contents.
                activity.fans.clear();
                activity.fans.addAll(activity.dataList);
                activity.adapter.notifyDataSetChanged();
                // Uses the same 20-user threshold as load-more: a shorter page ends the refresh
                // with false, and a full page stops and resets the footer.
                if(activity.dataList.size()<20){
                    activity.onRefreshComplete(false);
                }else{
                    activity.listView.stopLoadMore();
                    activity.listView.resetFooter();
                }

                if(activity.fans.size()>0){
                    //隐藏placeholder
                    activity.footerView.setVisibility(View.GONE);
                }else{
                    activity.footerView.setVisibility(View.VISIBLE);
                }
            } else {
                // Runs for every parsed response whose ret is not 200.
                activity.onRefreshComplete(false);
            }
        } catch (JSONException e) {
            // A missing ret or timeStamp key shows the weak-network toast and ends the refresh.
            ToastUtil.showShortToast(activity.getResources().getString(R.string.lor_weaknet));
            activity.onRefreshComplete(false);
            e.printStackTrace();
        }
    }
}
