/*
 * Completes LabelActivity's tag submission. The loading dialog is dismissed, and on ret 200 the
 * typed tag, prefixed with "#", is returned under activity_ret with result code 1 before the
 * activity finishes.
 */
package com.solnelix.lor.record;

import android.content.Intent;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class LabelSubmitCallback extends LorResponseHandler {
    final LabelActivity activity;
    LabelSubmitCallback(LabelActivity labelActivity) {
        activity = labelActivity;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
    	// Once the activity is finishing, neither the toast nor the dialog dismissal runs.
    	if(activity.isFinishing())
        	{return;}
        ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.loading_error)+"(错误码:"+statusCode+")");
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onLorSuccess(JSONObject response) {
    	if(activity.isFinishing())
    	{return;}
    	// Dismissed before ret is checked, so any other ret leaves the activity open with no
    	// message.
    	activity.loadingDialog.dismiss();
        try {
            int ret = response.getInt("ret");
            if(ret==200){
            	Intent intent = new Intent();

                // Reads the edit field when the response arrives, so it returns the text as it is
                // at that moment.
                intent.putExtra("activity_ret", "#" + activity.tagEdit.getText().toString());
                activity.setResult(1, intent);
                activity.finish();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
