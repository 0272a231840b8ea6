/*
 * Handles the reply to the request for a PrivateWorkFragment's server-side works. Each outcome
 * ends the pull-to-refresh animation. The footer hint is then shown only when serverWorks has
 * entries, and the empty view only when both works and serverWorks are empty. On ret 200 the
 * reply's list is parsed into serverWorks, the refresh mode is chosen from how many entries
 * arrived, and serverAdapter is told to redraw.
 */
package com.solnelix.lor.user;

import android.view.View;

import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtils;
import com.solnelix.lor.utils.LorResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class PrivateWorkCallback extends LorResponseHandler
{
    final PrivateWorkFragment fragment;

    PrivateWorkCallback(PrivateWorkFragment fragment)
    {
        this.fragment = fragment;
    }


    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable)
    {
        // A reply that arrives after the fragment has left its activity, or while that activity is
        // finishing, touches no views.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing())
        {
            fragment.refreshView.onRefreshComplete();
            if (fragment.serverWorks.size() == 0)
            {
                fragment.footerHint.setVisibility(View.GONE);
            }
            else
            {
                fragment.footerHint.setVisibility(View.VISIBLE);
            }
            if (fragment.works.size() == 0 && fragment.serverWorks.size() == 0)
            {
                fragment.emptyView.setVisibility(View.VISIBLE);
            }
            else
            {
                fragment.emptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onLorSuccess(JSONObject response)
    {
        // The same guard as in onLorFail keeps a late success from touching detached views.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing())
        {
            return;
        }

        fragment.refreshView.onRefreshComplete();
        LogUtils.logError("PrivateWorkFragment_145", "获取私人作品 ：" + response.toString());
        try
        {
            int ret = response.getInt("ret");
            if (ret == 200)
            {
                // Sizes before and after parsing give how much this page grew the list; e.g. 40
                // before and 60 after is 20, which keeps both pull directions enabled.
                int length1 = fragment.serverWorks.size();
                JsonParseUtils.parseSongs(response.getJSONArray("list"), fragment.serverWorks);
                int length2 = fragment.serverWorks.size();

                if (fragment.serverWorks.size() == 0)
                {
                    fragment.footerHint.setVisibility(View.GONE);
                }
                else
                {
                    fragment.footerHint.setVisibility(View.VISIBLE);
                }

                // fewer than 20 new items: only pulling from the start stays enabled
                if (length2 - length1 < 20)
                {
                    fragment.refreshView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
                }
                else
                {
                    fragment.refreshView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
                }
                fragment.serverAdapter.notifyDataSetChanged();
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        finally
        {
            // The finally block repeats the footer check and adds the empty-view check, so both
            // run even when ret is not 200 or parsing throws.
            if (fragment.serverWorks.size() == 0)
            {
                fragment.footerHint.setVisibility(View.GONE);
            }
            else
            {
                fragment.footerHint.setVisibility(View.VISIBLE);
            }
            if (fragment.works.size() == 0 && fragment.serverWorks.size() == 0)
            {
                fragment.emptyView.setVisibility(View.VISIBLE);
            }
            else
            {
                fragment.emptyView.setVisibility(View.GONE);
            }
        }
    }
}
