/*
 * Responds to the three share toggles on the save screen. Each toggle's background switches
 * between its yes and no drawable, and turning one on logs an EventTracker event.
 */
package com.solnelix.lor.record;

import android.widget.CompoundButton;

import com.solnelix.lor.EventTracker;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.ToastUtil;

class SaveRecordCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final SaveRecordActivity activity;

	SaveRecordCheckedListener(SaveRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Buttons are told apart by view id; any other id falls through and nothing happens.
        switch (buttonView.getId()){
            case R.id.save_record_weixin:
                LogUtil.logError("synch_wx", isChecked + "");
                // When weixinApi reports the app is missing, a toast appears and the toggle is
                // forced off. A null weixinApi skips this check, so the toggle then follows
                // isChecked like the others.
                if (activity.weixinApi != null && !activity.weixinApi.isWeixinInstalled()){
                    ToastUtil.showShortToast("还没有安装微信");
                    buttonView.setChecked(false);
                    buttonView.setBackgroundResource(R.drawable.synch_wx_no);
                }else {
                    if (isChecked){
                        EventTracker.onEvent("accompany26");
                        buttonView.setBackgroundResource(R.drawable.synch_wx_yes);
                    }else {
                        buttonView.setBackgroundResource(R.drawable.synch_wx_no);
                    }
                }
                break;
            // Each branch logs its event only when the toggle turns on: accompany27 here and
            // accompany28 below.
            case R.id.save_record_qq:
                if (isChecked){
                    buttonView.setBackgroundResource(R.drawable.synch_wb_yes);
                    EventTracker.onEvent("accompany27");
                }else {
                    buttonView.setBackgroundResource(R.drawable.synch_wb_no);
                }
                break;
            case R.id.save_record_weibo:
                if (isChecked){
                    buttonView.setBackgroundResource(R.drawable.synch_qzone_yes);
                    EventTracker.onEvent("accompany28");
                }else {
                    buttonView.setBackgroundResource(R.drawable.synch_qzone_no);
                }
                break;
        }
	}

}
