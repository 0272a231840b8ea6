/*
 * Handles the reply to one page request from BattleAccompanyFragment.loadData and writes the
 * outcome back into the fragment's shared items, timestamp, refresh header and load-more footer.
 * Both paths do nothing once the host activity is gone or finishing, so a late response after
 * leaving the screen touches no views.
 */
package com.solnelix.lor.battle;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.AccompanyBean;
import com.solnelix.lor.record.AccompanyActivity_150;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BattleListCallback3 extends LorResponseHandler {

    final BattleAccompanyFragment fragment;
    /**
     * Fixed per request: true appends a page, and false replaces the list with a fresh first page.
     */
    final boolean loadMore;

    BattleListCallback3(BattleAccompanyFragment fragment, boolean loadMore) {
        this.fragment = fragment;
        this.loadMore = loadMore;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable e) {
        if (fragment.getActivity() != null
                && !fragment.getActivity().isFinishing()) {
            // Shows the error state, toasts the network message with the status code appended, and
            // ends both the pull-down and the footer so neither spinner keeps running.
            fragment.showNetworkError();
            ToastUtil.showShortToast(MyApp
                    .getInstance().getString(R.string.err_network_tips)
                    + "(错误码:" + statusCode + ")");
            fragment.refreshLayout.refreshComplete();
            fragment.loadMoreContainer
                    .loadMoreError(statusCode,
                            MyApp.getInstance().getString(R.string.err_network_tips));
        }
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        if (fragment.getActivity() != null
                && !fragment.getActivity().isFinishing()) {
            // Ends the pull-down indicator before parsing, so it stops even when ret is not 200 or
            // parsing throws.
            fragment.refreshLayout.refreshComplete();
            LogUtil.logError("BattleAccompanyFragment : postGetMusicMusic",
                    response.toString());
            try {
                if (response.getInt("ret") == 200) {
                    fragment.showLoading();
                    JSONArray array = response.getJSONArray("list");
                    // currentSize is taken before any clear or append, so a load-more can count
                    // only the rows it added.
                    int currentSize = fragment.items.size(), loadSzie = 0;

                    if (!loadMore) {
                        // A first page replaces the list and takes the new timeStamp, which later
                        // load-more requests send back; a null or missing timeStamp keeps the old
                        // value.
                        fragment.items.clear();
                        if (!response.isNull("timeStamp"))
                            fragment.timestamp = response.getLong("timeStamp");
                    }
                    JsonParseUtils.parseSongItems(array,
                            fragment.items);

                    // Every item, old and new, gets the host's activity id, and every element is
                    // cast to AccompanyBean, so the list must hold only that type here.
                    if (fragment.getActivity() instanceof AccompanyActivity_150) {
                        for (int i = 0; i < fragment.items.size(); i++) {
                            ((AccompanyBean) fragment.items.get(i))
                                    .setActivityId(((AccompanyActivity_150) fragment
                                            .getActivity()).getActivityId());
                        }
                    }

                    // now calculate the length of list
                    loadSzie = fragment.items.size();
                    if (loadMore) {
                        loadSzie = fragment.items.size() - currentSize;
                    }

                    LogUtil.logError("BattleAccompanyFragment", "loadSzie : "
                            + loadSzie);
                    // loadMoreFinish takes emptyResult and hasMore. Zero rows marks the result
                    // empty, fewer than the page size of 30 ends paging, and a full page allows
                    // another. Example: 60 rows before a load-more and 90 after gives 30, so more
                    // may follow; 72 after gives 12, which stops paging.
                    if (loadSzie == 0) {
                        fragment.loadMoreContainer.loadMoreFinish(
                                true, false);
                    } else if (loadSzie < 30) {
                        fragment.loadMoreContainer.loadMoreFinish(
                                false, false);
                    } else {
                        fragment.loadMoreContainer.loadMoreFinish(
                                false, true);
                    }

                    // Redraws from the shared items only after the footer state is set.
                    fragment.adapter.notifyDataSetChanged();
                } else {
                    // A ret other than 200 leaves items untouched and shows the error view.
                    fragment.showNetworkError();
                }
            } catch (JSONException e) {
                // A missing ret or list key, or any other JSON error, lands here and shows the
                // error view plus a toast.
                e.printStackTrace();
                fragment.showNetworkError();
                ToastUtil.showShortToast(fragment.getString(R.string.error_1001));
            }
        }
    }

}
