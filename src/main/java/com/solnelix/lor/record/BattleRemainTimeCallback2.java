/*
 * Handles the battle remaining-time response. When ret is 200, it stores remainTime in the
 * activity's scrollOffset and the current epoch second in startTime. Only when status is also 3
 * does it start a Timer that runs RemainTimeTask2 at once and then every second.
 */
package com.solnelix.lor.record;

import java.util.Timer;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;

class BattleRemainTimeCallback2 extends LorResponseHandler {

	final RecordActivity_151 activity;

	BattleRemainTimeCallback2(RecordActivity_151 activity) {
		this.activity = activity;
	}
	@Override
	public void onLorSuccess(JSONObject response) {
		LogUtil.logError("myAudioRecorder", "getBattleRemainTime : " + response.toString());
		try {
			int ret = response.getInt("ret");
			if (ret == 200) {
				int status = response.getInt("status");
				activity.scrollOffset = response.getInt("remainTime");
				activity.startTime = System.currentTimeMillis() / 1000;
				// For any other status, the remaining time and start second are recorded, but no
				// timer is started.
				if (status == 3) {
					activity.pendingTimer = new Timer();
					activity.pendingTimer.schedule(new RemainTimeTask2(this), 0, 1000);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onLorFail(int ret, Header[] arg1, Throwable error) {

	}

}
