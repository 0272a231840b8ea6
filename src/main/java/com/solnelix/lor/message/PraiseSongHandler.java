/*
 * Opens the song page for a praise item once its details arrive after a row tap in
 * PraiseOtherFragment. Nothing happens when the fragment has no activity or it is finishing. On
 * ret 200 the response is parsed into a new RecorderBean, which is passed as the "bean" extra to
 * NewSongActivity; a failed request shows the network error toast.
 */
package com.solnelix.lor.message;

import android.content.Intent;

import com.solnelix.lor.R;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.mainpager.NewSongActivity;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class PraiseSongHandler extends com.loopj.android.http.JsonHttpResponseHandler {
    final PraiseOtherFragment fragment;

    PraiseSongHandler(PraiseOtherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          Throwable responseString, JSONObject response) {
        super.onFailure(statusCode, headers, responseString, response);
        // The toast needs the activity's resources, hence the same guard on failure.
        if (fragment.getActivity() != null
                && !fragment.getActivity().isFinishing()) {
            ToastUtil
                    .showShortToast(fragment.getActivity().getResources()
                            .getString(R.string.network_error));
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        if (fragment.getActivity() != null
                && !fragment.getActivity().isFinishing()) {
            try {
                int ret = response.getInt("ret");
                // Only ret 200 navigates, and 1201 or 1205 ask for a new login. Any other code
                // gives no feedback, and a JSON error shows the network error toast.
                if (ret == 200) {
                    RecorderBean bean = new RecorderBean();
                    // parseSongDetail fills the bean passed in, so the bean placed in the intent
                    // is that same object.
                    JsonParseUtils.parseSongDetail(response, bean);
                    Intent intent = new Intent(fragment.getActivity(),
                            NewSongActivity.class);
                    intent.putExtra("bean", bean);
                    // The activity is taken from the fragment at this point, after the guard above
                    // confirmed it is present and not finishing.
                    fragment.getActivity().startActivity(intent);
                } else if (ret == 1201 || ret == 1205) {
                    AppUtils.showReLoginDialog(fragment.getActivity());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil
                        .showShortToast(fragment.getActivity().getResources()
                                .getString(R.string.network_error));
            }
        }
    }
}
