/*
 * Each request creates its own callback. The refresh flag decides whether a successful page first
 * clears the fragment's authors and stores the response timeStamp for later load-more calls. Both
 * outcomes end with finishLoad, and nothing happens once the fragment's activity is gone or
 * finishing.
 */
package com.solnelix.lor.record;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One page of accompaniment authors for AccompanyPageFragment: a refresh replaces the list, a
 * load-more appends to it.
 */
class AuthorListCallback extends LorResponseHandler {
    final AccompanyPageFragment fragment;
    final boolean refresh;

    AuthorListCallback(AccompanyPageFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.error_message_for_network)
                    + "(错误码:" + statusCode + ")");
            // After a failure, load-more stays enabled so the user can pull again.
            fragment.finishLoad(true);
        }
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        // A fresh list, so its size is known even when parsing throws or ret is not 200; in those
        // cases it stays empty and load-more is turned off.
        ArrayList page = new ArrayList();
        try {
            if (response.getInt("ret") == 200) {
                JsonParseUtils.parseAccompanyAuthors(response, page);
                if (refresh) {
                    fragment.timeStamp = response.getLong("timeStamp");
                    fragment.authors.clear();
                }
                fragment.authors.addAll(page);
                fragment.adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fragment.finishLoad(page.size() >= fragment.pageSize);
    }
}
