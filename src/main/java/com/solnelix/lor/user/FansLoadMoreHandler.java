/*
 * Handles the response to a request for the next page of fans on FansActivity. It appends the
 * parsed users to the activity's fans list and settles the list footer. It writes straight into
 * the activity's cursor, hasMore, dataList and fans fields, so the activity's next request sees
 * the updated cursor. Both callbacks do nothing once the activity is finishing, and every failure
 * path ends the refresh and shows the network error view.
 */
package com.solnelix.lor.user;

import android.view.View;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class FansLoadMoreHandler extends LorResponseHandler {

    final FansActivity activity;
    FansLoadMoreHandler(FansActivity fansActivity) {
        this.activity = fansActivity;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable error) {
        
        if(!activity.isFinishing()){
            // The weak-network toast with the status code appears only when retryCount is
            // non-zero; ending the refresh and showing the error view happen either way.
            if(activity.retryCount!=0){
                ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.lor_weaknet)+"(错误码:"+statusCode+")");
            }
            activity.onRefreshComplete(false);
            activity.showNetworkError();
        }
    }

    @Override
    public void onLorSuccess(JSONObject dataObject) {

        if(!activity.isFinishing()){
            LogUtil.logWarn(getClass().toString(), dataObject.toString());
            try {
                int ret = dataObject.getInt("ret");
                if(ret==200){
                    activity.showLoading();
                    // The cursor moves to the response's timeStamp only while hasMore is set, and
                    // hasMore is cleared right after. A later load-more response therefore keeps
                    // the old cursor unless the activity sets hasMore again.
                    if(activity.hasMore){
                        activity.cursor = dataObject.getLong("timeStamp");
                    }
                    LogUtil.logError("UserPagerFansFragment", activity.cursor+"LOADMORE");
                    activity.hasMore = false;
                    activity.dataList = JsonParseUtils.parseUserArrayList(dataObject);
                    activity.fans.addAll(activity.dataList);

                    // A page of fewer than 20 users ends the refresh with false. For example, 12
                    // users ends it, while 20 stops the load-more and resets the footer instead.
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
                }else{
                    activity.onRefreshComplete(false);
                    activity.showNetworkError();
                }
            } catch (JSONException e) {
                // A missing or non-numeric ret or timeStamp throws JSONException and ends up here,
                // with the same handling as a non-200 ret plus a toast.
                ToastUtil.showShortToast(activity.getResources().getString(R.string.lor_weaknet));

                activity.onRefreshComplete(false);
                activity.showNetworkError();

                e.printStackTrace();
            }
        }
    
    }
}
