/*
 * Handles the reply to an author search page request. It stops the refresh spinner, merges the
 * parsed users into the fragment's result list, toggles the no-result view and tells the load-more
 * footer whether more pages may follow. The append flag fixed at construction chooses between
 * replacing the list and adding to it. A replacing load also stores the server timestamp used by
 * later pages. All UI work is skipped once the activity is gone or finishing.
 */
package com.solnelix.lor.mainpager;

import android.view.View;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AuthorSearchResponseHandler extends LorResponseHandler {
    final SearchAuthorFragment fragment;
    /**
     * true for a load-more page, false for a fresh search or a refresh.
     */
    final boolean append;

    AuthorSearchResponseHandler(SearchAuthorFragment fragment, boolean append) {
        this.fragment = fragment;
        this.append = append;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable e) {
        // A reply can arrive after the activity has left, so every UI call sits behind this check.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.refreshLayout.refreshComplete();
            ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.app_request_fail) + "(错误码:" +
                    statusCode + ")");
        }
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.refreshLayout.refreshComplete();
            try {
                // Only ret 200 touches the list; any other code leaves results and footer as they
                // were, with the spinner already stopped.
                int result = response.getInt("ret");
                if (result == 200) {
                    JSONArray list = response.getJSONArray("list");

                    int oldSize = fragment.results.size();

                    if (!append) {
                        // Kept on the fragment so that appended pages in loadData can send it
                        // back; only replacing loads update it.
                        fragment.timestamp = response.getLong("timeStamp");
                        fragment.setEmptyState(false);
                        fragment.setContentShown(true);
                        fragment.results.clear();
                    }
                    JsonParseUtils.parseUserItems(list, fragment.results);

                    if (fragment.results.size() == 0) {
                        fragment.emptyView2.setVisibility(View.VISIBLE);
                    } else {
                        fragment.emptyView2.setVisibility(View.GONE);
                    }

                    fragment.adapter.notifyDataSetChanged();

                    int newSize = fragment.results.size();
                    // loadSize counts the rows this reply added: for a fresh load it is the whole
                    // list, for an append it is the growth, e.g. 40 rows before and 55 after gives
                    // 15.
                    int loadSize = newSize;
                    if (append) {
                        loadSize = fragment.results.size() - oldSize;
                    }

                    // 20 matches the page size requested in loadData, so a shorter page means no
                    // more data: 15 < 20 ends paging, while a full page of 20 leaves load-more
                    // enabled.
                    if (loadSize < 20) {
                        if (fragment.results.size() == 0) {
                            LogUtil.logError("SearchAuthorFragment", "list.size() == 0");
                            // An empty list ends paging with the empty flag and the no-content
                            // message in the footer.
                            fragment.loadMoreContainer.loadMoreFinish(true, false, "搜索不到任何内容");
                        } else {
                            LogUtil.logError("SearchAuthorFragment", "list.size() != 0 && loadSize < PAGER_SIZE");
                            fragment.loadMoreContainer.loadMoreFinish(false, false);
                        }

                    } else {
                        LogUtil.logError("SearchAuthorFragment", "loadSize >= PAGER_SIZE");
                        fragment.loadMoreContainer.loadMoreFinish(false, true);
                    }
                }
            } catch (JSONException e) {
                // Parse errors are printed, the load-more state is finished and the user is told.
                e.printStackTrace();
                fragment.loadMoreContainer.loadMoreFinish(false, true);
                ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.app_request_fail));
            }
        }
    }
}
