/*
 * Handles the pull-to-refresh response for CollectionActivity's praise list: a 200 ret replaces
 * the whole praises list with the returned page and resets page and lastId from offset and
 * timeStamp. Unlike the load callback it does not check whether the activity is finishing, and
 * failures keep the current list, showing a weak-network toast instead of the error view.
 */
package com.solnelix.lor.user;

import android.view.View;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.message.MessageJsonParser;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class CollectionRefreshCallback extends LorResponseHandler {

    final CollectionActivity activity;

    CollectionRefreshCallback(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        // Load-more is enabled again on every successful response, before ret is checked.
        activity.listView.setPullLoadEnable(true);
        LogUtil.logError("CollectionActivity", response.toString());
        try {
            int ret = response.getInt("ret");
            if (ret == 200) {
                activity.page = response.getInt("offset");
                // lastId is always overwritten here, so a refresh restarts paging from this
                // response's timeStamp.
                activity.lastId = response.getInt("timeStamp");
                activity.latestPraises = MessageJsonParser.parsePraiseList(response);
                // Clearing before adding makes the adapter show only the fresh page; the adapter
                // is notified once the list is complete.
                activity.praises.clear();
                for (int i = 0; i < activity.latestPraises.size(); i++) {
                    activity.praises.add(activity.latestPraises.get(i));
                }
                activity.adapter.notifyDataSetChanged();

                // Fewer entries than pageSize means no further page, so the refresh time is
                // updated; a full page just stops both indicators.
                if (activity.latestPraises.size() < activity.pageSize) {
                    activity.updateRefreshTime(false);
                } else {

                    activity.listView.stopRefresh();
                    activity.listView.stopLoadMore();
                }

                if (activity.praises.size() == 0) {
                    activity.emptyView.setVisibility(View.VISIBLE);
                } else {
                    activity.emptyView.setVisibility(View.GONE);
                }
            } else {
                activity.listView.stopRefresh();
                activity.listView.stopLoadMore();
                ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.lor_weaknet));
            }

        } catch (JSONException e) {
            // JSON errors stop both indicators and toast. No error view is shown, and the current
            // list stays.
            e.printStackTrace();
            activity.listView.stopRefresh();
            activity.listView.stopLoadMore();
            ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.lor_weaknet));
        }
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
        // The toast appends the HTTP status code after an error code label.
        activity.updateRefreshTime(false);
        ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.lor_weaknet)
                + "(错误码:" + statusCode + ")");
    }
}
