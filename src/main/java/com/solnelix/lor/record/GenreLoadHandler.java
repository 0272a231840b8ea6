/*
 * Takes the server's genre list for AccompanyTabFragment. On ret 200 it parses the list into
 * genreList, rebuilds the popup around it with the same select listener, and saves it through
 * XmlUtil. A failed request, another ret or a JSON error leaves the earlier popup in place.
 * Nothing runs once the activity is gone or finishing.
 */
package com.solnelix.lor.record;

import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.StylePopWindow;
import com.solnelix.lor.utils.XmlUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class GenreLoadHandler extends LorResponseHandler {
    final AccompanyTabFragment fragment;

    GenreLoadHandler(AccompanyTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        if(this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
            LogUtil.logError("AccompanyActivity", response.toString());

            try {
                if(response.getInt("ret") == 200) {
                    JsonParseUtils.parseSimpleItems(response, this.fragment.genreList);
                    this.fragment.genreDialog = new StylePopWindow(this.fragment.getActivity(), this.fragment.genreList);
                    this.fragment.genreDialog.setItemListener(this.fragment.genreSelectListener);
                    XmlUtil.saveStyles(this.fragment.genreList);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
