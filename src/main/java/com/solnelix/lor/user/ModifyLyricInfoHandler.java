/*
 * Handles the song-detail reply in ModifyLyricActivity: on ret 200 it fills activity.bean, shows
 * the song title and passes the lyric link to submitLyricText; other codes lead to a login prompt,
 * an error dialog or just closing the progress dialog.
 */
package com.solnelix.lor.user;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ModifyLyricInfoHandler extends LorResponseHandler {

	final ModifyLyricActivity activity;

	ModifyLyricInfoHandler(ModifyLyricActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onLorFail(int status, Header[] headers, Throwable error) {
		activity.lyricPanel.setVisibility(View.VISIBLE);
		activity.loadingPanel.setVisibility(View.GONE);
		if (activity.progressDialog != null)
			activity.progressDialog.dismiss();
		ToastUtil.showShortToast("网络连接失败");
	}

	@Override
	public void onLorSuccess(JSONObject response) {
		if (response != null) {
			LogUtil.logError("ModifyLyricActivity", "updateBean : " + response.toString());
			try {
				int ret = response.getInt("ret");
				// retDesc is read for every ret, so a reply without it throws and only the
				// progress dialog is closed; on ret 200 the dialog stays open here.
				String retDesc = response.getString("retDesc");
				if (ret != 200 && activity.progressDialog != null)
					activity.progressDialog.dismiss();

				if (ret == 200) {
					activity.lyricPanel.setVisibility(View.GONE);
					JsonParseUtils.parseSongDetail(response, activity.bean);
					LogUtil.logError("ModifyLyricActivity", activity.bean.toString());
					activity.titleView.setText(activity.bean.getMusicName());
					activity.submitLyricText(activity.bean.getLyricLink());
				} else if (ret == 1200) {
					AppUtils.showLoginDialog((Context) activity);
				} else if(ret==1116){
					new AlertDialog.Builder(activity).setMessage(retDesc).setNegativeButton("确定", new ErrorDialogDismissListener(this)).show();
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
				if (activity.progressDialog != null)
					activity.progressDialog.dismiss();
			}
		}
	}

}
