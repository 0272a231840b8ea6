/*
 * Applies a successful vote to the detail screen without reloading it. When the activity is alive,
 * the battle has two entries and ret is 200, the entry whose getLyrics value equals battleId gets
 * one more getPlayCount and a getYear of 1. The result badges, seek bar and percentage labels are
 * then redrawn from both entries using the same rules as BattleListAdapter.bindView.
 */
package com.solnelix.lor.battle;

import com.solnelix.lor.R;
import com.solnelix.lor.bean.SongBean;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投票回调
 *
 */
class VoteBattleResponseHandler extends LorResponseHandler {

    /**
     * Compared with each entry's getLyrics value; a value matching neither entry still redraws the
     * widgets, just without changing any counts.
     */
    final String battleId;

    final BattleDetailActivity activity;

    VoteBattleResponseHandler(BattleDetailActivity activity, String battleId) {

        this.activity = activity;
        this.battleId = battleId;
    }

    @Override
    public void onLorFail(int i, Header[] headers, Throwable throwable) {
        // The failure toast appends the status code i to the network error string.
        ToastUtil.showShortToast(activity.getString(R.string.network_error) + "(错误码:" + i + ")");
    }

    @Override
    public void onLorSuccess(JSONObject jsonObject) {
        if (!activity.isFinishing()) {
            LogUtil.logError("BattleDetailActivity", jsonObject.toString());

            // With fewer than two entries every update is skipped, since both get(0) and get(1)
            // are needed.
            if (activity.battleData.getList().size() > 1) {
                SongBean left = activity.battleData.getList().get(0);
                SongBean right = activity.battleData.getList().get(1);
                try {
                    int ret = jsonObject.getInt("ret");
                    if (ret == 200) {
                        if (battleId.equals(left.getLyrics())) {
                            left.setPlayCount(left.getPlayCount() + 1);
                            left.setYear(1);
                        } else if (battleId.equals(right.getLyrics())) {
                            right.setPlayCount(right.getPlayCount() + 1);
                            right.setYear(1);
                        }

                        // When choosing badges, a vote recorded on entry 0 takes precedence over
                        // one on entry 1.
                        if (left.getYear() > 0) {
                            activity.leftResultIcon.setImageResource(R.drawable.green_mine_background);
                            activity.rightResultIcon.setImageResource(R.drawable.green_other_background);
                        } else if (right.getYear() > 0) {
                            activity.rightResultIcon.setImageResource(R.drawable.support_right);
                            activity.leftResultIcon.setImageResource(R.drawable.cannot_suppurt_left);
                        } else {
                            activity.leftResultIcon.setImageResource(R.drawable.green_firght_background);
                            activity.rightResultIcon.setImageResource(R.drawable.orange_firght_background);
                        }
                        // For example, counts 3 and 1 give 300/4 = 75, so the bar is 75 and the
                        // labels read 3(75%) and 1(25%); counts 0 and 2 reach the last branch and
                        // give 0% and 100%.
                        if (left.getPlayCount() == 0 && right.getPlayCount() == 0) {
                            activity.battleSeekBar.setProgress(50);
                            activity.leftPercentText.setText(left.getPlayCount() + "(50%)");
                            activity.rightPercentText.setText(right.getPlayCount() + "(50%)");
                        } else if (right.getPlayCount() == 0) {
                            activity.battleSeekBar.setProgress(100);
                            activity.leftPercentText.setText(left.getPlayCount() + "(100%)");
                            activity.rightPercentText.setText(right.getPlayCount() + "(0%)");
                        } else {

                            activity.battleSeekBar.setProgress(left.getPlayCount() * 100 / (right.getPlayCount() + left.getPlayCount()));
                            activity.leftPercentText.setText(left.getPlayCount() + "(" + left.getPlayCount() * 100 / (right.getPlayCount() + left.getPlayCount()) + "%)");
                            activity.rightPercentText.setText(right.getPlayCount() + "(" + (100 - left.getPlayCount() * 100 / (right.getPlayCount() + left.getPlayCount())) + "%)");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
