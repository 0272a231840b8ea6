/*
 * Handles the response to a vote request. On ret 200 it adds one to the play count of whichever of
 * the holder's two songs matches battleId, sets that song's year to 1 and redraws the list.
 * Failures are ignored.
 */
package com.solnelix.lor.battle;

import com.solnelix.lor.bean.SongBean;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class BattleLikeCallback extends LorResponseHandler {
    final BattleListAdapter adapter;
    final BattleViewHolder holder;
    final String battleId;

    BattleLikeCallback(BattleListAdapter adapter, BattleViewHolder holder, String battleId) {
        this.adapter = adapter;
        this.holder = holder;
        this.battleId = battleId;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable error) {

    }

    @Override
    public void onLorSuccess(JSONObject response) {
        LogUtil.logError("BattleListAdapter", response.toString());
        try {
            int ret = response.getInt("ret");
            if (ret == 200) {
                // Reads the holder's battleItem at the time the response arrives. It expects at
                // least two songs, index 0 for the left side and index 1 for the right.
                SongBean songBeanLeft = holder.battleItem.getList().get(0);
                SongBean songBeanRight = holder.battleItem.getList().get(1);
                // The id is compared with each song's getLyrics() value; if neither matches,
                // nothing changes but the list still redraws.
                if (battleId.equals(songBeanLeft.getLyrics())) {
                    songBeanLeft.setPlayCount(songBeanLeft.getPlayCount() + 1);
                    songBeanLeft.setYear(1);
                } else if (battleId.equals(songBeanRight.getLyrics())) {
                    songBeanRight.setPlayCount(songBeanRight.getPlayCount() + 1);
                    songBeanRight.setYear(1);
                }
                adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
