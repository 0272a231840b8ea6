/*
 * Handles the reply to a next-page request for StyleAccompanyFragment, writing straight into the
 * fragment's fields. A success with ret 200 appends the parsed page and stops paging once a page
 * comes back short. Any other ret, a JSON error or a failed request ends loading with a toast.
 * Each callback first checks that the host activity exists and is not finishing.
 */
package com.solnelix.lor.record;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.AccompanyBean;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class AccompanyPageLoadHandler extends LorResponseHandler {
    final StyleAccompanyFragment fragment;

    AccompanyPageLoadHandler(StyleAccompanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
        if(this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
            this.fragment.finishLoading(false);
            ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.lor_weaknet) + "(错误码:" + statusCode + ")");
            // While showLoading is still set nothing has been shown yet, so a failure leaves the
            // empty state on screen.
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
                    this.fragment.cachedItems = JsonParseUtils.parseSongList(response);

                    // Each item takes the host activity's id; the activity must be an
                    // AccompanyActivity_150 or the cast throws.
                    for(int i = 0; i < this.fragment.cachedItems.size(); ++i) {
                        ((AccompanyBean)this.fragment.cachedItems.get(i)).setActivityId(((AccompanyActivity_150)this.fragment.getActivity()).getActivityId());
                    }

                    // Appends to the list, unlike AccompanyRefreshHandler, which clears it first.
                    fragment.items.addAll(fragment.cachedItems);
                    fragment.adapter.notifyDataSetChanged();
                    LogUtil.logError("StyleAccompanyFragment", "temp.size():" + fragment.cachedItems.size());
                    // A page shorter than pageSize counts as the last. With pageSize 20 and 7
                    // items back, load-more is switched off; a full page only stops the pull
                    // spinners.
                    if(fragment.cachedItems.size() < fragment.pageSize) {
                        fragment.finishLoading(false);
                        fragment.listView.setPullLoadEnable(false);
                    } else {
                        fragment.listView.stopRefresh();
                        fragment.listView.stopLoadMore();
                    }
                } else {
                    this.fragment.finishLoading(false);
                    ToastUtil.showShortToast(this.fragment.getActivity().getResources().getString(R.string.lor_weaknet));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                this.fragment.finishLoading(false);
                ToastUtil.showShortToast(this.fragment.getActivity().getResources().getString(R.string.lor_weaknet));
            }

        }
    }
}
