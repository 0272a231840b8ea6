/*
 * Handles the comment refresh reply for NewSongActivity. On ret 200 it stores timeStamp as
 * lastCommentId and replaces the comment list with the parsed hot and normal entries. Ret 1200
 * shows the login dialog, and 1116 shows the server's retDesc in a dialog whose button closes the
 * activity. A failed request ends in an error toast, and unreadable JSON ends in a refresh-failed
 * toast.
 */
package com.solnelix.lor.mainpager;

import android.app.AlertDialog;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class NewSongRefreshCallback extends LorResponseHandler {
	final NewSongActivity activity;
	
	NewSongRefreshCallback(NewSongActivity activity){
		this.activity = activity;
	}
	@Override
	public void onLorFail(int i, Header[] headers, Throwable throwable) {
		
		// A reply that arrives after the activity began finishing is dropped, so no toast or
		// dialog appears on a closing screen.
		if(activity.isFinishing()){
			return;
		}
		ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.network_error)+"(错误码:"+i+")");
		
	}

	@Override
	public void onLorSuccess(JSONObject response) {
		
		if(activity.isFinishing()){
			return;
		}
		
		LogUtil.logError("NewSongActivity", "requestRefresh : "+response.toString());
		
		
		try {
			int ret = response.getInt("ret");
			// retDesc is read before ret is checked. A reply without it throws JSONException and
			// ends in the refresh-failed toast, even when ret is 200.
			String retDesc =  response.getString("retDesc");
			if(ret == 200){
				activity.lastCommentId = response.getLong("timeStamp");
				activity.pendingList = JsonParseUtils.parseHotAndNormalList(response);

				// An empty result keeps the old comments on screen instead of clearing them.
				if (activity.pendingList.size() > 0) {
					activity.commentList.clear();
				}
				
				for(int i = 0;i<activity.pendingList.size();i++){
					activity.commentList.add(activity.pendingList.get(i));
				}
				
				LogUtil.logError("NewSongActivity", "sourcelist.size() : "+activity.commentList.size() );
				
				activity.commentAdapter.notifyDataSetChanged();
			} else if(ret==1200){
				AppUtils.showLoginDialog(activity);
				
			}else if (ret == 1116){

				AlertDialog dialog = new AlertDialog.Builder(activity)
				.setMessage(retDesc)
				.setPositiveButton("确定",
						new DialogDismissListener(this)).show();
				
			}
		} catch (JSONException e) {
			ToastUtil.showShortToast("刷新评论失败");
			e.printStackTrace();
		}
		
	}
}
