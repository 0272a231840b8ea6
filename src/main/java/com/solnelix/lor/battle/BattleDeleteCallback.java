/*
 * Handles the response to a delete request. When the response's ret is 200, it removes the battle
 * from the adapter's items, posts a status-0 BattleStatusEvent so BattleListFragment drops the
 * same id from its list, and redraws. A failed request does nothing, so the row stays.
 */
package com.solnelix.lor.battle;

import de.greenrobot.event.EventBus;

import com.solnelix.lor.model.BattleStatusEvent;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class BattleDeleteCallback extends LorResponseHandler {
    final BattleListAdapter adapter;
    final BattleBean battleItem;

    BattleDeleteCallback(BattleListAdapter adapter, BattleBean battleItem) {
        this.adapter = adapter;
        this.battleItem = battleItem;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable error) {

    }

    @Override
    public void onLorSuccess(JSONObject response) {
        LogUtil.logError("BattleListAdapter", response.toString());
        try {
            int ret = response.getInt("ret");
            // Any other ret leaves the list as it is, and so does a missing ret, which throws
            // JSONException.
            if (ret == 200) {
                adapter.items.remove(battleItem);
                EventBus.getDefault().post(new BattleStatusEvent(battleItem.getBattleId(), 0));
                adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
