/*
 * Handles the reply to a first load or pull-to-refresh for StyleAccompanyFragment, replacing the
 * list contents instead of appending. The first success also swaps the loading screen for content
 * and stores the reply's timeStamp as the fragment's cursor. Clearing showLoading afterwards stops
 * later refreshes from touching either. Each callback first checks that the host activity is still
 * alive.
 */
package com.solnelix.lor.record;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.AccompanyBean;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class AccompanyRefreshHandler extends LorResponseHandler {
    final StyleAccompanyFragment fragment;

    AccompanyRefreshHandler(StyleAccompanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
        if(this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
            this.fragment.finishLoading(false);
            ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.lor_weaknet) + "(错误码:" + statusCode + ")");
            // While showLoading is set nothing has been shown yet, so a failed first load shows
            // the empty state.
            if(this.fragment.showLoading) {
                this.fragment.setEmptyState(true);
                this.fragment.setContentShown(true);
            }

        }
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        if(this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
            try {
                if(response.getInt("ret") == 200) {
                    if(this.fragment.showLoading) {
                        this.fragment.setEmptyState(false);
                        this.fragment.setContentShown(true);
                        // cursor is only taken from the first load; later refreshes keep that
                        // value.
                        this.fragment.cursor = response.getLong("timeStamp");
                    }

                    this.fragment.showLoading = false;
                    this.fragment.cachedItems = JsonParseUtils.parseSongList(response);

                    for(int i = 0; i < this.fragment.cachedItems.size(); ++i) {
                        ((AccompanyBean)this.fragment.cachedItems.get(i)).setActivityId(((AccompanyActivity_150)this.fragment.getActivity()).getActivityId());
                    }

                    // Clearing first means a refresh drops any pages appended by
                    // AccompanyPageLoadHandler.
                    this.fragment.items.clear();
                    this.fragment.items.addAll(this.fragment.cachedItems);
                    this.fragment.adapter.notifyDataSetChanged();
                    // Fewer items than pageSize, for example 5 of 20, disables load-more; a full
                    // page instead calls finishLoading(true).
                    if(fragment.cachedItems.size() < fragment.pageSize) {
                        fragment.finishLoading(false);
                        fragment.listView.setPullLoadEnable(false);
                    } else {
                        fragment.finishLoading(true);
                    }
                } else {
                    // A non-200 ret ends loading without a toast, unlike the JSON error branch
                    // below.
                    this.fragment.finishLoading(false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                this.fragment.finishLoading(false);
                ToastUtil.showShortToast(this.fragment.getActivity().getResources().getString(R.string.lor_weaknet));
            }
        }

    }
}
